/*
 * Shows the zones of the department chosen on the previous screen. onViewCreated asks MainActivity
 * for the zones of that department and shows the shared progress bar; zoneFetched later reads
 * activity.zone, so it must run only once that field holds the reply, and it hides the bar and
 * fills the list.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.adapter.NewOffersAdapter;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;

import java.util.ArrayList;

/**
 * Lists the zones of the department at MainActivity.selectedDept.
 */
public class MainFrag extends BaseFragment {
    private RecyclerView mRecyclerview;
    private NewOffersAdapter mAdapter;
    private ArrayList<String> zoneList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerview = view.findViewById(R.id.recycler_view_zone);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        MainActivity activity = (MainActivity) getActivity();
        // selectedDept must be a valid position in deptList's cargo; the department's DEPTID is
        // sent as a string.
        activity.callDailyCheckInAsyncTask(activity.deptList.getCargo().get(activity.selectedDept).getDEPTID().toString());
        // Stays visible until zoneFetched hides it.
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Entries with a null ZONE are left out.
     */
    public void zoneFetched() {
        zoneList = new ArrayList<>();
        // The fragment must still be attached, since getActivity is cast and dereferenced.
        for (com.example.waheguru.vacantlanddda.json_model.zone.Cargo cargo : ((MainActivity) getActivity()).zone.getCargo()) {
            // For ZONE values "North", null, "East" the rows are North and East.
            if (cargo.getZONE() != null) {
                zoneList.add(cargo.getZONE());
            }
        }
        ((MainActivity) getActivity()).progressBar.setVisibility(View.GONE);
        // Each call builds a new adapter, replacing whatever list was shown.
        mAdapter = new NewOffersAdapter(getActivity(), zoneList);
        mRecyclerview.setAdapter(mAdapter);
    }
}
