/*
 * Shows the TITLE values of the host MainActivity's checkPointList in a vertical RecyclerView.
 * Setting up the view asks MainActivity to start its checkpoint task and shows the shared progress
 * bar. listFetched is meant to run once checkPointList holds data: it builds the title list and
 * hands it to a CheckpointAdapter, hiding the bar. getActivity() is cast to MainActivity
 * throughout, so the fragment works only inside that activity.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.adapter.CheckpointAdapter;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;

import java.util.ArrayList;

public class BlankFragment extends BaseFragment {
    private RecyclerView mRecyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    private CheckpointAdapter mAdapter;
    private ArrayList<String> titleList;

    public BlankFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }


    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        fetchId(view);
    }
    /**
     * Must run after the layout is inflated, since the RecyclerView is looked up in the given
     * view. The layout manager is set before any adapter arrives.
     */
    private void fetchId(View view)
    {
        mRecyclerview=view.findViewById(R.id.recycler_view_dept1);
        mLayoutManager=new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(mLayoutManager);
        ((MainActivity)getActivity()).callCheckPointAsyncTask();
        ((MainActivity)getActivity()).progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the title list from scratch on each call. Items with a null TITLE are dropped, so
     * positions here may not match indexes in checkPointList.
     */
    public void listFetched() {
        // Example: TITLE values "North", null, "East" give titleList ["North", "East"], so adapter
        // position 1 holds the item at cargo index 2.
        titleList = new ArrayList<>();
        for (int i = 0; i < ((MainActivity) getActivity()).checkPointList.getCargo().size(); i++) {
            if(((MainActivity)getActivity()).checkPointList.getCargo().get(i).getTITLE()!=null) {
                titleList.add(((MainActivity) getActivity()).checkPointList.getCargo().get(i).getTITLE());
            }
        }
        setRecyclerAdapter();
    }

    private void setRecyclerAdapter()
    {
        ((MainActivity)getActivity()).progressBar.setVisibility(View.GONE);
        mAdapter=new CheckpointAdapter(getActivity(),titleList);
        mRecyclerview.setAdapter(mAdapter);
    }
}
