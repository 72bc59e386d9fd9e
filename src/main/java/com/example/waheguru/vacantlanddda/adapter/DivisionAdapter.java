/*
 * Shows division names as rows that animate in as they are bound. Tapping a row copies its visible
 * text into the hosting MainActivity's selectedDivision, then asks the activity to show
 * LocationScreen. The Context must be a MainActivity for the listener's cast to hold. The list
 * must be non-null, because getItemCount reads its size directly.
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
import com.example.waheguru.vacantlanddda.ui.DivisionListScreen;
import com.example.waheguru.vacantlanddda.ui.LocationScreen;
import com.example.waheguru.vacantlanddda.ui.MainActivity;

import java.util.List;

public class DivisionAdapter extends RecyclerView.Adapter<DivisionAdapter.ViewHolder> {
    private final int TYPE_ITEM = 0;
    private List<String> offersList;
    private View.OnClickListener onClick;
    private Context context;

    public DivisionAdapter(Context context, List<String> offersList) {
        this.context = context;
        this.offersList = offersList;
    }

    @Override
    public DivisionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // The row is inflated against the parent without attaching it, which leaves the attaching
         // to RecyclerView.
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_options, parent, false);
        return new DivisionAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DivisionAdapter.ViewHolder holder, int position) {
        // This is read again on each bind, so a recycled holder shows the label for its new
        // position.
        final String item = offersList.get(position);
        slideIn(holder.itemView,position);
        holder.txtOne.setText(item);

        holder.txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // The listener's view is txtOne itself, so the cast to TextView holds. The stored
               // division is the label text; for example, the row at position 4 stores its string,
               // not 4. LocationScreen is requested with DivisionListScreen as the second name,
               // together with an empty bundle.
               Bundle bundle=new Bundle();
               ((MainActivity)context).selectedDivision=((TextView)view).getText().toString();
                ((MainActivity)context).replaceFragment(LocationScreen.class.getName(), DivisionListScreen.class.getName(),true,bundle);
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

    private void slideIn(View itemView, int i) {
        ObjectAnimator translationRight = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X,400,0);
        translationRight.setDuration(500);
        ObjectAnimator translationLeft = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X,-400,0);
        translationLeft.setDuration(500);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(itemView, View.ALPHA, 0,1);
        fadeAnim.setDuration(1000);

        // Even rows enter from +400 px and odd rows from -400 px, each over 500 ms. Alpha rises
        // from 0 to 1 over 1000 ms.
        if(i%2==0)
            startAnimation(translationRight, fadeAnim);
        else
            startAnimation(translationLeft, fadeAnim);

    }

    /**
     * Builds a new AnimatorSet on each bind and starts every given animator together.
     */
    private void startAnimation(Animator... animators) {
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animators);
        animSet.start();
    }
}
