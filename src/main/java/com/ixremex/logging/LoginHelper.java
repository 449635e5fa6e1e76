package com.ixremex.logging;

import android.content.Context;

import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.promotionlibrary.utility.NetworkUtility;
import com.ixremex.userlibrary.CasinoUserManager;

/**
 * Checks made before a request or a play: URL, connectivity and the player's login at the selected
 * casino site, and the text a request or response is logged as.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    /**
     * @param url the URL to check
     * @return whether the URL is well formed
     */
    public static boolean isValidUrl(String url) {
        return NetworkUtility.isValidUrl(url);
    }

    /**
     * @param context any context
     * @return whether a network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtility.isNetworkAvailable(context);
    }

    /**
     * Gives the JSON of a request or response for the log; an error is logged as its own text, as
     * its fields (cause, response) are not meant for JSON.
     *
     * @param object the object to log, may be null
     * @return the text to log
     */
    public static String toLogString(Object object) {
        return object instanceof Throwable ? object.toString() : NetworkUtility.getStringFromObject(object);
    }

    /**
     * @param context any context
     * @return whether a player is logged in at the selected casino site
     */
    public static boolean isLoggedIn(Context context) {
        return CasinoUserManager.getInstance()
                .getIsUserLoggedIn(context, CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
    }

    /**
     * A promotion is played for the stored player number, so play needs a login at the selected
     * casino site whose player number can still be read back.
     *
     * @param context any context
     * @return whether the logged-in player can play at the selected casino site
     */
    public static boolean isPlayAllowed(Context context) {
        int siteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(context);
        return isLoggedIn(context) && !CasinoUserManager.getInstance().getPlayerNumber(context, siteId).trim().isEmpty();
    }
}
