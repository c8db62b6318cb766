/*
 * Holds one gallery row's views, the thumbnail and the delete checkbox. They are looked up once
 * when the holder is created, so each bind reuses them without searching the view tree again.
 */
package com.brilerix.light.photo.editor.light.effect.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerix.light.photo.editor.light.effect.R;

public class GalleryRvHolders extends RecyclerView.ViewHolder {

    public ImageView ivGallery;
    public AppCompatCheckBox acCheckBoxDelete;

    public GalleryRvHolders(@NonNull View itemView) {
        super(itemView);
        ivGallery = itemView.findViewById(R.id.ivGallery);
        acCheckBoxDelete = itemView.findViewById(R.id.acCheckBoxDelete);
    }
}
