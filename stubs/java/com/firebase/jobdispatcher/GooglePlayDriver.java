/*
 * Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (firebase-jobdispatcher is not served
 * here): the driver that the dispatcher schedules through. It only carries the app's context.
 */
package com.firebase.jobdispatcher;

import android.content.Context;

/**
 * The Google Play services driver.
 */
public final class GooglePlayDriver {

    final Context context;

    /**
     * @param context any context of the app
     */
    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }
}
