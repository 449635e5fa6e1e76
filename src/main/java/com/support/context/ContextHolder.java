/*
 * Wraps a Context given at construction in a final field, with an enabled flag that starts true.
 */
package com.support.context;

import android.content.Context;

public class ContextHolder {
    private final Context context;
    private boolean enabled = true;

    /**
     * Creates new instance.
     * 
     * @param context
     *            Context
     */
    public ContextHolder(Context context) {
        this.context = context;
    }

}
