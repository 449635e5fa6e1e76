/*
 * Gathers shared limits, folder names, preference keys and messages, plus factories for the device
 * description and two NetErrors. Every factory builds a new object on each call. A caller can
 * therefore change a returned NetError without affecting other callers.
 */
package com.ixremex.promotionlibrary.config;

import android.os.Build;

import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.promotionlibrary.entity.DeviceInfo;

import java.io.File;

public class AppConstants {

    public static final int RETRY_ERROR_ATTEMPTS = 1;

    public static final int MULTIPLE_CLICK_TIME = 1000;

    /**
     * Equals the platform path separator, which is "/" on Android.
     */
    public static final String FOLDER_HIDE_PATTERN = File.separator;
    public static final String FOLDER_FRAMEWORK = "Framework";

    /**
     * Ends in an underscore, so it is written as a name prefix rather than a whole folder name.
     */
    public static final String FOLDER_SITE = "Site_";
    public static final String FOLDER_PROMOTION = "promotion";
    public static final String FOLDER_DEFAULT_ASSETS = "DefaultAssets";
    public static final String FOLDER_DYNAMIC_SCREEN = "dynamicscreen";

    public static final String IS_LOCATION_ENABLED = "IsLocationEnabled";
    public static final String IS_LOCATION_PERMISSION_ENABLED = "IsLocationPermissionEnabled";
    public static final String IS_BLUETOOTH_ENABLED = "IsBluetoothEnabled";

    public static final String CATEGORY_PROMOTION_DEFAULT_ASSET = "PromotionDefaultAsset";

    public static final String INTERNET_ERROR_MSG = "Internet connection is not available";
    public static final String MATCHING_PROMOTION_NOT_FOUND = "Could not find matching promotion in data";

    // for device info details
    public static DeviceInfo getDeviceInfo() {
        // Reads the device model and the OS release string from Build when called.
        return new DeviceInfo(Build.MODEL, Build.VERSION.RELEASE);
    }

    // For errors show for invalid user id
    public static NetError getInValidUserError() {
        // Carries error code 1, which lets callers tell it apart from the internet error with code
        // 1001.
        NetError netError = new NetError("Invalid user!");
        netError.setErrorCode(1);
        return netError;
    }

    // For internet connection failure
    public static NetError getInternetError() {
        // Reuses INTERNET_ERROR_MSG, so the message text and this error always match.
        NetError netError = new NetError(INTERNET_ERROR_MSG);
        netError.setErrorCode(1001);
        return netError;
    }
}
