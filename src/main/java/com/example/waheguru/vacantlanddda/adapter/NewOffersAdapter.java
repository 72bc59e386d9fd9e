/*
 * Lists zone names as animated rows and turns a tap into navigation. onBindViewHolder sets the
 * text, starts slideIn and attaches a click handler. The handler stores the tapped text in
 * MainActivity.selectedZone and opens DivisionListScreen with that text under the key
 * ZoneSelected, adding the change to the back stack under the MainFrag class name. The context
 * must be a MainActivity, since the handler casts it.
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
import com.example.waheguru.vacantlanddda.ui.MainActivity;
import com.example.waheguru.vacantlanddda.ui.MainFrag;

import java.util.List;

public class NewOffersAdapter extends RecyclerView.Adapter<NewOffersAdapter.ViewHolder> {
private Context context;
private List<String> offersList;
private final int TYPE_ITEM = 0;
private View.OnClickListener onClick;

public NewOffersAdapter(Context context, List<String> offersList) {
        this.context = context;
        this.offersList = offersList;
        }
@Override
public NewOffersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_options, parent, false);
        return new ViewHolder(view);
    }

@Override
public void onBindViewHolder(NewOffersAdapter.ViewHolder viewHolder, int position) {

        final String text = offersList.get(position);
        slideIn(viewHolder.itemView, position);

        viewHolder.txtOne.setText(text);
        viewHolder.txtOne.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The listener is attached to txtOne, so the clicked view is always that TextView and the
        // cast holds.
        TextView txtView = (TextView) view;
        // The value is read from the view at click time, which is the text bound for this row.
        bundle.putString("ZoneSelected", txtView.getText().toString());
    ((MainActivity) context).selectedZone =  txtView.getText().toString();
        ((MainActivity) context).replaceFragment(DivisionListScreen.class.getName(), MainFrag.class.getName(), true,bundle);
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
 * Even positions slide in from +400 px and odd ones from -400 px over 500 ms. Opacity rises from 0
 * to 1 over 1000 ms, so for row 2 the movement ends halfway through the fade.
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
 * Starts all the given animators together, and each one keeps its own duration.
 */
private void startAnimation(Animator... animations) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);
        animatorSet.start();
        }
        }
