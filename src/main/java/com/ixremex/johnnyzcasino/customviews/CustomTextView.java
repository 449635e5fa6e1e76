package com.ixremex.johnnyzcasino.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view. It adds nothing to the AppCompat text view: no custom font ships with the
 * app, so the text keeps the style the layout gives it.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Creates the view from code.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    /**
     * Creates the view from a layout.
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the view from a layout with a default style attribute.
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
