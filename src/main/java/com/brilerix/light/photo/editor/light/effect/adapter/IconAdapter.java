/*
 * Shows a list of image URI strings as icons, where an empty entry stands for a no-frame choice.
 * Each row's square container is tagged with its position and gets the shared click listener, so
 * the listener finds the tapped entry by reading the tag.
 */
package com.brilerix.light.photo.editor.light.effect.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brilerix.light.photo.editor.light.effect.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolders> {
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<String> itemList = new ArrayList<>();
    private boolean landScape = false;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    class IconHolders extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public RelativeLayout rlSquare;

        public IconHolders(View view) {
            super(view);
            this.ivIcon = view.findViewById(R.id.ivIcon);
            this.rlSquare = view.findViewById(R.id.rlIcon);
        }
    }

    public IconAdapter(Context context, List<String> list) {
        this.itemList = list;
        this.mContext = context;
    }

    public IconAdapter setLandScape(boolean landScape) {
        this.landScape = landScape;
        return this;
    }

    @Override
    public IconHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new IconHolders(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon, null));
    }

    @Override
    public void onBindViewHolder(IconHolders iconHolders, int position) {
        // Each entry is either empty or a string for Uri.parse. fit() scales both branches to the
        // ImageView bounds, and only real images also get centerInside, so they are shown whole
        // rather than cropped.
        String str = this.itemList.get(position);
        // An empty entry shows the "no frame" placeholder
        (str.isEmpty() ? Picasso.get().load(R.drawable.ic_no_frame) : Picasso.get().load(Uri.parse(str)).centerInside()).fit().into(iconHolders.ivIcon);
        // The position tag maps a tap back to itemList. For example, tapping the third row gives
        // getTag() == 2.
        iconHolders.rlSquare.setTag(position);
        // The listener is attached while a row binds, so setting it later reaches only rows bound
        // from then on.
        if (this.mOnClickListener != null) {
            iconHolders.rlSquare.setOnClickListener(this.mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Returns this so setLandScape and this call can be chained.
     */
    public IconAdapter setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }
}
