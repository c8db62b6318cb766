/*
 * Shows a list of image URI strings as idea tiles, where an empty entry shows an add-sticker icon.
 * Each tile's container is tagged with the entry string itself, so the shared click listener gets
 * the path straight from getTag(). An empty entry yields an empty-string tag.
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

public class IdeasAdapter extends RecyclerView.Adapter<IdeasAdapter.IconHolders> {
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

    public IdeasAdapter(Context context, List<String> list) {
        this.itemList = list;
        this.mContext = context;
    }

    public IdeasAdapter setLandScape(boolean landScape) {
        this.landScape = landScape;
        return this;
    }

    @Override
    public IconHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the item_ideas layout, which must still contain the ivIcon and rlIcon views the
        // holder looks up.
        return new IconHolders(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ideas, null));
    }

    @Override
    public void onBindViewHolder(IconHolders iconHolders, int position) {
        // With no centerCrop or centerInside, fit() resizes the image to the view's exact width
        // and height.
        String str = this.itemList.get(position);
        (str.isEmpty() ? Picasso.get().load(R.drawable.ic_add_sticker) : Picasso.get().load(Uri.parse(str))).fit().into(iconHolders.ivIcon);
        // The tag carries the item's path rather than its position
        iconHolders.rlSquare.setTag(this.itemList.get(position));
        // The listener is attached while a row binds, so setting it after rows are bound reaches
        // only rows bound from then on.
        if (this.mOnClickListener != null) {
            iconHolders.rlSquare.setOnClickListener(this.mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Returns this so the call can be chained onto the constructor or setLandScape.
     */
    public IdeasAdapter setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }
}
