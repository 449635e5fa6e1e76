package com.ixremex.johnnyzcasino.util;

import android.content.Context;

import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;

/**
 * Records screens, user actions and timings. No analytics service is part of the app, so every
 * record goes to the log.
 */
public class AnalyticsTracker {

    private static final String TAG = "Analytics";

    private AnalyticsTracker() {
    }

    /**
     * Records that a screen was shown.
     *
     * @param context any context
     * @param screenName name of the screen
     */
    public static void trackScreen(Context context, String screenName) {
        Logger.getInstance().log(TAG, "screen: " + screenName);
    }

    /**
     * Records a user action.
     *
     * @param context any context
     * @param category screen or area the action belongs to
     * @param action what was done
     * @param label detail of the action
     */
    public static void trackEvent(Context context, String category, String action, String label) {
        Logger.getInstance().log(TAG, "event: " + category + " | " + action + " | " + label);
    }

    /**
     * Records how long something took.
     *
     * @param context any context
     * @param name what was timed
     * @param category screen or area
     * @param milliseconds duration in milliseconds
     */
    public static void trackTiming(Context context, String name, String category, long milliseconds) {
        Logger.getInstance().log(TAG, "timing: " + category + " | " + name + " | " + milliseconds + " ms");
    }

    /**
     * Gives the screen name of a menu screen: its title under the path of the screen that opened
     * it, e.g. "Dining/Steak House". A top-level screen, whose path is its own title, gives just
     * the title.
     *
     * @param context any context
     * @param menuEntity the screen's menu entry, may be null
     * @param parentPath the path handed to the screen, may be empty
     * @return the screen name
     */
    public static String getScreenName(Context context, DynamicMenuEntity menuEntity, String parentPath) {
        String title = menuEntity == null ? null : menuEntity.getTitle();
        if (DateUtil.isEmpty(title)) {
            return parentPath;
        }
        if (DateUtil.isEmpty(parentPath) || parentPath.equals(title)) {
            return title;
        }
        return parentPath + "/" + title;
    }
}
