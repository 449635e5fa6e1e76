/*
 * Hosts the main screen, with a navigation drawer, slider and back buttons, and three casino
 * buttons, and swaps every other screen into R.id.container as a fragment. A drawer pick goes
 * through onNavigationDrawerItemSelected to onDynamicMenuSelected, which routes by menu type to
 * showDynamicScreen, showUrlScreen or showNativeScreen. All of these end in showFragment, while
 * currentFragment is kept in step for back handling and duplicate checks. A fine-location grant
 * leads to a Play Services client whose settings check starts geofencing in the application.
 * Promotions pass permission, GPS and Bluetooth checks before a download with a progress HUD opens
 * them in a web view activity, and the unread inbox count is refetched on create, on home refresh
 * and on each update_message_count local broadcast.
 */
package com.ixremex.johnnyzcasino.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarel.clubz.R;
import com.calsarel.inboxlibrary.manager.InboxManager;
import com.calsarel.slotfinderlibrary.entity.SlotItemEntity;
import com.ixremex.johnnyzcasino.JohnnyZApplication;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.listeners.PagedListListener;
import com.ixremex.johnnyzcasino.listeners.ToggleListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.johnnyzcasino.util.PermissionHelper;
import com.ixremex.johnnyzcasino.fragments.AboutUsFragment;
import com.ixremex.johnnyzcasino.fragments.BaseFragment;
import com.ixremex.johnnyzcasino.fragments.ContactUsFragment;
import com.ixremex.johnnyzcasino.fragments.DashboardFragment;
import com.ixremex.johnnyzcasino.fragments.DynamicScreenFragment;
import com.ixremex.johnnyzcasino.fragments.DynamicScreenURLFragment;
import com.ixremex.johnnyzcasino.fragments.EventCalendarFragment;
import com.ixremex.johnnyzcasino.fragments.HotSlotsFragment;
import com.ixremex.johnnyzcasino.fragments.InboxDetailFragment;
import com.ixremex.johnnyzcasino.fragments.InboxFragment;
import com.ixremex.johnnyzcasino.fragments.LoginFragment;
import com.ixremex.johnnyzcasino.fragments.MyAccountFragment;
import com.ixremex.johnnyzcasino.fragments.NavigationDrawerFragment;
import com.ixremex.johnnyzcasino.fragments.PromotionListFragment;
import com.ixremex.johnnyzcasino.fragments.SlotFinderFragment;
import com.ixremex.johnnyzcasino.fragments.SlotFloorMapFragment;
import com.ixremex.johnnyzcasino.fragments.ZStopFragment;
import com.ixremex.johnnyzcasino.fragments.ZStopGasMapFragment;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.promotionlibrary.interfaces.FileDownloadCallback;
import com.ixremex.promotionlibrary.manager.CasinoPromotionManager;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.ixremex.userlibrary.interfaces.PlayerLogoutCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Main screen of the app. It has a NavigationDrawer, slider icon, back button
 * and three casino buttons to switch between casinos. Other screens are shown
 * inside it as fragments.
 */
public class DashboardActivity extends AppCompatActivity implements View.OnClickListener,
        PagedListListener, NavigationDrawerFragment.NavigationDrawerCallbacks, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Drawer holding the navigation menu; the slider button, back handling and native menu picks
     * open or close it.
     */
    private DrawerLayout drawerLayout;
    /**
     * Drawer fragment looked up from the layout in onCreate; it supplies the menu entities read on
     * each pick and is refreshed or notified when the unread count changes.
     */
    private NavigationDrawerFragment navigationDrawer;
    /**
     * Root layout whose background follows the selected casino; it is also the anchor view for the
     * location permission snack bars.
     */
    private LinearLayout casinoParentLayout;
    /**
     * The three casino buttons swap active and inactive drawables in selectCasino; backButton, not
     * sliderButton, is what hideSliderButton and showSliderButton toggle.
     */
    private ImageView sliderButton, backButton, johnnyZButton, grandZButton, blackHawkButton;
    /**
     * Added once in onCreate without a back stack entry; selectCasino asks it to re-read the
     * casino when a refresh is requested.
     */
    private DashboardFragment homeFragment;
    /**
     * Indeterminate spinner built in onCreate and shared by showProgress and hideProgress, which
     * check its showing state so repeated calls don't show or dismiss twice.
     */
    private KProgressHUD spinnerHud;
    /**
     * Cached casino site id, kept in step with CasinoSettings by selectCasino; used for the login
     * gates in showDynamicScreen and showUrlScreen, for error messages and for logout.
     */
    private int selectedCasino;
    private Context appContext;
    /**
     * Request codes for the permission helper and for activity results; each value selects one
     * branch in onItemInserted, onItemRemoved, onItemMoved or onActivityResult, so they must stay
     * distinct.
     */
    private final int LOCATION_PERMISSION_REQUEST = 2, PROMOTION_LOCATION_REQUEST = 3,
            LOCATION_SETTINGS_REQUEST = 199, LOCATION_SNACKBAR_REQUEST = 850,
            LOCATION_PROMO_SNACKBAR_REQUEST = 950;
    /**
     * Fragment last shown through this activity, or null after clearBackStack; showNativeScreen
     * compares its type to avoid reopening the same screen, and onBackPressed gives it the first
     * chance to handle back.
     */
    private BaseFragment currentFragment;
    /**
     * Set from refreshUnreadCount's result just before the drawer adapter is notified and the
     * badge is updated.
     */
    public int unreadCount = 0;
    /**
     * Holds a promotion id, not a time: setLastUpdateTime stores the id of the promotion just
     * opened and getLastUpdateTime returns it.
     */
    public long lastUpdateTime = 0;
    private TextView notificationCountView;
    /**
     * Elapsed-realtime stamp of the last accepted drawer pick; picks less than 1000 ms after it
     * are dropped.
     */
    private long lastClickTime = 0;
    /**
     * False until onStop sets it and again after onResume; a promotion download that finishes
     * while it is true opens nothing.
     */
    private boolean isStopped;
    /**
     * Pie progress HUD for the running promotion download; a new one is made per download and its
     * progress is driven by the download callback.
     */
    private KProgressHUD promotionHud;
    /**
     * Registered in onCreate for the local update_message_count broadcast and unregistered in
     * onDestroy; each broadcast refetches the unread count and badge.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUnreadCount();
        }
    };
    /**
     * Created lazily by initPermissionHelper with the activity passed in twice; the request codes
     * it is given are the ones switched on in onItemInserted, onItemRemoved and onItemMoved.
     */
    private PermissionHelper permissionHelper;
    /**
     * Built in checkLocationPermissions and posted one second later; onPause removes it so it
     * can't fire once the screen has left the foreground.
     */
    private Runnable permissionCheckRunnable;
    /**
     * Read from the IS_FROM_LOC_SCREEN intent extra; when true, onCreate skips the location
     * permission check entirely.
     */
    private boolean isFromLocationScreen;
    /**
     * Carries permissionCheckRunnable; a new one is made on each checkLocationPermissions call and
     * onPause sets it back to null.
     */
    private Handler handler;
    /**
     * Play Services client rebuilt on each connectGoogleApi call; onConnected passes it to the
     * location settings check.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Both start at -100, which is neither PERMISSION_GRANTED (0) nor PERMISSION_DENIED (-1), so
     * they read as unknown until checkLocationPermissions fills them; the background state stays
     * -100 below API 29.
     */
    int fineLocationPermissionState = -100, backgroundLocationPermissionState = -100;
    /**
     * Request code for the promotion web view; its result makes onActivityResult post one back
     * press.
     */
    private final int PROMO_WEB_REQUEST=1003;
    /**
     * Shows alert dialog with given parameters
     *
     * @param title
     * @param message
     * @param errorCode error code deciding the action taken on button click (1 or 403)
     */
    private void showMessageDialog(String title, String message, final int errorCode) {
        // The dialog has one OK button and its action depends only on errorCode, so any code other
        // than 1 or 403 just closes the dialog.
        DialogUtils.showAlert(this,
                title,
                message,
                getString(R.string.ok),
                new SimpleDialog.SimpleDialogListener() {
                    @Override
                    public void onButtonClick() {
                        switch (errorCode) {
                            case 1:
                                // Logout player
                                NetworkUtils.clearUserData(DashboardActivity.this);
                                NetworkUtils.onUserLoggedOut(DashboardActivity.this);
                                break;
                            case 403:
                                // Code 403 goes to NetworkUtils instead of the two local logout
                                // steps used for code 1.
                                NetworkUtils.handleForbiddenError(DashboardActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Handle mobile message for error case.
     *
     * @param errorCode
     * @param showErrorMessage
     */
    private void handleMobileMessageError(int errorCode, boolean showErrorMessage) {
        MobileMessage mobileMessage;
        // Codes 1 and 403 build the same session-ended message for the cached casino; they differ
        // only in what OK does inside showMessageDialog.
        switch (errorCode) {
            case 1:
                // Logout player
                mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user),
                        getString(R.string.you_are_logout_please_login_again),
                        getString(R.string.dialog_title_default),
                        selectedCasino);
                showMessageDialog(mobileMessage.getTitle(), mobileMessage.getMessage(), errorCode);
                break;
            case 403:
                mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user),
                        getString(R.string.you_are_logout_please_login_again),
                        getString(R.string.dialog_title_default),
                        selectedCasino);
                showMessageDialog(mobileMessage.getTitle(), mobileMessage.getMessage(), errorCode);
                break;
            default:
                // Other codes show an error only when asked. With no network the error is given
                // code 1001 so showNetError picks the internet-unavailable text; with a network it
                // shows the generic text. Either way the dialog's retry calls logoutPlayer.
                if (showErrorMessage) {
                    NetError netError = new NetError(getString(R.string.message_something_went_wrong));
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        netError.setErrorCode(1001);
                    }
                    showNetError(netError);
                }
                break;
        }
    }


    /**
     * Check microfencing or geofencing
     *
     * @param promotion Promotion Object
     */
    private void checkPromotionFencing(Promotion promotion) {
        // Fenced promotions need fine location first. Without it a request goes out under
        // PROMOTION_LOCATION_REQUEST and this call ends; the grant path in onItemInserted connects
        // Play Services and does not resume this promotion.
        if (promotion.isMicroFenced() || promotion.isGeoFenced()) {
            if (getPackageManager().checkPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                checkPromotionServices(promotion);
            } else {
                requestLocationPermissions(PROMOTION_LOCATION_REQUEST);
            }
        } else {
            // Open promotion
            checkPromotionServices(promotion);
        }
    }

    /**
     * Check for micro fencing/geo fencing for promotion on user's location
     *
     * @param promotion Object of Promotion
     */
    private void checkPromotionServices(final Promotion promotion) {
        MobileMessage messageEntity;
        // Each flag is set true as soon as its service is found satisfied or not needed, so the
        // final gate below only fails for a required service that is off.
        boolean bluToothEnable = false, locationEnable = false;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (promotion.isMicroFenced() || promotion.isGeoFenced()) {
            // Geo-fenced promotions need GPS. If the location manager is missing, the query
            // throws, or GPS is off, a dialog offers the location settings and the method returns
            // without downloading.
            if (promotion.isGeoFenced()) {
                locationEnable = true;
                LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
                boolean gps_enabled = false;
                if (lm != null) {
                    try {
                        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (!gps_enabled) {
                    // notify user
                    messageEntity = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_location_service_off),
                            getString(R.string.gps_network_not_enabled),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(appContext));
                    DialogUtils.showConfirmation(
                            appContext,
                            messageEntity.getTitle(),
                            messageEntity.getMessage(),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            new ConfirmationDialog.ConfirmationListener() {
                                @Override
                                public void onPositiveClick() {
                                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(myIntent);
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                    return;
                }
            } else {
                // Micro-fenced only: location is not needed, so it counts as satisfied.
                locationEnable = true;
            }

            // Micro-fenced promotions need Bluetooth. When it is off a dialog offers the Bluetooth
            // settings; when the device has no adapter a toast is shown. In both cases
            // bluToothEnable stays false and the gate below returns.
            if (promotion.isMicroFenced()) {
                if (mBluetoothAdapter != null) {
                    bluToothEnable = mBluetoothAdapter.isEnabled();
                    if (!bluToothEnable) {
                        messageEntity = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_bluetooth_service_off),
                                getString(R.string.bluetooth_not_enabled),
                                getString(R.string.dialog_title_default),
                                CasinoSettings.getInstance().getSelectedCasinoSiteId(appContext));
                        DialogUtils.showConfirmation(
                                appContext,
                                messageEntity.getTitle(),
                                messageEntity.getMessage(),
                                getString(R.string.ok),
                                getString(R.string.cancel),
                                new ConfirmationDialog.ConfirmationListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        Intent myIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                        // onActivityResult has no case for request code 555, so
                                        // coming back from the Bluetooth settings does not reopen
                                        // the promotion.
                                        startActivityForResult(myIntent, 555);
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                    }
                } else {
                    Toast.makeText(this, "Bluetooth version not supported.", Toast.LENGTH_SHORT).show();
                }
            } else {
                bluToothEnable = true;
            }
            // locationEnable is true on every path that gets here, because the GPS-off case
            // already returned, so only Bluetooth can stop the download. Example: a micro- and
            // geo-fenced promotion with GPS on and Bluetooth off shows the Bluetooth dialog and
            // returns.
            if (promotion.isMicroFenced() && promotion.isGeoFenced()) {
                if (!(locationEnable && bluToothEnable)) {
                    return;
                }
            } else if (promotion.isMicroFenced()) {
                if (!bluToothEnable) {
                    return;
                }
            } else if (promotion.isGeoFenced()) {
                if (!locationEnable) {
                    return;
                }
            }
        }

        // Promotions with neither fence reach here straight from the outer check.
        downloadPromotion2(promotion);
    }

    /**
     * Downloads the promotion's files for the selected casino and user while a pie HUD shows
     * progress, then opens the promotion in the web view if the activity is not stopped.
     */
    private void downloadPromotion2(final Promotion promotion) {
        final int casinoId = CasinoSettings.getInstance().getSelectedCasinoSiteId(appContext);
        String userId = CasinoUserManager.getInstance().getUserId(appContext);
        // Non-cancellable HUD scaled 0 to 100, so the screen can't be used until one of the
        // callbacks dismisses it.
        promotionHud = KProgressHUD.create(appContext).setStyle(KProgressHUD.Style.PIE_DETERMINATE).setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setMaxProgress(100);

        promotionHud.show();

        CasinoPromotionManager.getInstance().downloadPromotion(appContext, promotion.getId(), casinoId, userId,
                new FileDownloadCallback() {
                    @Override
                    public void onError(NetError s) {
                        // The HUD is dismissed first, so the retry dialog is not hidden behind it.
                        promotionHud.dismiss();

                        MobileMessage messageEntity;

                        // Code 1001 picks the no-internet text and any other code the generic one;
                        // both retries call checkPromotionServices, so GPS and Bluetooth are
                        // checked again before the next download.
                        if (s.getErrorCode() == 1001) {
                            messageEntity = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available),
                                    getString(R.string.msg_internet_not_available),
                                    getString(R.string.dialog_title_default),
                                    CasinoSettings.getInstance().getSelectedCasinoSiteId(appContext));
                            DialogUtils.showConfirmation(
                                    appContext,
                                    messageEntity.getTitle(),
                                    messageEntity.getMessage(),
                                    getString(R.string.retry),
                                    getString(R.string.cancel),
                                    new ConfirmationDialog.ConfirmationListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            checkPromotionServices(promotion);
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    });

                        } else {
                            messageEntity = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_something_went_wrong),
                                    getString(R.string.msg_something_went_wrong),
                                    getString(R.string.dialog_title_default),
                                    CasinoSettings.getInstance().getSelectedCasinoSiteId(appContext));
                            DialogUtils.showConfirmation(
                                    appContext,
                                    messageEntity.getTitle(),
                                    messageEntity.getMessage(),
                                    getString(R.string.retry),
                                    getString(R.string.cancel),
                                    new ConfirmationDialog.ConfirmationListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            checkPromotionServices(promotion);
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onSuccess() {
                        promotionHud.dismiss();
                        // Only open the promotion while the activity is not stopped
                        if(!isStopped){
                            // Set last update time
                            setLastUpdateTime(promotion.getId());
                            // show promotion detail web view
                            Intent intent = PromoWebViewActivity.createIntent(appContext, promotion.getId());
                            // The web view's result returns as PROMO_WEB_REQUEST, which makes
                            // onActivityResult post a back press.
                            startActivityForResult(intent, PROMO_WEB_REQUEST);
                        }
                    }

                    @Override
                    public void onUpdate(float v) {
                        // Progress arrives as a float and is truncated; for example 42.9 shows as
                        // 42.
                        promotionHud.setProgress((int) v);
                    }
                });
    }

    /**
     * Request for permission
     *
     * @param requestCode request code to identify result
     */
    private void requestLocationPermissions(int requestCode) {
        // The helper may not exist yet, because this can run before any permission result has
        // arrived.
        initPermissionHelper();
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Background location is added only on API 29 and above, and only when the system says a
        // rationale should be shown for it; otherwise only fine location is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }
        permissionHelper.checkPermissions(permissionList, requestCode);
    }

    /**
     * Checks if application have access to user's current location.
     * If access is not allowed, application asks for the same.
     */
    private void checkLocationPermissions() {
        PackageManager packageManager = getPackageManager();
        // Both states are stored in fields so the delayed runnable decides on the values read
        // here, one second earlier, not on fresh ones.
        fineLocationPermissionState =
                packageManager.checkPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        getPackageName()
                );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            backgroundLocationPermissionState =
                    packageManager.checkPermission(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                            getPackageName()
                    );
        // A fresh handler per call; onPause removes the pending runnable from it and drops the
        // reference.
        handler = new Handler();
        permissionCheckRunnable = new Runnable() {
            @Override
            public void run() {
                // Fine location must be granted. Background location must also be granted on
                // API 29 and above, where it exists.
                if (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || backgroundLocationPermissionState == PackageManager.PERMISSION_GRANTED)) {
                    // permission granted to access location
                    connectGoogleApi();
                } else {
                    // Any missing permission, including background location on API 29 and above
                    // with fine location granted, leads to a new request under
                    // LOCATION_PERMISSION_REQUEST.
                    requestLocationPermissions(LOCATION_PERMISSION_REQUEST);
                }

            }
        };
        // When fine location is denied, the launch counter in CasinoSettings is incremented, read
        // back, and the check is posted only on every Nth count, N being the site's location deny
        // frequency. Example: frequency 3 and stored count 5 gives 6, and 6 % 3 == 0, so the check
        // is posted.
        if (fineLocationPermissionState == PackageManager.PERMISSION_DENIED) {   // not have permission
            int denyAppOccurance = CasinoSettings.getInstance().getDenyAppOccurance(this);
            CasinoSettings.getInstance().setDenyAppOccurance(this, denyAppOccurance + 1);
            int occurance = CasinoSettings.getInstance().getDenyAppOccurance(this);

            Logger.getInstance()
                    .log("Application Occurrence", "Count: " + occurance);
            if (occurance % CasinoSiteManager.getInstance().getLocationDenyFrequency(this) == 0) {
                handler.postDelayed(permissionCheckRunnable, 1000L);
            }
        } else {
            // With fine location granted the check is always posted; it then either connects Play
            // Services or asks for the missing background permission.
            handler.postDelayed(permissionCheckRunnable, 1000L);
        }

        // No rationale while fine location is not granted is counted as a never-ask state in a
        // separate counter; the same frequency decides when the snack bar is shown. Example:
        // frequency 2 shows it on the 2nd, 4th and later even counts.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && fineLocationPermissionState != PackageManager.PERMISSION_GRANTED) {
            int denyAppOccurance = CasinoSettings.getInstance().getNotAskAgainAppOccurance(this);
            CasinoSettings.getInstance().setNotAskAgainAppOccurance(this, denyAppOccurance + 1);
            int occurance = CasinoSettings.getInstance().getNotAskAgainAppOccurance(this);

            if (occurance % CasinoSiteManager.getInstance().getLocationDenyFrequency(this) == 0) {
                // not ask again
                MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_location_permission_snackbar),
                        getString(R.string.location_permission_snackbar),
                        getString(R.string.dialog_title_default),
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(this));

                String message = mobileMessage.getMessage();
                DialogUtils.showSnackBar(casinoParentLayout,
                        message,
                        getString(R.string.enable),
                        CasinoSiteManager.getInstance().getLocationSnackBarTime(this),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Coming back from app settings is handled under
                                // LOCATION_SNACKBAR_REQUEST in onActivityResult.
                                startActivityForResult(NetworkUtils.getPermissionSettingsIntent(DashboardActivity.this),
                                        LOCATION_SNACKBAR_REQUEST);
                            }
                        });
            }
        }
    }

    /**
     * This method just creates permission helper if null
     */
    private void initPermissionHelper() {
        // One helper serves both requests and results; requestLocationPermissions and
        // onRequestPermissionsResult both call this before using it.
        if (permissionHelper == null)
            permissionHelper = new PermissionHelper(this, this);
    }

    /**
     * Create new google api client
     */
    private void connectGoogleApi() {
        // A new client is built on every call, with the activity registered for connect and
        // failure callbacks; onConnected then runs the location settings check.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .build();
        googleApiClient.connect();
    }

    /**
     * Called once the location settings are satisfied
     */
    private void onLocationGranted() {
        // Reached from a SUCCESS settings check in onConnected or from RESULT_OK after the
        // resolution dialog.
        JohnnyZApplication.getInstance().startGeoFencing2(DashboardActivity.this);
    }

    /**
     * Queues one pop per entry. popBackStack is asynchronous, so the count does not drop during
     * the loop and entries go when the manager next runs its pending work; homeFragment has no
     * entry of its own and is not removed by this.
     */
    public void clearBackStack() {
        // With currentFragment null, onBackPressed falls straight through and showNativeScreen's
        // same-type checks let any screen open.
        currentFragment = null;
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }

    /**
     * Opens the inbox for a push id as a new root screen, titled from the inbox menu entity when
     * one exists and Inbox otherwise.
     */
    public void showInboxFragment(int pushId) {
        String inboxName = "Inbox";
        DynamicMenuEntity inboxMenu = CasinoSettings.getInstance().findMenuEntity(appContext, getString(R.string.inbox_identifier));
        if (inboxMenu != null) {
            inboxName = inboxMenu.getTitle();
        }
        currentFragment = InboxFragment.newInstance(inboxName, true, pushId);
        showFragment(currentFragment, 0, "");
    }

    @Override
    public void onPageLoaded(int pageNumber, List<String> errorList) {

    }

    /**
     * Select Casino
     *
     * @param casinoId CasinoId
     * @param refresh  Reload Home screen
     */
    public void selectCasino(final int casinoId, boolean refresh) {
        // Saved first, then cached, so later reads from CasinoSettings and from selectedCasino
        // agree.
        CasinoSettings.getInstance().setSelectedCasinoSiteId(this, casinoId);
        selectedCasino = casinoId;
        // Ids other than 1, 2 and 3 are still saved and cached but leave every background
        // unchanged.
        switch (casinoId) {
            case 1:
                casinoParentLayout.setBackgroundResource(R.drawable.bg_home_johnnyz);
                johnnyZButton.setBackgroundResource(R.drawable.ic_home_johnny_z);
                grandZButton.setBackgroundResource(R.drawable.ic_home_grand_z_inactive);
                blackHawkButton.setBackgroundResource(R.drawable.ic_home_black_hawk_inactive);
                break;
            case 2:
                casinoParentLayout.setBackgroundResource(R.drawable.bg_home_grandz);
                johnnyZButton.setBackgroundResource(R.drawable.ic_home_johnny_z_inactive);
                grandZButton.setBackgroundResource(R.drawable.ic_home_grand_z);
                blackHawkButton.setBackgroundResource(R.drawable.ic_home_black_hawk_inactive);
                break;
            case 3:
                casinoParentLayout.setBackgroundResource(R.drawable.bg_home_blackhawk);
                johnnyZButton.setBackgroundResource(R.drawable.ic_home_johnny_z_inactive);
                grandZButton.setBackgroundResource(R.drawable.ic_home_grand_z_inactive);
                blackHawkButton.setBackgroundResource(R.drawable.ic_home_black_hawk);
                break;
        }
        // On refresh the home fragment re-reads the casino at once, while the unread count and
        // drawer reload run 500 ms later on the main thread.
        if (refresh) {
            homeFragment.setCurrentCasino();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshHome();
                }
            }, 500);
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(final int position, final boolean isTopLevel,
                                               final int subPosition) {
        // Drops picks less than one second after the last accepted one; for example a tap at
        // 10,400 ms after one accepted at 10,000 ms returns early.
        long currTime = SystemClock.elapsedRealtime();

        if (currTime - lastClickTime < 1000) {
            return;
        }
        // Leaving the contact screen on API 26 and above waits 600 ms before switching; in every
        // other case the switch runs on the next pass of the main loop.
        int delay  = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                currentFragment instanceof ContactUsFragment) {
            delay = 600;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed run may land after the activity is gone, so it stops before touching
                // the drawer or fragments.
                if (isDestroyed()){
                    // Dashboard activity is already destroyed
                    return;
                }
                final DynamicMenuEntity menuEntity;
                List<DynamicMenuEntity> list = navigationDrawer.getMenuEntities();
                // Top-level picks use the entity at position; child picks use subPosition in that
                // entity's child list. A null entry cancels the pick.
                if (isTopLevel) {
                    if (list.get(position) == null) {
                        return;
                    }
                    menuEntity = list.get(position);
                } else {
                    if (list.get(position).getChildMenu().get(subPosition) == null) {
                        return;
                    }
                    menuEntity = list.get(position).getChildMenu().get(subPosition);
                }
                // Commit mode 0 makes every drawer pick a new root screen with the back stack
                // cleared.
                onDynamicMenuSelected(menuEntity, 0);
            }
        }, delay);

        // Stamped when the pick is accepted, not when the delayed run happens, so the one-second
        // window starts at the tap.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Called as a downloaded promotion opens, just before the web view starts.
     */
    public void setLastUpdateTime(long promotionId) {
        this.lastUpdateTime = promotionId;

    }

    @Override
    public void onConnected(Bundle bundle) {

        // High-accuracy request every 30 s with a 5 s fastest interval; it only describes what the
        // device settings must allow and does not start updates here.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000L);
        mLocationRequest.setFastestInterval(5 * 1000L);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi
                        .checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS starts geofencing at once; RESOLUTION_REQUIRED shows the system dialog,
                // whose answer returns as LOCATION_SETTINGS_REQUEST. Other codes, and a failed
                // dialog launch, do nothing.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        onLocationGranted();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(DashboardActivity.this, LOCATION_SETTINGS_REQUEST);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    /**
     * Slides the slot floor map in on top of the stack, so back pops it to the screen below.
     */
    public void showSlotDetail(SlotItemEntity slotItemEntity, String titleSlotNo) {
        currentFragment = SlotFloorMapFragment.newInstance(slotItemEntity, titleSlotNo);
        showFragment(currentFragment, 2, "");
    }

    /**
     * Register global layout listener for keyboard states
     *
     * @param listener Listener for focus
     */
    public void registerKeyboardListener(final ToggleListener listener) {
        // Measures the first child of the content view against the visible window frame after
        // every layout pass.
        final View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private final Rect r = new Rect();
                    // The threshold is 100 dp plus 48 dp on API 21 and above; a height gap at
                    // least that large counts as the keyboard being open.
                    private final int baseHeightDp = 100;
                    // extra allowance on API 21 and above
                    private final int thresholdDp = baseHeightDp + ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
                            48 : 0);
                    private boolean keyboardOpen;

                    @Override
                    public void onGlobalLayout() {
                        // Converted to pixels on each pass; for example 148 dp at density 2.0 is
                        // 296 px.
                        final int threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                thresholdDp,
                                rootView.getResources().getDisplayMetrics());
                        rootView.getWindowVisibleDisplayFrame(r);
                        // The gap is the root view height minus the visible frame height. Example:
                        // a 1920 px root with a 1100 px frame gives 820 px, at least 296, so open.
                        boolean willBeOpen = rootView.getRootView().getHeight() - (r.bottom - r.top) >= threshold;
                        // Only changes are reported, so the listener sees alternating open and
                        // closed states and not every layout pass.
                        if (willBeOpen == keyboardOpen) {
                            Log.i("Keyboard state", "Ignoring global layout change...");
                            return;
                        }
                        keyboardOpen = willBeOpen;
                        listener.onToggled(keyboardOpen);
                    }
                });
    }

    /**
     * Shows the given fragment.
     *
     * @param commitMode 0: clear back stack and add, 1: clear back stack only, 2: slide in on top
     */
    public void showFragment(BaseFragment fragment,
                             int commitMode,
                             String fragTag) {
        // A null fragment leaves the screen and currentFragment unchanged.
        if (fragment != null) {
            FragmentTransaction ft;
            switch (commitMode) {
                // Mode 0 records the fragment as currentFragment after clearing, then replaces the
                // container in a transaction added to the back stack under fragTag.
                case 0:
                    clearBackStack();
                    currentFragment = fragment;
                    ft = getSupportFragmentManager().beginTransaction().addToBackStack(fragTag);
                    break;
                // Mode 2 stacks the fragment with slide animations for enter, exit and pop;
                // currentFragment is not set here, so every caller sets it before calling.
                case 2:
                    ft = getSupportFragmentManager().beginTransaction().addToBackStack(fragTag).setCustomAnimations(
                            R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                    break;
                // Mode 1 clears the stack and records the fragment but commits no transaction, so
                // it is not put on screen.
                case 1:
                    clearBackStack();
                    currentFragment = fragment;
                    return;
                // Any other mode returns without changing anything.
                default:
                    return;
            }
            // replace removes whatever the container holds, including the home fragment from
            // onCreate; because the transaction is on the back stack, popping it restores what was
            // there.
            ft.replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    public void showHomeFragment() {
        // Slides the gas map fragment in on top, recording it as currentFragment.
        currentFragment = new ZStopGasMapFragment();
        showFragment(currentFragment, 2, "");
    }

    /**
     * Hides the back button, not the slider; INVISIBLE keeps its space in the layout.
     */
    public void hideSliderButton() {
        backButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens inbox detail with no message object, only the notification id, slid in on top.
     */
    public void showErrorFragment(int notificationId) {
        currentFragment = InboxDetailFragment.newInstance(null, notificationId);
        showFragment(currentFragment, 2, "");
    }

    /**
     * Starts the promotion path: permission check, then the GPS and Bluetooth checks, then
     * download and web view.
     */
    public void openPromotion(Promotion promotion) {
        checkPromotionFencing(promotion);
    }

    public void onDynamicMenuSelected(DynamicMenuEntity dynamicMenuEntity, int fragmentCommitMode) {
        // The type is matched ignoring case; a null entity, a null type or any other type does
        // nothing, and only the NATIVE route closes the drawer.
        if (dynamicMenuEntity != null && dynamicMenuEntity.getType() != null) {
            if (dynamicMenuEntity.getType().equalsIgnoreCase("PACKAGE")) {
                showDynamicScreen(dynamicMenuEntity, dynamicMenuEntity.getTitle(), fragmentCommitMode, false);
            } else if (dynamicMenuEntity.getType().equalsIgnoreCase("URL")) {
                showUrlScreen(dynamicMenuEntity, fragmentCommitMode);
            } else if (dynamicMenuEntity.getType().equalsIgnoreCase("NATIVE")) {
                showNativeScreen(dynamicMenuEntity, fragmentCommitMode);
            }
        }
    }

    public void showDynamicScreen(DynamicMenuEntity dynamicMenuEntity, String title, int fragmentCommitMode,
                                  boolean isNested) {
        // A login-required entity with no logged-in user for the cached casino gets a login screen
        // as a new root (mode 0), whatever mode the caller asked for.
        if (dynamicMenuEntity.isLoginRequired() &&
                !CasinoUserManager.getInstance().getIsUserLoggedIn(this, selectedCasino)) {
            currentFragment = LoginFragment.newInstance(dynamicMenuEntity.getTitle(), dynamicMenuEntity);
            showFragment(currentFragment, 0, dynamicMenuEntity.getIdentifier());
        } else {
            currentFragment = DynamicScreenFragment.getInstance(dynamicMenuEntity, title, isNested);
            showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
        }
    }

    public void showUrlScreen(DynamicMenuEntity dynamicMenuEntity, int fragmentCommitMode) {
        // Same login gate as showDynamicScreen; otherwise a URL-backed screen is shown in the
        // requested mode.
        if (dynamicMenuEntity.isLoginRequired() &&
                !CasinoUserManager.getInstance().getIsUserLoggedIn(this, selectedCasino)) {
            currentFragment = LoginFragment.newInstance(dynamicMenuEntity.getTitle(), dynamicMenuEntity);
            showFragment(currentFragment, 0, dynamicMenuEntity.getIdentifier());
        } else {
            currentFragment = DynamicScreenURLFragment.getInstance(dynamicMenuEntity);
            showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
        }
    }

    /**
     * Shows the back button again; pairs with hideSliderButton.
     */
    public void showSliderButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemInserted(int requestCode) {
        // Both location codes are handled alike: the permission states are read again from the
        // package manager into locals that shadow the fields.
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
            case PROMOTION_LOCATION_REQUEST:  // permission granted to access location
                int fineLocationPermissionState = getPackageManager().checkPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        getPackageName()
                );
                int backgroundLocationPermissionState = -100;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    backgroundLocationPermissionState =
                            getPackageManager().checkPermission(
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                    getPackageName()
                            );
                }
                // A fine location grant connects on every API level, whatever the background
                // state is.
                if (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED) {
                    // The grant is tracked as Allow before the Play Services client is built.
                    AnalyticsTracker.trackEvent(appContext, "Location_Permission", "Dashboard", "Allow");
                    connectGoogleApi();
                }
                break;
        }

    }

    public void showNativeScreen(final DynamicMenuEntity dynamicMenuEntity, int fragmentCommitMode) {
        // A null or empty identifier shows nothing, but the drawer is still closed below.
        if (dynamicMenuEntity.getIdentifier() != null &&
                dynamicMenuEntity.getIdentifier().length() > 0) {
            // Each branch skips the switch when currentFragment already has that type, so repeated
            // picks don't stack copies of the same screen.
            if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(getString(R.string.myaccount_identifier))) {
                if (!(currentFragment instanceof MyAccountFragment)) {
                    currentFragment = MyAccountFragment.newInstance(dynamicMenuEntity);
                    showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(getString(R.string
                    .promotions_identifier))) {
                if (!(currentFragment instanceof PromotionListFragment)) {
                    currentFragment = PromotionListFragment.newInstance(dynamicMenuEntity.getTitle());
                    showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(
                    getString(R.string.inbox_identifier))) {
                if (!(currentFragment instanceof InboxFragment)) {
                    currentFragment = InboxFragment.newInstance(dynamicMenuEntity.getTitle(), false, 0);
                    showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(
                    getString(R.string.slotfinder_identifier))) {
                if (!(currentFragment instanceof SlotFinderFragment)) {
                    currentFragment = SlotFinderFragment.newInstance(dynamicMenuEntity.getTitle());
                    showFragment(currentFragment, fragmentCommitMode,
                            dynamicMenuEntity.getIdentifier());
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(
                    getString(R.string.event_identifier))) {
                if (!(currentFragment instanceof EventCalendarFragment)) {
                    currentFragment = EventCalendarFragment.newInstance(dynamicMenuEntity.getTitle());
                    showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(getString(R.string.contactus_identifier))) {
                if (!(currentFragment instanceof ContactUsFragment)) {
                    currentFragment = ContactUsFragment.newInstance(dynamicMenuEntity.getTitle());
                    showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(getString(R.string.zstop_identifier))) {
                // This branch checks login before the same-type check and reads the casino id from
                // CasinoSettings instead of the cached field; a logged-out user gets a login
                // screen as a new root.
                if (!CasinoUserManager.getInstance().
                        getIsUserLoggedIn(appContext, CasinoSettings.getInstance().getSelectedCasinoSiteId(appContext))) {
                    currentFragment = LoginFragment.newInstance(dynamicMenuEntity.getTitle(), dynamicMenuEntity);
                    showFragment(currentFragment, 0, dynamicMenuEntity.getIdentifier());
                } else {
                    if (!(currentFragment instanceof ZStopFragment)) {
                        currentFragment = ZStopFragment.newInstance(dynamicMenuEntity.getTitle());
                        showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
                    }
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(getString(R.string.aboutus_identifier))) {
                if (!(currentFragment instanceof AboutUsFragment)) {
                    currentFragment = AboutUsFragment.newInstance(dynamicMenuEntity.getTitle());
                    showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(getString(R.string.hotslots_identifier))) {
                if (!(currentFragment instanceof HotSlotsFragment)) {
                    currentFragment = HotSlotsFragment.newInstance(dynamicMenuEntity.getTitle());
                    showFragment(currentFragment, fragmentCommitMode, dynamicMenuEntity.getIdentifier());
                }
            } else if (dynamicMenuEntity.getIdentifier().equalsIgnoreCase(getString(R.string.home_identifier))) {
                // The home item reselects the saved casino with a refresh and clears the back
                // stack, leaving the home fragment in the container.
                selectCasino(CasinoSettings.getInstance().getSelectedCasinoSiteId(this), true);
                clearFragments();
            }
        }
        // Closes the drawer for every native pick, matched or not.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Same as clearBackStack; used by the casino buttons, the home menu item and the back-press
     * recovery.
     */
    public void clearFragments() {
        clearBackStack();
    }

    @Override
    public void onItemRemoved(int requestCode) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                // Only LOCATION_PERMISSION_REQUEST is handled; a removed promotion request does
                // nothing here.
                int fineLocationPermissionState = getPackageManager().checkPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        getPackageName()
                );
                int backgroundLocationPermissionState = -100;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    backgroundLocationPermissionState =
                            getPackageManager().checkPermission(
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                    getPackageName()
                            );
                // Stricter than onItemInserted. On API 29 and above a fine grant with background
                // denied still connects; every other outcome is only tracked as a deny.
                if (fineLocationPermissionState == PackageManager.PERMISSION_GRANTED
                        && backgroundLocationPermissionState == PackageManager.PERMISSION_DENIED) {
                    connectGoogleApi();
                } else {
                    // Example: fine denied on any API level, or fine granted below API 29 where
                    // the background state stays -100, ends here as a tracked Deny.
                    AnalyticsTracker.trackEvent(appContext, "Location_Permission", "Dashboard", "Deny");
                }
                break;
        }
    }

    /**
     * Refetches the unread count and reloads the drawer; called after a delayed casino switch and
     * after a successful logout.
     */
    public void refreshHome() {
        refreshUnreadCount();
        navigationDrawer.refresh();
    }

    @Override
    public void onItemMoved(int requestCode) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                // A count of 0 means checkLocationPermissions has not yet counted a never-ask
                // state, so this is the first such outcome and the snack bar is shown.
                int neverAskAgain = CasinoSettings.getInstance().getNotAskAgainAppOccurance(this);
                if (neverAskAgain == 0) {
                    AnalyticsTracker.trackEvent(appContext, "Location_Permission", "Dashboard", "Never Ask Again");
                    MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(
                            getString(R.string.message_location_permission_snackbar),
                            getString(R.string.location_permission_snackbar),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(this));

                    String message = mobileMessage.getMessage();
                    DialogUtils.showSnackBar(casinoParentLayout,
                            message,
                            getString(R.string.enable),
                            CasinoSiteManager.getInstance().getLocationSnackBarTime(this),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(NetworkUtils.getPermissionSettingsIntent(DashboardActivity.this),
                                            LOCATION_SNACKBAR_REQUEST);
                                }
                            });
                }
                break;
            // The promotion code always shows a confirmation, tracked as a required popup, whose
            // Enable button opens the app's permission settings.
            case PROMOTION_LOCATION_REQUEST:
                AnalyticsTracker.trackEvent(appContext, "Location_Permission", "Promotion Detail", "Location Permission Required Popup");
                MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(
                        getString(R.string.message_location_permission_snackbar_promotion),
                        getString(R.string.location_permission_snackbar_promotion),
                        getString(R.string.dialog_title_default),
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(this));

                DialogUtils.showConfirmation(this,
                        mobileMessage.getTitle(),
                        mobileMessage.getMessage(),
                        getString(R.string.enable),
                        getString(R.string.cancel),
                        new ConfirmationDialog.ConfirmationListener() {
                            @Override
                            public void onPositiveClick() {
                                // Returns as LOCATION_PROMO_SNACKBAR_REQUEST, which asks again
                                // only if fine location was granted in the settings.
                                startActivityForResult(NetworkUtils.getPermissionSettingsIntent(DashboardActivity.this), LOCATION_PROMO_SNACKBAR_REQUEST);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                break;
        }
    }

    public void refreshUnreadCount() {
        // Captured so the log in onNext can show how long the query took.
        final long startTime = System.currentTimeMillis();
        // The query runs on the io scheduler and its result is delivered on the main thread, so
        // onNext can touch the views.
        InboxManager.getInstance().
                getUnreadMessageCount(CasinoSettings.getInstance().getSelectedCasinoSiteId(this)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer unreadMessageCount) {
                        // The field is set before the drawer adapter is notified, so anything
                        // reading unreadCount during that update sees the new value.
                        unreadCount = unreadMessageCount;
                        navigationDrawer.notifyAdapterChanged();
                        // Zero or less hides the badge; for example a count of 3 shows the badge
                        // reading 3.
                        if (unreadCount > 0) {
                            notificationCountView.setVisibility(View.VISIBLE);
                            notificationCountView.setText(String.valueOf(unreadCount));
                        } else {
                            notificationCountView.setVisibility(View.INVISIBLE);
                        }
                        Log.e("Count Time", "unread message count time : " + (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void closeDrawers() {
        drawerLayout.closeDrawers();
    }

    public void navigateToLogin() {
        // An open drawer is closed before leaving.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawers();
        }
        Intent activityIntent = new Intent(this, LoginActivity.class);
        // The flags start LoginActivity in a new, cleared task, and finish ends this activity as
        // well.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(activityIntent);
        finish();
    }

    public void confirmLogout() {
        // Drawers are closed first so the dialog is shown over the main screen.
        closeDrawers();
        MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_sure_want_to_logout),
                getString(R.string.are_you_sure_want_to_logout),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
        DialogUtils.showConfirmation(this,
                mobileMessage.getTitle(),
                mobileMessage.getMessage(),
                getString(R.string.yes),
                getString(R.string.no),
                new ConfirmationDialog.ConfirmationListener() {
                    @Override
                    public void onPositiveClick() {
                        // Check for internet availability
                        if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                            logoutPlayer();
                        } else {
                            NetError error = new NetError(getString(R.string.msg_internet_not_available));
                            error.setErrorCode(1001);
                            showNetError(error);
                        }
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

    /**
     * Shows an error dialog for the given error; retry logs the player out again.
     *
     * @param error network error
     */
    public void showNetError(NetError error) {
        Logger.getInstance().log("@@@",
                "onError message :: " + error.getMessage() + ", errorCode :: " + error.getErrorCode()
                        + ", errorBody :: " + error.getErrorBody() + ", errorBody :: " + error.getErrorDetail());
        MobileMessage mobileMessage;
        // Code 1001 selects the no-internet message; every other code gets the generic one.
        if (error.getErrorCode() == 1001) {
            mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available),
                    getString(R.string.msg_internet_not_available),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
        } else {
            mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_something_went_wrong),
                    getString(R.string.msg_something_went_wrong),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
        }
        DialogUtils.showConfirmation(this,
                mobileMessage.getTitle(),
                mobileMessage.getMessage(),
                getString(R.string.retry),
                getString(R.string.cancel),
                new ConfirmationDialog.ConfirmationListener() {
                    @Override
                    public void onPositiveClick() {
                        logoutPlayer();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

    public void showProgress() {
        // spinnerHud is null only before onCreate builds it.
        if (spinnerHud != null) {
            if (!spinnerHud.isShowing()) {
                spinnerHud.show();
            }
        }
    }

    public void hideProgress() {
        if (spinnerHud != null) {
            if (spinnerHud.isShowing()) {
                spinnerHud.dismiss();
            }
        }
    }

    public void logoutPlayer() {
        AnalyticsTracker.trackEvent(this, "Side Menu", "Account", "Logout");
        // The spinner stays up until one of the callbacks hides it.
        showProgress();
        CasinoUserManager.getInstance().
                requestToPlayerLogout(appContext, null, selectedCasino, 6, "com.example.rewardsapp",
                        new PlayerLogoutCallback() {
                            @Override
                            public void onError(NetError s) {
                                // The spinner is hidden first, NetworkUtils sees the error, then
                                // handleMobileMessageError maps codes 1 and 403 to the session
                                // dialog and every other code to showNetError.
                                hideProgress();
                                NetworkUtils.handleNetError(DashboardActivity.this, s);
                                Logger.getInstance().log("Error: ", s.getErrorBody());
                                handleMobileMessageError(s.getErrorCode(), true);
                            }

                            @Override
                            public void onSuccess() {
                                // If the activity is finishing, the cleanup is skipped and the
                                // spinner is left as it is.
                                if (isFinishing()) {
                                    return;
                                }
                                // Logout player
                                NetworkUtils.clearUserData(DashboardActivity.this);
                                refreshHome();
                                NetworkUtils.onUserLoggedOut(DashboardActivity.this);
                                hideProgress();
                            }
                        });
    }

    /**
     * Returns the promotion id stored by setLastUpdateTime.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Answer from the location settings resolution dialog; only OK starts geofencing and a
            // cancel does nothing.
            case LOCATION_SETTINGS_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        onLocationGranted();
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
            // Back from app settings through the snack bar: if fine location was granted there,
            // permissions are requested again so background location can be asked for on API 29
            // and above, with the outcome sent to the helper callbacks.
            case LOCATION_SNACKBAR_REQUEST:
                if (getPackageManager().checkPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermissions(LOCATION_PERMISSION_REQUEST);
                }
                break;
            // Same as above for the promotion confirmation, using the promotion request code.
            case LOCATION_PROMO_SNACKBAR_REQUEST:
                if (getPackageManager().checkPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    requestLocationPermissions(PROMOTION_LOCATION_REQUEST);
                }
                break;
            // When the promotion web view returns, a back press is posted 50 ms later, so the
            // current fragment gets to handle it first.
            case PROMO_WEB_REQUEST:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 50);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and nothing else happens.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            try {
                if (currentFragment != null) {
                    // A false return keeps the press in the fragment; true lets it through, and
                    // currentFragment is cleared because the default handling pops it.
                    if (!currentFragment.onBackPressed()) {
                        return;
                    }
                    currentFragment = null;
                }
                super.onBackPressed();
            } catch (Exception e) {
                clearFragments();
                Logger.getInstance().logWithLevel(0, "On Back pressed ", e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Casino buttons clear the stack before switching, so the home fragment is what shows the
        // newly selected casino.
        switch (v.getId()) {
            case R.id.imgJohnnyZCasino:
                clearFragments();
                selectCasino(1, true);
                break;
            case R.id.imgGrandZCasino:
                clearFragments();
                selectCasino(2, true);
                break;
            case R.id.imgBlackHawkCasino:
                clearFragments();
                selectCasino(3, true);
                break;
            case R.id.imgSlider:
                // The slider toggles the drawer from the start edge.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The activity itself serves as appContext, so dialogs and HUDs made with it belong to
        // this window.
        appContext = this;
        // Setup drawer fragment for navigation
        navigationDrawer = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        navigationDrawer.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        isFromLocationScreen = getIntent().getBooleanExtra("IS_FROM_LOC_SCREEN", false);

        // The home fragment is added without a back stack entry, so clearBackStack leaves it in
        // place.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        homeFragment = new DashboardFragment();
        ft.add(R.id.container, homeFragment);
        ft.commit();

        // get drawer layout instance
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Views are looked up before selectCasino below, which sets their backgrounds.
        sliderButton = (ImageView) findViewById(R.id.imgSlider);
        sliderButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.imgBack);
        backButton.setOnClickListener(this);
        notificationCountView = (TextView) findViewById(R.id.txtNotificationCount);
        casinoParentLayout = (LinearLayout) findViewById(R.id.linearDashboardParent);
        johnnyZButton = (ImageView) findViewById(R.id.imgJohnnyZCasino);
        grandZButton = (ImageView) findViewById(R.id.imgGrandZCasino);
        blackHawkButton = (ImageView) findViewById(R.id.imgBlackHawkCasino);
        johnnyZButton.setOnClickListener(this);
        grandZButton.setOnClickListener(this);
        blackHawkButton.setOnClickListener(this);

        // Built once here and reused by showProgress and hideProgress for the logout spinner.
        spinnerHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // default selected casino site id
        selectedCasino = CasinoSettings.getInstance().getSelectedCasinoSiteId(this);
        // apply the selected casino without reloading home
        selectCasino(selectedCasino, false);

        // First unread count; later updates come from the broadcast receiver and refreshHome.
        refreshUnreadCount();
        // Check for permission
        if (!isFromLocationScreen) {
            // A one-second delayed permission check is posted from here unless the intent came
            // from the location screen.
            checkLocationPermissions();
        }
        // Registered last; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("update_message_count"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending permission check so it doesn't run while paused; the handler is
        // dropped and the next check makes a new one.
        if (handler != null) {
            handler.removeCallbacks(permissionCheckRunnable);
            handler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both location codes go to the helper, created first if needed because the field is null
        // after the activity is recreated.
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
            case PROMOTION_LOCATION_REQUEST:
                initPermissionHelper();
                permissionHelper.handleResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on resume so downloads finishing in the foreground open the promotion.
        isStopped=false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on stop; a promotion download that completes while stopped does not open the web
        // view.
        isStopped=true;
    }
}
