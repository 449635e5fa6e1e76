package com.ixremex.johnnyzcasino.customviews.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout manager of the denomination chips. Its callers set the orientation and the
 * auto-measure flag through the inherited setters.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Creates a vertical manager; callers change the orientation.
     */
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
