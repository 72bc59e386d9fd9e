/*
 * Binds a list of strings to rows of row_options in a RecyclerView. Each bind sets the row text
 * and plays slideIn, which moves the row in from alternating sides while it fades in.
 */
package com.example.waheguru.vacantlanddda.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;

import java.util.List;

public class MonsoonAdapter extends RecyclerView.Adapter<MonsoonAdapter.ViewHolder> {
    private Context context;
    private List<String> offersList;
    private final int TYPE_ITEM = 0;
    private String zone;
    private View.OnClickListener onClick;

    public MonsoonAdapter(Context context, List<String> offersList, String ZoneSelected) {
        this.context = context;
        this.offersList = offersList;
        zone = ZoneSelected;
    }
    @Override
    public MonsoonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_options, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MonsoonAdapter.ViewHolder viewHolder, int position) {

        // getItemCount returns offersList.size(), so position always indexes inside the list given
        // to the constructor.
        String text = offersList.get(position);
        // Runs on every bind, so a recycled row animates again each time it scrolls back into
        // view.
        slideIn(viewHolder.itemView, position);

        viewHolder.txtOne.setText(text);
        viewHolder.txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * The entry direction depends on position parity. Row 0 starts at +400 px and row 1 at -400
     * px, and each slides to 0 in 500 ms. The opacity goes from 0 to 1 over 1000 ms, so every row
     * is still fading for half a second after it stops moving.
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

    /**
     * Plays every given animator at the same moment in one AnimatorSet, and each keeps its own
     * duration.
     */
    private void startAnimation(Animator... animations) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);
        animatorSet.start();
    }
}
