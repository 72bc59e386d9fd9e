/*
 * Shows the DIVISION_CONTACT values of MainActivity's divisionList for the chosen zone and
 * department. Setting up the view starts MainActivity's division task and shows the progress bar.
 * listFetched then gathers the non-null contacts into a DivisionAdapter and hides the bar.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.adapter.DivisionAdapter;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;

import java.util.ArrayList;

public class DivisionListScreen extends BaseFragment {
    private RecyclerView mRecyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    private DivisionAdapter mAdapter;
    private ArrayList<String> divList;

    public DivisionListScreen() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_division_list_screen, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        fetchId(view);
    }

    /**
     * Needs MainActivity.deptList already loaded, with selectedDept a valid index into its cargo
     * and a non-null DEPTID there. That id is turned into a String and sent to the division task
     * along with selectedZone. Example: selectedDept 2 whose DEPTID is 14 sends "14".
     */
    private void fetchId(View view)
    {
        mRecyclerview=view.findViewById(R.id.recycler_view_div);
        mLayoutManager=new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(mLayoutManager);
        ((MainActivity)getActivity()).callDivisionAsyncTask(((MainActivity)getActivity()).selectedZone,((MainActivity)getActivity()).deptList.getCargo().get(((MainActivity)getActivity()).selectedDept).getDEPTID().toString());
        ((MainActivity)getActivity()).progressBar.setVisibility(View.VISIBLE);
    }

    public void listFetched() {
        // Entries with a null DIVISION_CONTACT are dropped, so adapter positions can differ from
        // divisionList indexes; the list is rebuilt on each call.
        divList = new ArrayList<>();
        for (int i = 0; i < ((MainActivity) getActivity()).divisionList.getCargo().size(); i++) {
            if(((MainActivity)getActivity()).divisionList.getCargo().get(i).getDIVISIONCONTACT()!=null){
                divList.add(((MainActivity) getActivity()).divisionList.getCargo().get(i).getDIVISIONCONTACT());
        }}
        setRecyclerAdapter();
    }
    private void setRecyclerAdapter()
    {
        ((MainActivity)getActivity()).progressBar.setVisibility(View.GONE);
        mAdapter=new DivisionAdapter(getActivity(),divList);
        mRecyclerview.setAdapter(mAdapter);
    }
}
