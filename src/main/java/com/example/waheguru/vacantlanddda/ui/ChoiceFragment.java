/*
 * Offers two buttons. Each records a mode in the static Helper.flag, then asks MainActivity to
 * replace this screen with either Demolition_Frag or DeptList, passing ChoiceFragment's class name
 * and true.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;
import com.example.waheguru.vacantlanddda.utilities.Helper;

public class ChoiceFragment extends BaseFragment {
    private Button btnDemolition,btnDepartments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_choice, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        btnDemolition=view.findViewById(R.id.btn_1);
        btnDemolition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the fragment switch, so the flag already holds "Demolition" by the
                // time the new fragment is created.
                Helper.flag="Demolition";
                ((MainActivity)getActivity()).replaceFragmentwithAnimmationLeft(Demolition_Frag.class.getName(),ChoiceFragment.class.getName(),true,null);
            }
        });
        btnDepartments=view.findViewById(R.id.btn_2);
        btnDepartments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to an empty string rather than left as it was, so an earlier Demolition
                // choice does not carry over to the department path.
                Helper.flag="";
                ((MainActivity)getActivity()).replaceFragmentwithAnimmationLeft(DeptList.class.getName(),ChoiceFragment.class.getName(),true,null);
            }
        });
    }
}
