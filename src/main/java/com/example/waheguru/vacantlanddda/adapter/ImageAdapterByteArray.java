/*
 * Shows bitmaps, each with a delete icon. Deleting an image removes it from the list shared with
 * the caller, refreshes the rows, and sets the caller's upload button to show or hide according to
 * how many bitmaps remain. Visibility is changed only inside the delete handler, so the caller
 * sets the button's starting state.
 */
package com.example.waheguru.vacantlanddda.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;

import java.util.List;

public class ImageAdapterByteArray extends RecyclerView.Adapter<ImageAdapterByteArray.CustomViewHolder> {

    private List<Bitmap> feedItemList;
    private Context mContext;
    /**
     * The button belongs to the caller's layout; this adapter only toggles its visibility.
     */
    private Button upload;

    public ImageAdapterByteArray(Context context, List<Bitmap> feedItemList, Button upload) {
        this.feedItemList = feedItemList;
        this.mContext = context;
        this.upload=upload;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_image1, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, final int i) {

        final Bitmap feedItem = feedItemList.get(i);
        customViewHolder.image.setImageBitmap(feedItem);

        customViewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This removes from the caller's list itself, because the adapter holds the same
                // reference. The row's position is read now: a tap before the refresh below has
                // rebound the rows is ignored.
                int position = customViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                feedItemList.remove(position);
                // Refreshes every row, so the bitmaps after the removed one shift up by one
                // position.
                notifyDataSetChanged();
                // For example, with three bitmaps, deleting one leaves 2 and keeps upload VISIBLE.
                // Deleting the last one leaves 0 and sets it GONE, which also removes its space
                // from the layout.
                if(feedItemList.size()>0)
                    upload.setVisibility(View.VISIBLE);
                else
                    upload.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * del is an ImageView that serves as the delete control.
         */
        protected ImageView image,del;

        public CustomViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image1);
            // itemView is the same view passed to super, so this lookup reads the same row as the
            // line above.
            this.del=itemView.findViewById(R.id.image_del1);

        }
    }
}
