/*
 * Shows a list of image URI strings as icons, where an empty entry shows an add-sticker icon. It
 * reuses the item_icon layout and tags each row's container with its position. Every row gets the
 * same click listener, which reads that tag to find the tapped entry.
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

public class WhatsappDpAdapter extends RecyclerView.Adapter<WhatsappDpAdapter.IconHolders> {
    private List<String> itemList = new ArrayList<>();
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public WhatsappDpAdapter(Context mContext, List<String> selectedList) {
        // The caller's list is kept by reference, so entries the caller adds show after it
        // notifies the adapter.
        itemList = selectedList;
        this.mContext = mContext;
    }

    public IconHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new IconHolders(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon, null));
    }

    public void onBindViewHolder(IconHolders dpHolders, int position) {
        // An empty path loads the add-sticker drawable. Any other path is parsed as a URI and
        // scaled by fit() and centerInside, so the whole image fits within the view.
        String path = itemList.get(position);
        (path.isEmpty() ? Picasso.get().load(R.drawable.ic_add_sticker) : Picasso.get().load(Uri.parse(path)).centerInside()).fit().into(dpHolders.ivIcon);
        // For example, tapping the first icon gives getTag() == 0, the index into itemList.
        dpHolders.rlSquare.setTag(position);

        // The listener is attached while a row binds, so setting it later reaches only rows bound
        // afterwards.
        if (mOnClickListener != null) {
            dpHolders.rlSquare.setOnClickListener(mOnClickListener);
        }
    }

    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public WhatsappDpAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    class IconHolders extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public RelativeLayout rlSquare;

        public IconHolders(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            rlSquare = itemView.findViewById(R.id.rlIcon);
        }
    }
}
