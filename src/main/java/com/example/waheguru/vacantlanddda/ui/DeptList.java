/*
 * Lists the DEPT_NAME values of MainActivity's deptList in a vertical RecyclerView. Setting up the
 * view shows the action bar, asks MainActivity to start its department task and shows the shared
 * progress bar. listFetched, called once deptList holds data, collects the names and attaches a
 * DeptAdapter, hiding the bar.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.adapter.DeptAdapter;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;

import java.util.ArrayList;

public class DeptList extends BaseFragment {

    private RecyclerView mRecyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    private DeptAdapter mAdapter;
    private ArrayList<String> deptList;

    public DeptList() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dept_list, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
       ((MainActivity) getActivity()).getSupportActionBar().show();
        fetchId(view);
    }

    private void fetchId(View view)
    {
        mRecyclerview=view.findViewById(R.id.recycler_view_dept);
        mLayoutManager=new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(mLayoutManager);
        ((MainActivity)getActivity()).callDeptAsyncTask();
        ((MainActivity)getActivity()).progressBar.setVisibility(View.VISIBLE);
    }

    public void listFetched() {
        // Rebuilt on each call and skips entries whose DEPT_NAME is null, so positions here can
        // differ from indexes in deptList.getCargo(). DivisionListScreen uses
        // MainActivity.selectedDept as an index into that unfiltered cargo list. Example: names
        // "Roads", null, "Parks" give ["Roads", "Parks"], and position 1 is cargo index 2.
        deptList = new ArrayList<>();
        for (int i = 0; i < ((MainActivity) getActivity()).deptList.getCargo().size(); i++) {
            if (((MainActivity) getActivity()).deptList.getCargo().get(i).getDEPTNAME() != null) {
                deptList.add(((MainActivity) getActivity()).deptList.getCargo().get(i).getDEPTNAME());
            }
        }
        setRecyclerAdapter();
    }

    private void setRecyclerAdapter()
    {
        ((MainActivity)getActivity()).progressBar.setVisibility(View.GONE);
        mAdapter=new DeptAdapter(getActivity(),deptList);
        mRecyclerview.setAdapter(mAdapter);
    }
}
