/*
 * Lists demolition records by locality, and each row animates in as it is bound. Tapping a row
 * copies that record's fields into static Helper fields. It then asks the hosting MainActivity to
 * slide in DetailUser with a null bundle, so Helper is the only carrier of the selection. Whatever
 * reads Helper sees the most recently tapped record until another tap overwrites it. The Context
 * must be a MainActivity, or the cast in the listener fails.
 */
package com.example.waheguru.vacantlanddda.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.json_model.master_demolition.Demo_Pojo;
import com.example.waheguru.vacantlanddda.ui.Demolition_Frag;
import com.example.waheguru.vacantlanddda.ui.DetailUser;
import com.example.waheguru.vacantlanddda.ui.MainActivity;
import com.example.waheguru.vacantlanddda.utilities.Helper;

import java.util.ArrayList;

public class DemolitionAdapter  extends RecyclerView.Adapter<DemolitionAdapter.CustomViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size() on it directly with no guard.
     */
    private ArrayList<Demo_Pojo> demolitionList;
    private Context context;

    public DemolitionAdapter( ArrayList<Demo_Pojo> demolitionList,Context context ) {
     this.demolitionList=demolitionList;
     this.context=context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_demolish, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, int i) {
        // Declared final so the click listener reads the same record this row was bound to, even
        // though the tap happens later.
        final Demo_Pojo  demo=demolitionList.get(i);
        slideIn(customViewHolder.itemView,i);

        customViewHolder.demo_Text.setText(demo.getLOCALITY());
        customViewHolder.demo_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Hand the selected demolition record to the detail screen through Helper
                Helper.locality=customViewHolder.demo_Text.getText().toString();
                // Locality comes from the row's text, which was set from getLOCALITY() during this
                // bind. Every other value is read straight from the record.
                Helper.zons=demo.getZONE();
                Helper.dept_id=demo.getDEPTID();
                Helper.division_contact=demo.getDIVISION_CONTACT();
                Helper.sr_no_in_primary_list=demo.getSR_NO_IN_PRIMARY_LIST();
                Helper.dmo_land_id=demo.getDMO_LAND_ID();
                Helper.loc=demo.getLoc();
                Helper.unique_demo=demo.getUNIQUE();
                Helper.landuse=demo.getLAND_USE();

               ((MainActivity)context).replaceFragmentwithAnimmationLeft(DetailUser.class.getName(),Demolition_Frag.class.getName(),true,null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return demolitionList.size();
    }

    private void slideIn(View itemView, int i) {

        ObjectAnimator translationRight = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X,400,0);
        translationRight.setDuration(500);
        ObjectAnimator translationLeft = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X,-400,0);
        translationLeft.setDuration(500);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(itemView, View.ALPHA, 0,1);
        fadeAnim.setDuration(1000);

        // Same rule as the other lists. For example, i = 0 starts 400 px to the right and i = 1
        // starts 400 px to the left; both slide to 0 over 500 ms while fading in over 1000 ms.
        if(i%2==0)
            startAnimation(translationRight, fadeAnim);
        else
            startAnimation(translationLeft, fadeAnim);

    }

    // AnimatorSet plays the given animators together
    private void startAnimation(Animator... animators) {
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animators);
        animSet.start();
    }

    /**
     * Looks up only the locality TextView from rv_demolish, and that text view is also the click
     * target.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView demo_Text;
        public Button upload_demo;

        public CustomViewHolder(View itemView) {
            super(itemView);

            demo_Text = itemView.findViewById(R.id.demo_text);

        }
    }

}
