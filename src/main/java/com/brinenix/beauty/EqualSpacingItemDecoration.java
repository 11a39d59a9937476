/*
 * Gives each RecyclerView item equal left, right and bottom insets, and gives only the first item
 * a top inset.
 */
package com.brinenix.beauty;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The same space around every item of a list; between two items it is not doubled. */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public EqualSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 alone gets a top inset; the gap above any later item comes from the bottom
        // inset of the item before it, e.g. spacing 8 leaves 8 px.
        outRect.set(spacing, position == 0 ? spacing : 0, spacing, spacing);
    }
}
