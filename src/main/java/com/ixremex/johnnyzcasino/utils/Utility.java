package com.ixremex.johnnyzcasino.utils;

import android.app.Activity;
import android.content.Context;

import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.NetError;

/**
 * Session helpers of the in-dashboard login screen; each hands on to NetworkUtils.
 */
public class Utility {

    private Utility() {
    }

    /**
     * Logs a failed request; see {@link NetworkUtils#handleNetError}.
     */
    public static void handleNetError(Context context, NetError error) {
        NetworkUtils.handleNetError(context, error);
    }

    /**
     * Starts the player's session after a login; see {@link NetworkUtils#registerSession}.
     */
    public static void saveLoginSession(Context context, int siteId, boolean isGuest, boolean clearMessages,
                                        boolean isNewSession) {
        NetworkUtils.registerSession(context, siteId, isGuest, clearMessages, isNewSession);
    }

    /**
     * Clears the player's login at the selected site; see {@link NetworkUtils#clearUserData}.
     */
    public static void clearPlayerData(Context context) {
        NetworkUtils.clearUserData(context);
    }

    /**
     * Opens the login screen; see {@link NetworkUtils#navigateToLogin}.
     */
    public static void returnToLogin(Context context) {
        NetworkUtils.navigateToLogin(context);
    }

    /**
     * Clears the player's login and opens the login screen; see {@link NetworkUtils#logout}.
     */
    public static void logout(Context context) {
        NetworkUtils.logout(context);
    }

    /**
     * Closes the app; see {@link NetworkUtils#handleBlockedAccess}.
     */
    public static void closeApp(Activity activity) {
        NetworkUtils.handleBlockedAccess(activity);
    }
}
