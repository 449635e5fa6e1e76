/*
 * Draws group headers over a RecyclerView and keeps the header of the topmost visible group pinned
 * to the top until the next group's header pushes it up. getItemOffsets reserves a gap above each
 * item whose header id differs from the previous item's, and onDrawOver paints header views into
 * those gaps. Header holders come from the StickyHeaderAdapter through getHeaderViewHolder, which
 * creates, binds, measures and lays out one holder per header id and keeps it in headerCache. With
 * renderInline the header height counts as zero, so no gap is reserved and headers are drawn over
 * the first item of their group.
 */
package com.ixremex.johnnyzcasino.customviews.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private StickyHeaderAdapter adapter;

    /**
     * Holds one holder per header id, and entries are never removed. A header therefore keeps the
     * binding from the first position that produced its id.
     */
    private Map<Long, RecyclerView.ViewHolder> headerCache;

    private boolean renderInline;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this(adapter, false);
    }

    public StickyHeaderDecoration(StickyHeaderAdapter adapter, boolean renderInline) {
        this.adapter = adapter;
        this.headerCache = new HashMap<>();
        this.renderInline = renderInline;
    }

    /**
     * Every child but the first gets its header just above its own top, inside the gap from
     * getItemOffsets. For the first visible child the header is clamped to 0 so it sticks, unless
     * the next child with a different header id is close enough to push it up.
     */
    private int getHeaderTop(RecyclerView parent, View child, View headerView, int adapterPosition, int layoutPosition) {
        int headerHeight = getHeaderHeight(headerView);
        int top = ((int) child.getY()) - headerHeight;

        if (layoutPosition == 0) {
            int count = parent.getChildCount();
            long currentId = adapter.getHeaderId(adapterPosition);

            // find next view with different header
            // and compute the offset
            for (int i = 1; i < count; i++) {
                int nextPosition = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (nextPosition == RecyclerView.NO_POSITION) {
                    continue;
                }
                long nextId = adapter.getHeaderId(nextPosition);
                if (nextId != currentId) {
                    // Example: the current header is 40 px, the next group's header is 40 px and
                    // its first item sits at y 60. Then nextTop = 60 - 80 = -20, and the sticky
                    // header is drawn 20 px above the top edge.
                    int nextTop = ((int) parent.getChildAt(i).getY()) - (headerHeight + getHeaderViewHolder(parent, nextPosition).itemView.getHeight());
                    if (nextTop < 0) return nextTop; //next title's y value is less than this title's height
                    break;
                }
            }
            // When the header's natural top lies above the list, it is pinned at the top edge.
            return Math.max(0, top);
        } else {
            return top;
        }
    }

    private int getHeaderHeight(View headerView) {
        return renderInline ? 0 : headerView.getHeight();
    }

    /**
     * The header is never attached to the list, so the list never measures or lays it out. This
     * method does that itself: it gives the header the parent's exact width minus horizontal
     * padding and an unspecified height, then lays it out at the origin.
     */
    private RecyclerView.ViewHolder getHeaderViewHolder(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);

        if (headerCache.containsKey(key)) {
            return headerCache.get(key);
        } else {
            RecyclerView.ViewHolder holder = adapter.createHeaderViewHolder(parent);
            View header = holder.itemView;

            adapter.bindHeaderViewHolder(holder, position);

            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    header.getLayoutParams().height);

            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            headerCache.put(key, holder);

            return holder;
        }
    }

    /**
     * Position 0 always starts a group, and a later position starts one when its id differs from
     * the previous position's. Equal ids that are not adjacent start separate groups but share one
     * cached holder.
     */
    private boolean isHeaderPosition(int position) {
        if (position == 0) {
            return true;
        } else {
            return adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int adapterPosition = parent.getChildAdapterPosition(view);

        // Only items that start a group get a top offset, equal to the header height. Items
        // without an adapter position get no offset.
        outRect.set(0, adapterPosition != RecyclerView.NO_POSITION && isHeaderPosition(adapterPosition) ?
                getHeaderHeight(getHeaderViewHolder(parent, adapterPosition).itemView) : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int count = parent.getChildCount();

        // The child at index 0 always gets a header, so the current group's header stays visible.
        // Later children get one only when they start a group.
        for (int layoutPosition = 0; layoutPosition < count; layoutPosition++) {
            View child = parent.getChildAt(layoutPosition);

            int adapterPosition = parent.getChildAdapterPosition(child);

            if (adapterPosition == RecyclerView.NO_POSITION) continue;

            if (layoutPosition != 0 && !isHeaderPosition(adapterPosition)) continue;

            View headerView = getHeaderViewHolder(parent, adapterPosition).itemView;

            // The save and restore pair keeps each translation from carrying over to the next
            // header or to later drawing on the same canvas.
            c.save();

            int left = child.getLeft();
            int top = getHeaderTop(parent, child, headerView, adapterPosition, layoutPosition);

            c.translate(left, top);
            headerView.setTranslationX(left);
            headerView.setTranslationY(top);
            headerView.draw(c);
            c.restore();
        }
    }

}
