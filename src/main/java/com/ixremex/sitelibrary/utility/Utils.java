/*
 * Small static helpers: building a file URL that points at index.html inside a directory,
 * reporting whether a mobile or Wi-Fi network is connected, and treating null-like strings as
 * null.
 */
package com.ixremex.sitelibrary.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class Utils {

    public static String getFullHtmlPackage(String packagePath) {
        String sb = "file:///" + packagePath +
                File.separator +
                "index" +
                ".html";
        return sb;
    }

    /**
     * This method used to check internet is available or not.
     *
     * @param context : Context
     * @return boolean true if available otherwise false
     */
    public static boolean isInternetAvailable(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        // A missing ConnectivityManager leaves both flags false, so the method reports no
        // connection; only the mobile and Wi-Fi types are queried.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null) {
                haveConnectedMobile = netInfo.isConnected();
            }
            netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (netInfo != null) {
                haveConnectedWifi = netInfo.isConnected();
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }


    /**
     * Null, the word "null" in any letter case, and the empty string all count as null; a string
     * of spaces does not.
     */
    public static boolean isValueNull(String value) {
        return value == null || value.equalsIgnoreCase("null") || value.equals("");
    }
}
