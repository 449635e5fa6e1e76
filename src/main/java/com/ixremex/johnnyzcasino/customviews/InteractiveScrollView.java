package com.ixremex.johnnyzcasino.customviews;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scroll view of the account and Z-Stop screens. Its callers only use the nested scroll view's
 * own scroll listener, scroll position and height.
 */
public class InteractiveScrollView extends NestedScrollView {

    /**
     * Creates the view from code.
     */
    public InteractiveScrollView(Context context) {
        super(context);
    }

    /**
     * Creates the view from a layout.
     */
    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the view from a layout with a default style attribute.
     */
    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
