/*
 * Shows department names as rows that animate in as they are bound. A tap stores the row's
 * position in the hosting MainActivity and asks it to show MainFrag. The selection is therefore
 * kept as an index into the list order, unlike the division list, which keeps the tapped text. The
 * listener casts the Context, so it must be a MainActivity.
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
import com.example.waheguru.vacantlanddda.ui.MainActivity;
import com.example.waheguru.vacantlanddda.ui.MainFrag;

import java.util.List;

public class DeptAdapter extends RecyclerView.Adapter<DeptAdapter.ViewHolder> {
    private final int TYPE_ITEM = 0;
    private List<String> offersList;
    private View.OnClickListener onClick;
    private Context context;

    public DeptAdapter(Context context, List<String> offersList) {
        this.context = context;
        // Held by reference, not copied. It must be non-null, because getItemCount calls size() on
        // it directly.
        this.offersList = offersList;
    }

    @Override
    public DeptAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // row_options is the same layout the checkpoint and division lists use, so txt_zone_row
         // is the single label.
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_options, parent, false);
        return new DeptAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DeptAdapter.ViewHolder holder, final int position) {
        final String item = offersList.get(position);
        slideIn(holder.itemView,position);
        holder.txtOne.setText(item);

        holder.txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bound position, not the label, becomes selectedDept; for example, tapping
                // the third row stores 2. MainFrag is passed as both fragment names, and an empty
                // bundle goes along with the switch.
                Bundle bundle=new Bundle();
                ((MainActivity)context).selectedDept=position;
                ((MainActivity)context).replaceFragment(MainFrag.class.getName(),MainFrag.class.getName(),true,bundle);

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

        // Alternates the entry side by parity. For example, position 1 starts at -400 px and
        // position 2 starts at +400 px, and both reach 0 after 500 ms.
        if(i%2==0)
            startAnimation(translationRight, fadeAnim);
        else
            startAnimation(translationLeft, fadeAnim);

    }

    /**
     * playTogether starts the slide and the fade at the same instant, so their different durations
     * decide which one ends first.
     */
    private void startAnimation(Animator... animators) {
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animators);
        animSet.start();
    }
}
