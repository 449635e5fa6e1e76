/*
 * Holds a process-wide app ID that setAppId overwrites and PromoWebViewActivity reads.
 */
package com.ixremex.johnnyzcasino.config;

public class AppConfig {
    public static String appId = "";

    public static void setAppId(String appId) {
        AppConfig.appId = appId;
    }
}
