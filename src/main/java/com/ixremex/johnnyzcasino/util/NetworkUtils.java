package com.ixremex.johnnyzcasino.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.activity.LoginActivity;
import com.ixremex.johnnyzcasino.activity.SplashActivity;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.promotionlibrary.utility.NetworkUtility;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * App-wide helpers of the screens: connectivity, error handling, leaving a player's session,
 * site styling, shared images and intents.
 */
public class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    /**
     * Local broadcast on which DashboardActivity recounts unread messages.
     */
    private static final String ACTION_MESSAGE_COUNT = "update_message_count";

    /**
     * SystemClock.elapsedRealtime() when the splash started the app's load.
     */
    private static long loadStartTime;

    private NetworkUtils() {
    }

    // ------------------------------------------------------------------ network and errors

    /**
     * @param context any context
     * @return whether a network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtility.isNetworkAvailable(context);
    }

    /**
     * Logs a failed request. Callers show their own message afterwards.
     *
     * @param context any context
     * @param error the failure
     */
    public static void handleNetError(Context context, NetError error) {
        Logger.getInstance().log(0, TAG, "request failed: code " + error.getErrorCode() + ", message "
                + error.getMessage() + ", body " + error.getErrorBody() + ", detail " + error.getErrorDetail());
    }

    /**
     * Same as {@link #handleNetError}.
     */
    public static void logError(Context context, NetError error) {
        handleNetError(context, error);
    }

    /**
     * Same as {@link #handleNetError}.
     */
    public static void logNetError(Context context, NetError error) {
        handleNetError(context, error);
    }

    /**
     * Logs an unexpected condition with its stack trace.
     *
     * @param exception what went wrong
     */
    public static void logException(Exception exception) {
        Logger.getInstance().log(0, TAG, Log.getStackTraceString(exception));
    }

    /**
     * Logs a failed request and tells the user in a toast: no connection (code 1001) or
     * something went wrong. A toast, because the screen may already be closing.
     *
     * @param activity the screen that made the request
     * @param error the failure
     */
    public static void showError(Activity activity, NetError error) {
        handleNetError(activity, error);
        MobileMessage message;
        int siteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(activity);
        if (error.getErrorCode() == 1001) {
            message = CasinoSiteManager.getInstance().getMobileMessage(activity.getString(R.string.message_internet_not_available),
                    activity.getString(R.string.msg_internet_not_available), activity.getString(R.string.dialog_title_default), siteId);
        } else {
            message = CasinoSiteManager.getInstance().getMobileMessage(activity.getString(R.string.message_something_went_wrong),
                    activity.getString(R.string.msg_something_went_wrong), activity.getString(R.string.dialog_title_default), siteId);
        }
        Toast.makeText(activity.getApplicationContext(), message.getMessage(), Toast.LENGTH_LONG).show();
    }

    // ------------------------------------------------------------------ session and navigation

    /**
     * Clears the player's login at the selected casino site: logged-in flag, player number and
     * name, cached account info.
     *
     * @param context any context
     */
    public static void clearUserData(Context context) {
        int siteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(context);
        CasinoUserManager.getInstance().clearUserData(context, null, siteId);
    }

    /**
     * Same as {@link #clearUserData}.
     */
    public static void clearSession(Context context) {
        clearUserData(context);
    }

    /**
     * Same as {@link #clearUserData}.
     */
    public static void clearUserSession(Context context) {
        clearUserData(context);
    }

    /**
     * Same as {@link #clearUserData}: the local part of a logout.
     */
    public static void logoutPlayer(Context context) {
        clearUserData(context);
    }

    /**
     * Opens the login screen as the only screen of the task and closes the current one. Does
     * nothing when the current activity is already finishing, i.e. has already been sent on.
     *
     * @param context the current screen
     */
    public static void navigateToLogin(Context context) {
        if (context instanceof DashboardActivity && !((Activity) context).isFinishing()) {
            ((DashboardActivity) context).navigateToLogin();
        } else {
            startNewTask(context, LoginActivity.class);
        }
    }

    /**
     * Same as {@link #navigateToLogin}.
     */
    public static void openLogin(Context context) {
        navigateToLogin(context);
    }

    /**
     * Same as {@link #navigateToLogin}.
     */
    public static void openLoginScreen(Context context) {
        navigateToLogin(context);
    }

    /**
     * Same as {@link #navigateToLogin}.
     */
    public static void redirectToLogin(Context context) {
        navigateToLogin(context);
    }

    /**
     * Same as {@link #navigateToLogin}: after a logout the player goes to the login screen.
     */
    public static void onUserLoggedOut(Context context) {
        navigateToLogin(context);
    }

    /**
     * Ends the player's session at the selected site here and opens the login screen.
     *
     * @param context the current screen
     */
    public static void logout(Context context) {
        clearUserData(context);
        navigateToLogin(context);
    }

    /**
     * Same as {@link #logout}.
     */
    public static void logoutUser(Context context) {
        logout(context);
    }

    /**
     * Same as {@link #logout}; server code 403.
     */
    public static void forceLogout(Context context) {
        logout(context);
    }

    /**
     * Same as {@link #logout}; server code 403.
     */
    public static void handleForbidden(Context context) {
        logout(context);
    }

    /**
     * Same as {@link #logout}; server code 403.
     */
    public static void handleForbiddenError(Context context) {
        logout(context);
    }

    /**
     * Same as {@link #logout}; server code 403.
     */
    public static void handleInvalidApiKey(Context context) {
        logout(context);
    }

    /**
     * Same as {@link #logout}; server code 403.
     */
    public static void handleInvalidUser(Context context) {
        logout(context);
    }

    /**
     * Same as {@link #logout}; server code 403.
     */
    public static void handleUnauthorizedUser(Context context) {
        logout(context);
    }

    /**
     * Same as {@link #logout}; server code 403.
     */
    public static void handleUnregisteredUser(Context context) {
        logout(context);
    }

    /**
     * Starts the app again from the splash screen, as the only screen of the task.
     *
     * @param context the current screen
     */
    public static void restartApp(Context context) {
        startNewTask(context, SplashActivity.class);
    }

    /**
     * Closes the app (IP, user or account blocked).
     *
     * @param activity the current screen
     */
    public static void handleBlockedAccess(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * Same as {@link #handleBlockedAccess}.
     */
    public static void handleBlockedUser(Activity activity) {
        handleBlockedAccess(activity);
    }

    /**
     * Starts a player session after a login at a casino site. A guest has none. A new player's
     * data cached for the site by an earlier session is dropped, so its screens load afresh.
     *
     * @param context any context
     * @param siteId the casino site logged in to
     * @param isGuest true when the user went on as a guest
     * @param clearMessages drop the site's inbox messages (false when the caller already has)
     * @param isNewSession drop the site's cached gas discount (false right after it was fetched
     * for this player)
     */
    public static void registerSession(Context context, int siteId, boolean isGuest, boolean clearMessages,
                                       boolean isNewSession) {
        Logger.getInstance().log(TAG, "session at site " + siteId + (isGuest ? " as guest" : ""));
        if (isGuest) {
            return;
        }
        if (clearMessages) {
            CasinoSettings.getInstance().removeAllInboxMessages(context, siteId);
            notifyMessageListUpdated(context);
        }
        if (isNewSession) {
            CasinoSettings.getInstance().saveGasDiscount(context, null, siteId);
            CasinoSettings.getInstance().setZStopDiscountCalled(context, siteId, false);
        }
    }

    /**
     * Same as {@link #registerSession}.
     */
    public static void refreshUserData(Context context, int siteId, boolean isGuest, boolean clearMessages,
                                       boolean isNewSession) {
        registerSession(context, siteId, isGuest, clearMessages, isNewSession);
    }

    /**
     * Tells the dashboard that the stored messages changed, so it recounts the unread ones.
     *
     * @param context any context
     */
    public static void notifyMessageListUpdated(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_MESSAGE_COUNT));
    }

    /**
     * Notes when the splash starts loading the app, for {@link #getElapsedTime}.
     *
     * @param activity the splash screen
     */
    public static void initialize(Activity activity) {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * @param start a SystemClock.elapsedRealtime() value, or 0 for the start noted by
     * {@link #initialize}
     * @return milliseconds since then
     */
    public static long getElapsedTime(long start) {
        return SystemClock.elapsedRealtime() - (start > 0 ? start : loadStartTime);
    }

    // ------------------------------------------------------------------ pages

    /**
     * @param title screen title
     * @param url address of the page
     * @return a URL menu entry for {@link #openPage}
     */
    public static DynamicMenuEntity buildPageLink(String title, String url) {
        DynamicMenuEntity link = new DynamicMenuEntity();
        link.setType("URL");
        link.setTitle(title);
        link.setURL(url);
        return link;
    }

    /**
     * Opens a web page in a URL screen on top of the current one.
     *
     * @param context the DashboardActivity
     * @param link made by {@link #buildPageLink}
     * @param parentScreenName screen name of the screen that opens it
     */
    public static void openPage(Context context, DynamicMenuEntity link, String parentScreenName) {
        AnalyticsTracker.trackScreen(context, AnalyticsTracker.getScreenName(context, link, parentScreenName));
        ((DashboardActivity) context).showUrlScreen(link, 2);
    }

    // ------------------------------------------------------------------ site styling

    /**
     * @param context any context
     * @param siteId casino site: 1, 2 or 3
     * @return the site's background drawable, or 0 (no background) for another id
     */
    public static int getBackgroundResource(Context context, int siteId) {
        switch (siteId) {
            case 1:
                return R.drawable.bg_home_johnnyz;
            case 2:
                return R.drawable.bg_home_grandz;
            case 3:
                return R.drawable.bg_home_blackhawk;
            default:
                return 0;
        }
    }

    /**
     * Same as {@link #getBackgroundResource}.
     */
    public static int getBackgroundForSite(Context context, int siteId) {
        return getBackgroundResource(context, siteId);
    }

    /**
     * Same as {@link #getBackgroundResource}.
     */
    public static int getSiteBackground(Context context, int siteId) {
        return getBackgroundResource(context, siteId);
    }

    /**
     * @param context any context
     * @param hexColor a server colour such as "#FF0000", "FF0000" or "#80FF0000", may be null
     * @param defaultColorRes colour resource used when hexColor cannot be read
     * @return the colour value
     */
    public static int parseColor(Context context, String hexColor, int defaultColorRes) {
        if (!DateUtil.isEmpty(hexColor)) {
            String hex = hexColor.trim();
            try {
                return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
            } catch (IllegalArgumentException e) {
                Logger.getInstance().log(TAG, "unreadable colour " + hexColor);
            }
        }
        return ContextCompat.getColor(context, defaultColorRes);
    }

    /**
     * Same as {@link #parseColor}.
     */
    public static int getTextColor(Context context, String hexColor, int defaultColorRes) {
        return parseColor(context, hexColor, defaultColorRes);
    }

    // ------------------------------------------------------------------ files and sharing

    /**
     * @param context any context
     * @return the folder the site data's images are downloaded to
     */
    public static String getImageDirectory(Context context) {
        return new File(CasinoSiteManager.getInstance().getDirectoryPathForImages()).getPath();
    }

    /**
     * Same as {@link #getImageDirectory}.
     */
    public static String getImagesDirectory(Context context) {
        return getImageDirectory(context);
    }

    /**
     * Same as {@link #getImageDirectory}.
     */
    public static String getStoragePath(Context context) {
        return getImageDirectory(context);
    }

    /**
     * Writes the image a view shows to a PNG file in the app's cache, for sharing.
     *
     * @param context any context
     * @param imageView the view
     * @param name names the file
     * @return the file, or null when the view shows nothing or the file cannot be written
     */
    public static File saveImageForSharing(Context context, ImageView imageView, String name) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
            if (width <= 0 || height <= 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File folder = new File(cacheDir, "share");
        String fileName = (name == null ? "image" : name).replaceAll("[^A-Za-z0-9_-]", "_") + ".png";
        File file = new File(folder, fileName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Logger.getInstance().log(0, TAG, "image not saved: " + e);
            return null;
        }
    }

    /**
     * Same as {@link #saveImageForSharing}.
     */
    public static File getImageFile(Activity activity, ImageView imageView, String name) {
        return saveImageForSharing(activity, imageView, name);
    }

    /**
     * Same as {@link #saveImageForSharing}.
     */
    public static File saveImageToFile(Activity activity, ImageView imageView, String name) {
        return saveImageForSharing(activity, imageView, name);
    }

    /**
     * Shares a promotion or event with another app: "type: title", date and description, with the
     * image when there is one.
     *
     * @param activity the current screen
     * @param type what is shared, e.g. "Event"
     * @param title its title
     * @param date its date as shown
     * @param description its description
     * @param image its image, may be null
     */
    public static void shareContent(Activity activity, String type, String title, String date, String description,
                                    File image) {
        share(activity, title, type + ": " + title + "\n" + date + "\n\n" + description, image);
    }

    /**
     * Shares an inbox message with another app: title, separator and date, then the description,
     * with the image when there is one.
     *
     * @param context the current screen
     * @param separator goes between title and date, e.g. ":"
     * @param title message title
     * @param date the message's UTC time
     * @param description message text
     * @param image its image, may be null
     */
    public static void shareMessage(Context context, String separator, String title, String date, String description,
                                    File image) {
        share(context, title, title + separator + " " + DateUtil.toUsDateFromUtc(date) + "\n\n" + description, image);
    }

    private static void share(Context context, String subject, String text, File image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Uri imageUri = image == null ? null : toSharedUri(context, image, subject);
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(intent, subject);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Another app reads the image through the media store.
     *
     * @return its content URI, or null when the media store takes no image (then only text is shared)
     */
    private static Uri toSharedUri(Context context, File image, String title) {
        try {
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), image.getAbsolutePath(), title, title);
            return uri == null ? null : Uri.parse(uri);
        } catch (Exception e) {
            Logger.getInstance().log(0, TAG, "image not shared: " + e);
            return null;
        }
    }

    // ------------------------------------------------------------------ intents and bytes

    /**
     * @param context any context
     * @return an intent opening this app's page in the system settings
     */
    public static Intent getAppSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    /**
     * Same as {@link #getAppSettingsIntent}: permissions are granted there.
     */
    public static Intent getPermissionSettingsIntent(Context context) {
        return getAppSettingsIntent(context);
    }

    /**
     * @param bytes binary data
     * @return the data as Base64 text, for keeping in preferences
     */
    public static String bytesToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * @param text made by {@link #bytesToString}
     * @return the original data
     * @throws IllegalArgumentException when text is not Base64
     */
    public static byte[] stringToBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    private static void startNewTask(Context context, Class<? extends Activity> screen) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Intent intent = new Intent(context, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
