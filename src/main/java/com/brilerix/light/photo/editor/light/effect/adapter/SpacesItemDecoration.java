/*
 * Puts an even gap between RecyclerView items by giving every item half the gap on each side. It
 * also pads the RecyclerView itself by the same half, so edge items sit as far from the border as
 * neighbours sit from each other.
 */
package com.brilerix.light.photo.editor.light.effect.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int halfSpace;

    public SpacesItemDecoration(int space) {
        // Integer division rounds down. For example, space 15 gives halfSpace 7, so neighbours end
        // up 14 apart.
        this.halfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Pad the list itself once so outer items get the same spacing as inner ones
        if (recyclerView.getPaddingLeft() != this.halfSpace) {
            // This runs on the first item offset query and is then skipped once the left padding
            // equals halfSpace.
            recyclerView.setPadding(this.halfSpace, this.halfSpace, this.halfSpace, this.halfSpace);
            // Without this, items scrolling into the padded border would be clipped instead of
            // drawn through it.
            recyclerView.setClipToPadding(false);
        }
        // For example, space 20 gives 10 on every side. Two neighbours are then 20 apart, and an
        // edge item is 20 from the list edge, 10 inset plus 10 padding.
        rect.top = this.halfSpace;
        rect.bottom = this.halfSpace;
        rect.left = this.halfSpace;
        rect.right = this.halfSpace;
    }
}
