/*
 * Lists image files as thumbnails and lets the user mark some of them for deletion. A delete-mode
 * flag shows or hides each row's checkbox, and deleteList holds the files now ticked; tapping a
 * checkbox adds or removes its file. deleteSelected removes the marked files from disk and from
 * the shown list, then leaves delete mode. Switching the mode rebinds every row, so checkbox
 * visibility and ticks follow the flag and deleteList.
 */
package com.brilerix.light.photo.editor.light.effect.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerix.light.photo.editor.light.effect.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {

    /**
     * deleteList holds File objects taken from itemList. Its contains and remove use File.equals,
     * which compares paths.
     */
    private List<File> itemList, deleteList = new ArrayList<>();
    private Context context;
    private boolean delete;
    private View.OnClickListener mOnClickListener;

    public GalleryRvAdapter(Context context, List<File> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public GalleryRvHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryRvHolders holder, final int position) {
        Picasso.get().load(Uri.fromFile(itemList.get(position)))
                .centerCrop(Gravity.CENTER)
                .fit()
                .into(holder.ivGallery);
        holder.ivGallery.setTag(position);
        holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        // Tick state is rebuilt from deleteList on every bind, because a recycled holder would
        // otherwise keep the previous row's checked state.
        holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));
        if (mOnClickListener != null) {
            holder.ivGallery.setOnClickListener(mOnClickListener);
            // The checkbox handler is attached only when a click listener has been set. It uses
            // the position captured at bind time to pick the file.
            holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = itemList.get(position);
                    if (deleteList.contains(file)) {
                        deleteList.remove(file);
                    } else deleteList.add(file);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public GalleryRvAdapter setOnClickListener(View.OnClickListener clickListener) {
        mOnClickListener = clickListener;
        return this;
    }

    public boolean isDeleteMode() {
        return delete;
    }

    /**
     * Rebinds every row so each checkbox appears or hides at once.
     */
    public void setDeleteMode(boolean delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }

    /**
     * Adds the file to the selection without a duplicate check and without rebinding any row.
     */
    public void addFile(File file) {
        deleteList.add(file);
    }

    public void deleteSelected() {
        // Each marked file is deleted from disk and then removed from the shown list.
        for (File file : deleteList) {
            file.delete();
            itemList.remove(file);
        }
        deleteList.clear();
        // Leaving delete mode rebinds the rows with their checkboxes hidden.
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    /**
     * Drops all marks and leaves delete mode without deleting any file.
     */
    public void clearList() {
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list, so its size always matches the current ticks.
     */
    public List<File> getDeleteList() {
        return deleteList;
    }
}
