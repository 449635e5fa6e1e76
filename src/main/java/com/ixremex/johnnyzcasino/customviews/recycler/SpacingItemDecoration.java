package com.ixremex.johnnyzcasino.customviews.recycler;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a fixed gap between neighbouring items of a linear list: before every item but the first,
 * on the left in a horizontal list and on top in a vertical one.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    /**
     * @param spacingPx the gap in pixels
     */
    public SpacingItemDecoration(int spacingPx) {
        this.spacing = spacingPx;
    }

    /**
     * Adds the gap before every item but the first.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = spacing;
        } else {
            outRect.top = spacing;
        }
    }
}
