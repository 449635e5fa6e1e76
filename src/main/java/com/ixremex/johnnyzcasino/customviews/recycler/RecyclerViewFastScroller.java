package com.ixremex.johnnyzcasino.customviews.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A fast scroller beside a RecyclerView. The handle follows the list's scroll position; dragging
 * the handle scrolls the list to the matching item and shows that item's section name (from an
 * adapter implementing {@link SectionIndexer}) in the bubble while the finger is down.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * Gives the bubble text for an adapter position.
     */
    public interface SectionIndexer {

        /**
         * @return the section name of the item at the position, e.g. its first letter
         */
        String getSectionName(int position);
    }

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (handle == null || handle.isSelected()) {
                return;
            }
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            float proportion = range <= 0 ? 0f : rv.computeVerticalScrollOffset() / (float) range;
            setHandlePosition(proportion * getHeight());
        }
    };

    /**
     * Creates the view from code.
     */
    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    /**
     * Creates the view from a layout.
     */
    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the view from a layout with a default style attribute.
     */
    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Inflates the bubble and the handle into this view. The bubble starts hidden.
     *
     * @param layout   layout holding both views
     * @param bubbleId id of the bubble, a TextView
     * @param handleId id of the handle
     */
    public void setBubbleAndHandleLayout(int layout, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layout, this, true);
        bubble = findViewById(bubbleId);
        handle = findViewById(handleId);
        bubble.setVisibility(INVISIBLE);
    }

    /**
     * Sets the list this scroller follows and moves.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Dragging on or right of the handle moves the handle and the list and shows the bubble.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                handle.setSelected(true);
                bubble.setVisibility(VISIBLE);
                // falls through: the first touch already moves the list
            case MotionEvent.ACTION_MOVE:
                setHandlePosition(event.getY());
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Scrolls the list to the item at the same proportion of its length as y of this view's height. */
    private void scrollListTo(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        float proportion = Math.max(0f, Math.min(1f, y / getHeight()));
        int position = Math.min(count - 1, (int) (proportion * count));
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (adapter instanceof SectionIndexer) {
            bubble.setText(((SectionIndexer) adapter).getSectionName(position));
        }
    }

    /** Centres the handle on y and puts the bubble's bottom there, both kept inside this view. */
    private void setHandlePosition(float y) {
        int height = getHeight();
        handle.setY(clamp(y - handle.getHeight() / 2f, height - handle.getHeight()));
        bubble.setY(clamp(y - bubble.getHeight(), height - bubble.getHeight()));
    }

    private static float clamp(float value, float max) {
        return Math.max(0f, Math.min(max, value));
    }
}
