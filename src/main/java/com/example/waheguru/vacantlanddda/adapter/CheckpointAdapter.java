/*
 * Shows a list of strings as tappable rows, and each row slides in from alternating sides whenever
 * it is bound. Tapping a row writes a checkpoint SRNO into the hosting MainActivity and asks that
 * activity to switch to the DetailUser fragment. The listener casts mContext to MainActivity, so
 * the adapter works only when its Context is that activity.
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

import java.util.List;

public class CheckpointAdapter extends RecyclerView.Adapter<CheckpointAdapter.CustomViewHolder> {

    /**
     * Row labels, held by reference. When it is null, getItemCount returns 0 and no rows are
     * shown.
     */
    private List<String> feedItemList;
    private Context mContext;

    public CheckpointAdapter(Context context, List<String> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_options, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, final int i) {
        final String feedItem=  feedItemList.get(i);

        customViewHolder.textView.setText(feedItem);
        // This runs on every bind, so a recycled row that scrolls back into view plays the
        // animation again.
        slideIn(customViewHolder.itemView,i);

        customViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position i captured at bind time indexes the activity's checkPointList
                // cargo, not feedItemList, to pick the SRNO. An empty bundle goes along with the
                // fragment switch.
                Bundle bundle=new Bundle();
                ((MainActivity)mContext).selectedChecked=((MainActivity)mContext).checkPointList.getCargo().get(i).getSRNO();
                ((MainActivity)mContext).replaceFragment(DetailUser.class.getName(),BlankFragment.class.getName(),true, bundle);
            }
        });
    }

    private void slideIn(View itemView, int i) {
        ObjectAnimator translationRight = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X,400,0);
        translationRight.setDuration(500);
        ObjectAnimator translationLeft = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_X,-400,0);
        translationLeft.setDuration(500);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(itemView, View.ALPHA, 0,1);
        fadeAnim.setDuration(1000);
        // Even positions start 400 px to the right and odd ones 400 px to the left. For example, i
        // = 3 starts at -400 and moves to 0 over 500 ms while alpha goes from 0 to 1 over 1000 ms,
        // so the fade ends half a second after the slide.
        if(i%2==0)
        startAnimation(translationRight, fadeAnim);
        else
            startAnimation(translationLeft, fadeAnim);

    }

    /**
     * A fresh AnimatorSet is built on each call, and playTogether starts all the given animators
     * at the same moment.
     */
    private void startAnimation(Animator... animators) {
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animators);
        animSet.start();
    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public CustomViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.txt_zone_row);
        }
    }
}
