/*
 * Shared constants: storage folder names, network timeout and retry count, file type codes and
 * category strings for DynamicMenuEntity's converters, image group codes, location prompt settings
 * and two screen type names.
 */
package com.ixremex.sitelibrary.interfaces;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppKeys {

    /**
     * This is the platform path separator, "/" on Android.
     */
    public static final String FOLDER_HIDE_PATTERN = File.separator;
    public static final int NETWORK_REQUEST_TIMEOUT = 60 * 1000;
    public static final int RETRY_ERROR_ATTEMPTS = 1;
    public static final String FOLDER_SITE = "Site_";
    public static final String FOLDER_FRAMEWORK = "Framework";
    public static final String FOLDER_DEFAULT_ASSETS = "DefaultAssets";
    public static final String FOLDER_IMAGES = "DynamicMenuFolder";
    public static final String FOLDER_DYNAMIC_SCREEN = "dynamicscreen";
    public static final String FOLDER_PROMOTION = "promotion";
    /**
     * These three codes fit the fileType argument of the DynamicMenuEntity converters.
     */
    public static final int TYPE_DEFAULT_ASSETS = 1;
    public static final int TYPE_IMAGES = 2;
    public static final int TYPE_HTML_PACKAGE = 3;


    /**
     * These fit the category argument of those converters.
     */
    public static final String CATEGORY_HOME_TILE_LIST = "HomeTileList";
    public static final String CATEGORY_BOTTOM_TILE_LIST = "BottomTileList";
    public static final String CATEGORY_MENU_LIST = "MenuList";
    public static final String CATEGORY_IMAGE_GALLERY_LIST = "ImageGalleryList";
    public static final String CATEGORY_MY_ACCOUNT_TIER = "MyAccountTier";
    public static final String CATEGORY_MISC_IMAGES = "MiscImages";
    public static final String CATEGORY_HTML_PACKAGE = "HtmlPackage";
    public static final String CATEGORY_MY_ACCOUNT_TIER_CARD_IMAGES = "MyAccountTierCardImages";
    public static final String CATEGORY_PROMOTION_DEFAULT_ASSET = "PromotionDefaultAsset";

    /**
     * SOURCE retention drops the annotation at compile time. Its int fields are implicitly public
     * static final, giving distinct codes 1 to 10.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadImages {
        int HOME_TILE_LIST = 1;
        int BOTTOM_TILE_LIST = 2;
        int MENU_LIST = 3;
        int IMAGE_GALLERY_LIST = 4;
        int MY_ACCOUNT_TIER = 5;
        int MISC_IMAGES = 6;
        int HTML_PACKAGE = 7;
        int DINING_HTML = 8;
        int PRIVACY_POLICY_HTML = 9;
        int MY_ACCOUNT_TIER_CARD_IMAGES = 10;
    }

    public static final int LOCATION_SNACKBAR_TIME = 3000;
    public static final int LOCATION_DENY_FREQUENCY = 6;
    public static final int LOCATION_DONT_ASK_AGAIN_FREQUENCY = 6;

    public static final String DYNAMIC_SCREEN_TYPE_NATIVE = "NATIVE";
    public static final String DYNAMIC_SCREEN_TYPE_PACKAGE = "PACKAGE";
}
