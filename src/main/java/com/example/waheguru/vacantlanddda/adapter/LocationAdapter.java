/*
 * Shows a list of strings as sliding, fading rows and turns a tap on a row into a screen change in
 * the hosting MainActivity. onCreateViewHolder inflates row_options, and onBindViewHolder sets the
 * text, starts slideIn and attaches a click handler. The handler stores the tapped text in
 * MainActivity.selectedLocality and opens the next fragment with a Bundle holding that text and
 * the constructor's zone. The context must be a MainActivity, since the handler casts it.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.ui.BlankFragment;
import com.example.waheguru.vacantlanddda.ui.DetailUser;
import com.example.waheguru.vacantlanddda.ui.MainActivity;
import com.example.waheguru.vacantlanddda.ui.MainFrag;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    private Context context;
    private List<String> offersList;
    private final int TYPE_ITEM = 0;
    private View.OnClickListener onClick;
    private String zone;

    /**
     * The zone passed here goes unchanged into every Bundle built by the click handler.
     */
    public LocationAdapter(Context context, List<String> offersList, String ZoneSelected) {
        this.context = context;
        this.offersList = offersList;
        zone = ZoneSelected;
    }
    @Override
    public LocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_options, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationAdapter.ViewHolder viewHolder, int position) {

        String text = offersList.get(position);
        // The animation replays on each bind, including when a recycled row is bound again during
        // scrolling.
        slideIn(viewHolder.itemView, position);

        viewHolder.txtOne.setText(text);
        viewHolder.txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The listener sits on txtOne, so the clicked view is that TextView and its text
                // is the value bound for this row.
                TextView txtView = (TextView) view;
                bundle.putString("LocationSelected", txtView.getText().toString());
                bundle.putString("ZoneSelected",zone);
                ((MainActivity) context).selectedLocality = txtView.getText().toString();
                // When selectedDept equals 4 the Bundle goes to BlankFragment, otherwise to
                // DetailUser. Both go on the back stack under the MainFrag class name.
                if(((MainActivity) context).selectedDept ==4){
                    ((MainActivity) context).replaceFragment(BlankFragment.class.getName(), MainFrag.class.getName(), true, bundle);
                }else {
                    ((MainActivity) context).replaceFragment(DetailUser.class.getName(), MainFrag.class.getName(), true, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return offersList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtOne;
        public ViewHolder(View itemView) {
            super(itemView);
            txtOne = itemView.findViewById(R.id.txt_zone_row);
        }
    }

    /**
     * Even positions start 400 px to the right and odd ones 400 px to the left. For example, row 3
     * starts at -400 and reaches 0 after 500 ms, while the fade runs for 1000 ms.
     */
    private void slideIn(View view, int position) {
        ObjectAnimator translationRight = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 400f, 0);
        translationRight.setDuration(500);

        ObjectAnimator translationLeft = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -400f, 0);
        translationLeft.setDuration(500);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
        alpha.setDuration(1000);

        // Start Animation
        if (position % 2 == 0) {
            startAnimation(translationRight, alpha);
        } else {
            startAnimation(translationLeft, alpha);
        }
    }

    private void startAnimation(Animator... animations) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);
        animatorSet.start();
    }
}
