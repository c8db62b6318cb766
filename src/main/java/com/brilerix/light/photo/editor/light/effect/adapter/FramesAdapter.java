/*
 * Shows a list of drawable resource ids as cropped thumbnails in a RecyclerView. Each bound image
 * is tagged with its adapter position and gets the one shared click listener, so that listener
 * reads the tag to learn which frame was tapped.
 */
package com.brilerix.light.photo.editor.light.effect.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerix.light.photo.editor.light.effect.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FramesHolders> {

    /**
     * The constructor keeps the caller's list by reference, so later changes to it show once the
     * caller notifies the adapter.
     */
    private List<Integer> itemList;
    private Context context;
    private boolean delete;
    private View.OnClickListener mOnClickListener;

    public FramesAdapter(Context context, List<Integer> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public FramesHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, null);
        return new FramesHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull FramesHolders holder, final int position) {
        // Each item is a resource id. fit() sizes the image to the ImageView's measured bounds,
        // and centerCrop fills them, trimming the overflow evenly around the centre.
        Picasso.get().load(itemList.get(position))
                .centerCrop(Gravity.CENTER)
                .fit()
                .into(holder.ivFrame);
        // The tag is the Integer position. For example, tapping the first row gives getTag() == 0,
        // which the listener can use to index itemList.
        holder.ivFrame.setTag(position);

        // The listener is attached while a row binds, so setting it after rows are bound reaches
        // only rows bound from then on.
        if (mOnClickListener != null) {
            holder.ivFrame.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public FramesAdapter setOnClickListener(View.OnClickListener clickListener) {
        mOnClickListener = clickListener;
        return this;
    }

    public class FramesHolders extends RecyclerView.ViewHolder{
        public ImageView ivFrame;

        public FramesHolders(@NonNull View itemView) {
            super(itemView);
            ivFrame = itemView.findViewById(R.id.iv_frame);

        }
    }
}
