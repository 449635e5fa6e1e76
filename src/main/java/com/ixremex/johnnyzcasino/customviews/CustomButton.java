package com.ixremex.johnnyzcasino.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The app's button. It adds nothing to the AppCompat button: no custom font ships with the app, so
 * the label keeps the style the layout gives it.
 */
public class CustomButton extends AppCompatButton {

    /**
     * Creates the button from code.
     */
    public CustomButton(Context context) {
        super(context);
    }

    /**
     * Creates the button from a layout.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the button from a layout with a default style attribute.
     */
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
