package com.ixremex.promotionlibrary.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.URLUtil;

import com.google.gson.Gson;

/**
 * To handle network related functionality.
 */

public class NetworkUtility {

    /**
     * To get json string value of an given object.
     *
     * @param object
     * @return
     */
    public static String getStringFromObject(Object object) {
        // A new Gson is built per call. A null object is serialized as the string "null".
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * --------------------------------------------------------------------------------
     * Network validation related methods
     * --------------------------------------------------------------------------------
     */

    /**
     * --------------------------------------------------------------------------------
     * Check the availability of network connection.
     * --------------------------------------------------------------------------------
     */
    public static boolean isNetworkAvailable(Context applicationContext) {
        // Any Context works here, but the parameter name expects the application context.
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // Returns false when the connectivity service is unavailable or there is no active
        // network. Reports connection state only, not whether the internet is reachable.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * To check the given url is valid or not.
     *
     * @param stringUrl
     * @return
     */
    public static boolean isValidUrl(String stringUrl) {
        return URLUtil.isValidUrl(stringUrl);
    }

}
