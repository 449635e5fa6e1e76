/*
 * Runs the app's launch screen: it makes sure an anonymous Firebase user exists, requests casino
 * site data and default assets through CasinoSiteManager, and moves a progress bar as progress is
 * reported. When loading completes, it turns every loaded site's beacons and geofences into
 * monitoring entities and opens the next screen. onCreate picks either the sign-in path
 * (checkConnectionAndLoad, then signInFirebase) or a direct call to loadCasinoSiteData, and
 * completion of that load reaches navigateAfterLoad. Two local broadcasts, "time_token" and
 * "fcmToken", can also start a load or upload the device token while this screen is alive. Error
 * codes from the server or NetErrors lead to dialogs whose buttons retry, log out, open the store
 * or close the screen.
 */
package com.ixremex.johnnyzcasino.activity;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.calsarel.beaconmodule.database.dbEntity.BeaconMaster;
import com.calsarel.beaconmodule.manager.CasinoBeaconManager;
import com.calsarel.clubz.R;
import com.calsarel.eventlibrary.interfaces.GetEventCallback;
import com.calsarel.eventlibrary.manager.CalendarEventManager;
import com.calsarel.inboxlibrary.manager.InboxManager;
import com.calsarel.slotfinderlibrary.interfaces.GetSlotFinderCallback;
import com.calsarel.slotfinderlibrary.manager.SlotFinderManager;
import com.support.context.ContextHolder;
import com.ixremex.geofencelibrary.database.dbentity.GeoFenceMaster;
import com.ixremex.geofencelibrary.managers.CasinoGeoFenceManager;
import com.ixremex.johnnyzcasino.JohnnyZApplication;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.listeners.NetworkListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DateUtil;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.interfaces.ResponseCallback;
import com.ixremex.sitelibrary.entity.Beacon;
import com.ixremex.sitelibrary.entity.CasinoSiteCollection;
import com.ixremex.sitelibrary.entity.GeoFencing;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.interfaces.CasinoSiteCallback;
import com.ixremex.sitelibrary.interfaces.CasinoSiteWithUserIdCallback;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.ixremex.userlibrary.interfaces.UpdateDeviceTokenCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch activity whose callbacks share the progress animator and the fromNotification and
 * firstTimeLoad flags set in onCreate.
 */
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private FirebaseAuth firebaseAuth;
    /**
     * Tag used for Logger and Log calls in the receivers and the Firebase sign-in callback.
     */
    private String className = SplashActivity.class.getSimpleName();
    /**
     * Read from the launching intent in onCreate; it chooses flag 1 or 3 for navigateAfterLoad and
     * lets loadHotSlotsSelection switch the selected site from the intent's "CasinoSiteId" extra.
     */
    private boolean fromNotification = false;
    private ProgressBar progressBar;
    /**
     * True when no user id was stored at creation; logLoadTime uses it to choose which timing slot
     * the load duration is reported under.
     */
    private boolean firstTimeLoad = false;
    /**
     * Start point handed to NetworkUtils.getElapsedTime when logLoadTime measures how long loading
     * took.
     */
    private long loadStartTime = 0;
    /**
     * Kept so that a new animateProgress call, or an error, can cancel the running fill before
     * another starts. Otherwise two animators would fight over the same progress value.
     */
    private ObjectAnimator progressAnimator;

    /**
     * Starts a site data load when the local "time_token" broadcast arrives. On the sign-in path,
     * signInFirebase does not load by itself while no start time is stored, so in that case
     * loading begins only when this broadcast arrives.
     */
    private BroadcastReceiver timeTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCasinoSiteData();
        }
    };

    /**
     * Reacts to the local "fcmToken" broadcast by logging the stored token and uploading it.
     */
    private BroadcastReceiver fcmTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.getInstance().log(className,"FCM Token: "+ CasinoUserManager.getInstance().getDeviceToken(SplashActivity.this));
            // The upload goes out only for a user not yet marked registered who already has a
            // non-blank user id; the unbraced if covers just the updateDeviceToken call.
            // loadCasinoSiteData runs a similar check after a successful site response.
            if(!CasinoUserManager.getInstance().getIsUserRegistered(SplashActivity.this) && !CasinoUserManager.getInstance().getUserId(SplashActivity.this).trim().isEmpty())
            updateDeviceToken();
        }

    };

    /**
     * Back presses are ignored and super is not called, so the default finish never happens and
     * the user cannot leave the screen while loading or while a dialog is pending.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen runs full screen and stays on for its whole lifetime, since loading can take
        // several seconds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_splash);

        // Obtain the FirebaseAuth instance.
        firebaseAuth = FirebaseAuth.getInstance();

        // Initialized before the isNetworkAvailable checks further down in this method.
        NetworkUtils.initialize(this);

        progressBar = (ProgressBar) findViewById(R.id.splashProgressBar);
        // The extra defaults to false, so an ordinary launcher start takes the normal navigation
        // path.
        fromNotification = getIntent().getBooleanExtra("fromNotification", false);

        // Both receivers are registered before any load begins, so broadcasts sent during loading
        // are caught; onDestroy unregisters the same two instances.
        LocalBroadcastManager.getInstance(this).registerReceiver(fcmTokenReceiver, new IntentFilter("fcmToken"));
        LocalBroadcastManager.getInstance(this).registerReceiver(timeTokenReceiver, new IntentFilter("time_token"));

        // A blank stored user id marks a first launch. The id is filled in later from the site
        // response in loadCasinoSiteData.
        if (CasinoUserManager.getInstance().getUserId(this).trim().isEmpty())
            firstTimeLoad = true;

        AnalyticsTracker.trackScreen(this, "Splash");

        CasinoSettings.getInstance().setAppLaunched(this, true);

        // Goes through Firebase sign-in when no start time is stored yet or no user is cached.
        // onStart has not run yet at this point, so getUser_2() sees only a user that was cached
        // earlier in this process.
        if (CasinoSettings.getInstance().getStartTime(this, getString(R.string.DEFAULT_TIME)).isEmpty() || ((JohnnyZApplication) getApplicationContext()).getUser_2() == null) {

            // Online, this signs in; offline, it either shows the no-internet dialog or loads from
            // what is stored.
            checkConnectionAndLoad();

            // After 1.5 s the bar starts a 7 s decelerating fill toward 29. The fill is skipped if
            // reported progress has already passed 29 by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateProgress(29, 7000);
                }
            }, 1500);

        } else {
            // Offline with a start time and a cached user, loading starts at once with no bar
            // fill; loadCasinoSiteData then decides whether cached data is enough.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                loadCasinoSiteData();
            } else {
                // Online, this waits 500 ms, then starts the bar toward 29 and requests fresh site
                // data.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateProgress(29, 7000);
                        loadCasinoSiteData();
                    }
                }, 500);

            }
        }
    }

    /**
     * Builds one monitoring entity from a server beacon and tags it with the owning site id. The
     * thirteenth argument is true exactly when getRssiServer() returns 0, so a beacon reporting 0
     * gets true and one reporting -65 gets false. The next two arguments are always false and 0.
     */
    public static BeaconMaster toBeaconMaster(Beacon beacon, int casinoSiteId) {
        return new BeaconMaster(beacon.getId(),
                beacon.getBeaconType(),
                beacon.getUUID(),
                beacon.getMajor(),
                beacon.getMinor(),
                beacon.getName(),
                beacon.isMonitoringWithMajor(),
                beacon.isMonitoringWithMinor(),
                casinoSiteId,
                beacon.getRssiServer(),
                beacon.getThresholdInside(),
                beacon.getThresholdOutSide(),
                beacon.getRssiServer() == 0,
                false,
                0,
                beacon.getCreatedDate(),
                beacon.getUpdatedDate());
    }

    /**
     * Copies a server geofence into the geofence library's entity, with the owning site id passed
     * as the last argument.
     */
    public static GeoFenceMaster toGeoFenceMaster(GeoFencing geoFencing, int casinosiId) {
        return new GeoFenceMaster(geoFencing.getId(),
                geoFencing.getName(),
                geoFencing.getLattitude(),
                geoFencing.getLongitude(),
                geoFencing.getRadius(),
                geoFencing.getCreatedDate(),
                geoFencing.getUpdatedDate(),
                casinosiId);
    }

    /**
     * Three outcomes: online starts anonymous sign-in; offline with no stored start time shows the
     * no-internet dialog, whose Retry calls back into this method; offline with a start time goes
     * straight to loadCasinoSiteData.
     */
    private void checkConnectionAndLoad() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            signInFirebase();
        } else {
            if (CasinoSettings.getInstance().getStartTime(this, getString(R.string.DEFAULT_TIME)).isEmpty()) {
                showNoInternetDialog();
            } else {
                loadCasinoSiteData();
            }
        }
    }

    /**
     * Reached from both load onComplete callbacks, from the cached-data shortcut in
     * loadCasinoSiteData, and from a failed message load. Every call logs timing and reconfigures
     * all fences before branching. A flag 1 call that falls back to 3 therefore runs the timing
     * log and fence setup a second time.
     */
    private void navigateAfterLoad(int flag) {

        logLoadTime();

        // set default status after refreshing
        CasinoSettings.getInstance().setAllDefAssetsDownloaded(this, true);

        // Configure Fences and Beacons
        List<BeaconMaster> allBeaconMasters = new ArrayList<>();
        // Entities from all sites are gathered into single lists, so each manager is configured
        // once with the full set. If no site has beacons or geofences, empty lists are passed.
        List<GeoFenceMaster> allGeoFenceMasters = new ArrayList<>();
        List<CasinoSiteCollection> casinoSiteList = CasinoSiteManager.getInstance().getCasinoSiteList();

        // The site list comes from the manager's current state, which the preceding load has just
        // filled.
        for (int i = 0; i < casinoSiteList.size(); i++) {
            CasinoSiteCollection casinoSiteCollection = casinoSiteList.get(i);
            List<Beacon> beaconList = casinoSiteCollection.getBeacons();
            // create micro fence entity
            if (beaconList != null) {
                for (Beacon beacon : beaconList) {
                    BeaconMaster beaconMaster = toBeaconMaster(beacon, (int) casinoSiteCollection.getId());
                    allBeaconMasters.add(beaconMaster);
                }
            }

            // create geo-fence entity
            List<GeoFencing> geoFencings = casinoSiteCollection.getGeoFencing();
            if (geoFencings != null) {
                for (GeoFencing geoFencing : geoFencings) {
                    GeoFenceMaster geoFenceMaster = toGeoFenceMaster(geoFencing, (int) casinoSiteCollection.getId());
                    allGeoFenceMasters.add(geoFenceMaster);
                }
            }
        }

        // Beacons go to CasinoBeaconManager and geofences go to CasinoGeoFenceManager, the latter
        // with this activity as context.
        CasinoBeaconManager.getInstance().configureMicroFence(allBeaconMasters);
        CasinoGeoFenceManager.getInstance().configureGeoFences(this, allGeoFenceMasters);
        // Fills the bar to 100 over 800 ms. The 1 s navigation delays below are longer, so the
        // fill can finish before the screen changes.
        animateProgress(100, 800);

        // Flag 1 means the activity was launched from a notification and 3 means a normal launch.
        // For flag 2 this method starts no activity. Flag 1 with MessageId "0" takes the normal path.
        switch (flag) {
            case 1:
                // The notification's "MessageId" extra is compared with "0"; any other value opens
                // the inbox message through loadMessageAndOpen.
                if (!getIntent().getStringExtra("MessageId").equals("0"))
                    loadMessageAndOpen();
                else
                    navigateAfterLoad(3);
                break;
            case 2:
                break;
            case 3:
                // With a site selected, the next screen depends on whether the user is logged in
                // for that site: the dashboard if logged in, otherwise login. Either way this
                // screen finishes after 1 s.
                if (CasinoSettings.getInstance().hasSelectedCasinoSite(this)) {
                    if (CasinoUserManager.getInstance().getIsUserLoggedIn(this, CasinoSettings.getInstance().getSelectedCasinoSiteId(SplashActivity.this))) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                                finish();
                            }
                        }, 1000);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                finish();
                            }
                        }, 1000);
                    }
                    // These three preloads run only when a site is selected. They start right
                    // away, during the 1 s delay, and their callbacks do nothing beyond error
                    // handling or logging.
                    loadHotSlots();
                    loadSlotFinder();
                    loadCalendarEvents();
                } else {
                    // Without a selected site, the user is sent to site selection and none of the
                    // preloads run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SplashActivity.this, CasinoSiteSelectionActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);
                }
                break;
        }
    }

    /**
     * Only ever moves the bar forward. For example, with progress at 40, a call of (29, 7000) does
     * nothing, while (70, 400) cancels any running fill and animates from 40 to 70 over 400 ms
     * with a decelerating curve. This keeps the slow initial fill from pulling back progress that
     * the downloads have already reported.
     */
    private void animateProgress(int current, long duration) {
        Log.e("PROGRESS::", "onProgressUpdate ::  " + progressBar.getProgress() + " Current: " + current);
        if (current > progressBar.getProgress()) {
            cancelProgressAnimation();
            // ObjectAnimator drives the bar's "progress" property through setProgress, starting
            // from the bar's current value.
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), current);
            progressAnimator.setDuration(duration);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.start();
        }
    }

    /**
     * Chooses a dialog for a NetError from the site data request. Each text comes from
     * getMobileMessage, given a message key, a default message, a default title and the selected
     * site id. Codes 1001 and 3002 show the same internet-not-available text but differ in their
     * button: 1001 reloads site data, while 3002 retries failed downloads. Code 3003 uses the
     * file-not-found text and also retries downloads. Any other code shows the server-timeout text
     * and reloads site data.
     */
    private void showErrorDialog(NetError error) {
        String title;
        String message;
        String positiveText;
        SimpleDialog.SimpleDialogListener simpleDialogListener;

        // The full error, including body and detail, is logged before the dialog is chosen.
        Logger.getInstance().log("@@@", "onError message :: " + error.getMessage() + ", errorCode :: " + error.getErrorCode() + ", errorBody :: " + error.getErrorBody() + ", errorBody :: " + error.getErrorDetail());

        if (error.getErrorCode() == 1001) {
            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage
                    (getString(R.string.message_internet_not_available),
                            getString(R.string.msg_internet_not_available),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            title = message1.getTitle();
            message = message1.getMessage();
            positiveText = getString(R.string.retry);
            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    loadCasinoSiteData();
                }
            };

        } else if (error.getErrorCode() == 3002) {
            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage
                    (getString(R.string.message_internet_not_available),
                            getString(R.string.msg_internet_not_available),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            title = message1.getTitle();
            message = message1.getMessage();
            positiveText = getString(R.string.retry);
            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    retryDownloads();
                }
            };
        } else if (error.getErrorCode() == 3003) {
            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage
                    (getString(R.string.spalsh_download_file_not_found),
                            getString(R.string.msg_spalsh_download_file_not_found),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            title = message1.getTitle();
            message = message1.getMessage();
            positiveText = getString(R.string.retry);
            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    retryDownloads();
                }
            };

        } else {
            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage
                    (getString(R.string.message_unable_to_load_data_server_timeout),
                            getString(R.string.msg_server_connection_error),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            title = message1.getTitle();
            message = message1.getMessage();
            positiveText = getString(R.string.retry);
            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    loadCasinoSiteData();
                }
            };
        }
        // Every branch sets all four values before this call, so exactly one single-button dialog
        // is shown per error.
        DialogUtils.showAlertDialog(this, title, message, positiveText, simpleDialogListener);
    }

    /**
     * Stores the user on the application object. Null is stored as well, which keeps the
     * getUser_2() check in onCreate on the sign-in path at the next launch.
     */
    private void cacheUser(FirebaseUser user) {
        // cache this user
        ((JohnnyZApplication) getApplicationContext()).setUser(user);

    }

    /**
     * Retry reruns checkConnectionAndLoad, so the network is rechecked and sign-in is attempted
     * again if it is now available. Cancel finishes this activity.
     */
    private void showNoInternetDialog() {
        DialogUtils.showConfirmationDialog(this, getString(R.string.dialog_title_default), getString(R.string.msg_internet_not_available), getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {
                checkConnectionAndLoad();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        });
    }


    /**
     * Error dialog for downloadDefaultAssets2. Unlike showErrorDialog, every branch's button only
     * retries failed downloads. Code 3002 picks the internet-not-available text, and every other
     * code picks the server-timeout text.
     */
    private void showDownloadErrorDialog(NetError error) {
        String title;
        String message;
        String positiveText;
        SimpleDialog.SimpleDialogListener simpleDialogListener;

        Logger.getInstance().log("@@@", "onError message :: " + error.getMessage() + ", errorCode :: " + error.getErrorCode() + ", errorBody :: " + error.getErrorBody() + ", errorBody :: " + error.getErrorDetail());

        if (error.getErrorCode() == 3002) {
            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage(
                    getString(R.string.message_internet_not_available),
                    getString(R.string.msg_internet_not_available),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            title = message1.getTitle();
            message = message1.getMessage();
            positiveText = getString(R.string.retry);
            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    retryDownloads();
                }
            };

        } else {
            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage
                    (getString(R.string.message_unable_to_load_data_server_timeout),
                            getString(R.string.msg_server_connection_error),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            title = message1.getTitle();
            message = message1.getMessage();
            positiveText = getString(R.string.retry);
            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    retryDownloads();

                }
            };
        }
        DialogUtils.showAlertDialog(this, title, message, positiveText, simpleDialogListener);
    }


    /**
     * Falls back to a fresh FirebaseAuth instance if the field is unset. The listener is
     * registered with this activity as its scope, so Firebase removes it when the activity stops.
     */
    private void signInFirebase() {
        if (firebaseAuth == null) {
            firebaseAuth = FirebaseAuth.getInstance();
        }

        firebaseAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {

                if (task.isSuccessful()) {
                    Log.d(className, "signIn : success");
                    // On success the signed-in user is read from the auth object rather than from
                    // the task result and cached for later launches.
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    cacheUser(user);
                    // Loading starts here only if a start time is already stored. Otherwise
                    // nothing loads until the "time_token" broadcast reaches timeTokenReceiver.
                    if (!CasinoSettings.getInstance().getStartTime(SplashActivity.this, getString(R.string.DEFAULT_TIME)).isEmpty()) {
                        loadCasinoSiteData();
                    }
                } else {
                    Log.w(className, "signIn : failure", task.getException());
                    // Caching null keeps getUser_2() null, so the next launch goes through sign-in
                    // again. On failure the user can retry sign-in or close the app.
                    cacheUser(null);
                    showNoInternetDialog();
                }
            }

        });
    }

    /**
     * Reports load time under "FirstTimeLoad" when firstTimeLoad was set in onCreate, otherwise
     * under "ConsecutiveLoadTime", both in the "Splash" category.
     */
    private void logLoadTime() {
        long loadTime = NetworkUtils.getElapsedTime(loadStartTime);
        String slotName = firstTimeLoad ? "FirstTimeLoad" : "ConsecutiveLoadTime";
        AnalyticsTracker.trackTiming(this, slotName, "Splash", loadTime);
    }

    /**
     * Sends a server request when any of these holds: no sites are cached, the network is up, or
     * default assets are not all downloaded. Only the case of being offline with sites cached and
     * assets complete skips the request. For example, offline with three cached sites and the
     * asset flag true, the screen navigates after 400 ms using cached data; offline with an empty
     * list, the request is still sent.
     */
    private void loadCasinoSiteData() {
        if (CasinoSiteManager.getInstance().getCasinoSiteList().isEmpty() || NetworkUtils.isNetworkAvailable(this) || !CasinoSettings.getInstance().isAllDefAssetsDownloaded(this)) {
            // The slow fill toward 29 starts only when online, so an offline request gets no early
            // bar movement.
            if (NetworkUtils.isNetworkAvailable(this))
                animateProgress(29, 7000);

            BaseRequest baseRequest = new BaseRequest(6, "com.calsarel.clubz");
            String token = CasinoUserManager.getInstance().getDeviceToken(this);
            // The request carries the stored user id, which is blank on a first launch, the device
            // token and the base request, plus the values 29, 70 and true. Outcomes come back
            // through four callbacks: onSuccess for the result code, onProgressUpdate for the bar,
            // onComplete for navigation and onError for the error dialog.
            CasinoSiteManager.getInstance().requestCasinoSiteDataWithDeviceInfo(this, CasinoUserManager.getInstance().getUserId(this), token, baseRequest, 29, 70, true, new CasinoSiteWithUserIdCallback() {
                @Override
                public void onSuccess(boolean result, String userId, int errorCode, String errorDescription) {
                    Logger.getInstance().log("Casino Site List::", "onSuccess result :: " + result + ", errorCode :: " + errorCode + ", errorDescription :: " + errorDescription);

                    String title;
                    String message;
                    String positiveText;
                    String negativeText;
                    SimpleDialog.SimpleDialogListener simpleDialogListener;
                    ConfirmationDialog.ConfirmationListener confirmationListener;

                    // A false result always ends in a dialog and never navigates from here. Codes
                    // 1 and 403 both show the logged-out message: 1 clears user data and opens
                    // login, while 403 calls forceLogout.
                    if (!result) {
                        if (errorCode == 1) {
                            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user), getString(R.string.you_are_logout_please_login_again), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(SplashActivity.this));
                            title = message1.getTitle();
                            message = message1.getMessage();
                            positiveText = getString(R.string.ok);
                            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                                @Override
                                public void onButtonClick() {
                                    NetworkUtils.clearUserData(SplashActivity.this);
                                    NetworkUtils.openLoginScreen(SplashActivity.this);
                                }
                            };
                            DialogUtils.showAlertDialog(SplashActivity.this, title, message, positiveText, simpleDialogListener);
                        } else if (errorCode == 403) {
                            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user), getString(R.string.you_are_logout_please_login_again), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(SplashActivity.this));
                            title = message1.getTitle();
                            message = message1.getMessage();
                            positiveText = getString(R.string.ok);
                            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                                @Override
                                public void onButtonClick() {
                                    NetworkUtils.forceLogout(SplashActivity.this);
                                }
                            };
                            DialogUtils.showAlertDialog(SplashActivity.this, title, message, positiveText, simpleDialogListener);
                        } else if (errorCode == 103) {
                            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_app_version_not_supported), getString(R.string.application_version_not_supported), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(SplashActivity.this));

                            // A non-empty server description replaces the default message, so the
                            // server can word the unsupported-version notice itself.
                            message = DateUtil.isEmpty(errorDescription) ? message1.getMessage() : errorDescription;

                            // Update opens the store and finishes; Cancel finishes. No path from
                            // this dialog continues loading.
                            title = message1.getTitle();
                            positiveText = getString(R.string.update);
                            negativeText = getString(R.string.cancel);
                            confirmationListener = new ConfirmationDialog.ConfirmationListener() {
                                @Override
                                public void onPositiveClick() {
                                    openPlayStore();
                                }

                                @Override
                                public void onNegativeClick() {
                                    finish();
                                }
                            };
                            DialogUtils.showConfirmationDialog(SplashActivity.this, title, message, positiveText, negativeText, confirmationListener);
                        } else if (errorCode == 7) {
                            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_ip_blocked), getString(R.string.msg_ip_blocked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(SplashActivity.this));
                            title = message1.getTitle();
                            message = message1.getMessage();
                            positiveText = getResources().getString(R.string.ok);
                            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                                @Override
                                public void onButtonClick() {
                                    finish();
                                }
                            };
                            DialogUtils.showAlertDialog(SplashActivity.this, title, message, positiveText, simpleDialogListener);
                        } else if (errorCode == 8) {
                            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_user_id_blocked), getString(R.string.msg_user_id_blocked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(SplashActivity.this));
                            title = message1.getTitle();
                            message = message1.getMessage();
                            positiveText = getResources().getString(R.string.ok);
                            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                                @Override
                                public void onButtonClick() {
                                    finish();
                                }
                            };
                            DialogUtils.showAlertDialog(SplashActivity.this, title, message, positiveText, simpleDialogListener);
                        } else {
                            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_server_timeout), getString(R.string.msg_server_connection_error), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(SplashActivity.this));
                            title = message1.getTitle();
                            message = message1.getMessage();
                            positiveText = getString(R.string.retry);
                            simpleDialogListener = new SimpleDialog.SimpleDialogListener() {
                                @Override
                                public void onButtonClick() {
                                    loadCasinoSiteData();
                                }
                            };
                            DialogUtils.showAlertDialog(SplashActivity.this, title, message, positiveText, simpleDialogListener);
                        }
                    } else {
                        // The server's user id is saved only when none is stored, so an existing
                        // id is never overwritten by the response.
                        if (CasinoUserManager.getInstance().getUserId(SplashActivity.this).trim().isEmpty())
                            CasinoUserManager.getInstance().setUserId(SplashActivity.this, userId);
                        // Once a user id exists, an unregistered device uploads its token here,
                        // covering the case where the fcmToken broadcast came before the id was
                        // known.
                        if (!CasinoUserManager.getInstance().getIsUserRegistered(SplashActivity.this) && !CasinoUserManager.getInstance().getUserId(SplashActivity.this).isEmpty()) {
                            updateDeviceToken();
                        }

                        // Code 104 shows the update-available dialog. Update opens the store,
                        // while Continue applies any notification site choice and then downloads
                        // default assets, whose completion navigates. Every other success code
                        // only applies the notification site choice, and navigation then comes
                        // from onComplete.
                        if (errorCode == 104) {
                            MobileMessage message1 = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_app_update_available), getString(R.string.application_update_avaialable), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(SplashActivity.this));
                            message = DateUtil.isEmpty(errorDescription) ? message1.getMessage() : errorDescription;
                            title = message1.getTitle();
                            positiveText = getString(R.string.update);
                            negativeText = getString(R.string.continue_);
                            confirmationListener = new ConfirmationDialog.ConfirmationListener() {
                                @Override
                                public void onPositiveClick() {
                                    openPlayStore();
                                }

                                @Override
                                public void onNegativeClick() {
                                    loadHotSlotsSelection();
                                    downloadDefaultAssets2();
                                }
                            };
                            DialogUtils.showConfirmationDialog(SplashActivity.this, title, message, positiveText, negativeText, confirmationListener);
                        } else {
                            loadHotSlotsSelection();
                        }
                    }
                }

                @Override
                public void onProgressUpdate(float v, String s, String s1) {
                    Logger.getInstance().log("@@@", "onProgressUpdate :: " + v);
                    // Reported progress is truncated to an int and animated over 400 ms; for
                    // example, 45.8 moves the bar to 45. animateProgress drops values that are not
                    // ahead of the bar.
                    animateProgress((int) v, 400);
                }

                @Override
                public void onComplete() {

                    Logger.getInstance().log("@@@", "onDefaultAssetSucceed");
                    // Completion takes notification launches to flag 1 and all others to flag 3.
                    navigateAfterLoad(fromNotification ? 1 : 3);

                }

                @Override
                public void onError(NetError error) {
                    // The bar is stopped first, so it does not keep filling behind the error
                    // dialog. handleNetError runs before the dialog is shown.
                    cancelProgressAnimation();
                    NetworkUtils.handleNetError(SplashActivity.this, error);
                    showErrorDialog(error);
                }
            });
        } else {
            // Cached-data shortcut: no request is made, and navigation runs after 400 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateAfterLoad(fromNotification ? 1 : 3);
                }
            }, 400);
        }
    }

    /**
     * Only reached from the Continue button of the update-available dialog. It passes the same 29
     * and 70 values as the site request. onSuccess is empty, completion navigates just like the
     * site load, and errors use the download error dialog.
     */
    private void downloadDefaultAssets2() {
        CasinoSiteManager.getInstance().downloadDefaultAssets(this, 29, 70, new CasinoSiteCallback() {
            @Override
            public void onSuccess(boolean result, int errorCode, String errorDescription) {

            }

            @Override
            public void onProgressUpdate(float v, String s, String s1) {
                Logger.getInstance().log("@@@", "onProgressUpdate :: " + v);
                animateProgress((int) v, 400);
            }

            @Override
            public void onComplete() {

                Logger.getInstance().log("@@@", "onDefaultAssetSucceed");
                navigateAfterLoad(fromNotification ? 1 : 3);
            }

            @Override
            public void onError(NetError error) {
                NetworkUtils.handleNetError(SplashActivity.this, error);
                showDownloadErrorDialog(error);
            }
        });
    }

    /**
     * Asks CasinoSiteManager to retry the files whose download failed; no new callback is attached
     * here.
     */
    private void retryDownloads() {
        CasinoSiteManager.getInstance().retryFailedDownloadedFiles();
    }

    /**
     * For a notification launch whose "CasinoSiteId" extra is not "0", this selects the cached
     * site whose id, turned into a string, matches the extra case-insensitively. For example, the
     * extra "12" selects the site with id 12. If no site matches, the previous selection stays.
     */
    private void loadHotSlotsSelection() {
        if (fromNotification && !getIntent().getStringExtra("CasinoSiteId").equalsIgnoreCase("0")) {

            String casinoSiteId = getIntent().getStringExtra("CasinoSiteId");
            for (CasinoSiteCollection casinoSiteCollection : CasinoSiteManager.getInstance().getCasinoSiteList()) {
                if (String.valueOf(casinoSiteCollection.getId()).equalsIgnoreCase(casinoSiteId)) {
                    CasinoSettings.getInstance().setSelectedCasinoSiteId(this, (int) casinoSiteCollection.getId());
                    break;
                }
            }
        }
    }

    /**
     * Tries the store app's market: URI first and falls back to the web listing when no activity
     * handles it. The screen then finishes in both cases, so loading does not go on behind the
     * store.
     */
    private void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calsarel.clubz")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calsarel.clubz")));
        }
        finish();
    }

    /**
     * Requested only when the hot slots feature is enabled for the selected site. Success is
     * ignored, and errors go only to handleNetError, so a failure here never blocks navigation.
     */
    private void loadHotSlots() {
        if (CasinoSiteManager.getInstance().isFeatureAvailable(getString(R.string.hotslots_identifier), CasinoSettings.getInstance().getSelectedCasinoSiteId(this))) {
            CasinoSettings.getInstance().requestHotSlots(this, HttpNetworkWrapper.getInstance(), CasinoSettings.getInstance().getSelectedCasinoSiteId(this), RequestFactory.createDefaultRequest(), new NetworkListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(NetError error) {
                    NetworkUtils.handleNetError(SplashActivity.this, error);
                }
            });
        }
    }

    /**
     * Unregisters the two receivers registered in onCreate, so no broadcast can start a load or
     * token upload on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fcmTokenReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timeTokenReceiver);
        super.onDestroy();
    }

    /**
     * Unlike the hot slots and event checks, the feature check here uses only the identifier, not
     * the selected site. Errors are only logged.
     */
    private void loadSlotFinder() {

        if (CasinoSiteManager.getInstance().isSlotFinder(getString(R.string.slotfinder_identifier))) {
            SlotFinderManager.getInstance().getSlotFinderList(this, CasinoSettings.getInstance().getSelectedCasinoSiteId(this), 6, "com.calsarel.clubz", CasinoUserManager.getInstance().getUserId(this), new GetSlotFinderCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(NetError netError) {
                    Logger.getInstance().log("@@@", "onError message :: " + netError.getMessage() + ", errorCode :: " + netError.getErrorCode() + ", errorBody :: " + netError.getErrorBody() + ", errorBody :: " + netError.getErrorDetail());
                }
            });
        }
    }

    /**
     * Uploads the currently stored device token. Success only logs, and failure goes to
     * handleNetError, so the caller's flow never waits on this call.
     */
    private void updateDeviceToken() {
        BaseRequest baseRequest = new BaseRequest(6, "com.calsarel.clubz");
        CasinoUserManager.getInstance().requestUpdateDeviceToken(this, CasinoUserManager.getInstance().getDeviceToken(this), baseRequest, new UpdateDeviceTokenCallback() {
            @Override
            public void onSuccess() {
                Logger.getInstance().log("User Register:: ", "OnSuccess");
            }

            @Override
            public void onError(NetError error) {
                Logger.getInstance().log("Error: ", error.getErrorDetail());
                NetworkUtils.handleNetError(SplashActivity.this, error);
            }
        });
    }

    /**
     * Caches the Firebase user when one is signed in; a null user is not cached here, so any
     * earlier cached value stays.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (firebaseAuth == null) {
            firebaseAuth = FirebaseAuth.getInstance();
        }


        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if (currentUser != null) {
            cacheUser(currentUser);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Creates a ContextHolder with this activity on every resume; the instance itself is not kept
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new ContextHolder(this);
    }

    /**
     * The null check covers errors that arrive before animateProgress has created any animator.
     */
    private void cancelProgressAnimation() {
        if (progressAnimator != null)
            progressAnimator.cancel();
    }

    /**
     * Fetches the inbox for the selected site, which loadHotSlotsSelection may already have
     * switched to the notification's site. On success it opens the dashboard with the notification
     * extras, with no transition animation, and finishes this screen. On failure it falls back to
     * normal navigation with flag 3.
     */
    private void loadMessageAndOpen() {

        int casinoSiteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(this);
        InboxManager.getInstance().getMessageList(this, casinoSiteId, 6, CasinoUserManager.getInstance().getPlayerData(this, casinoSiteId), CasinoUserManager.getInstance().getUserId(this), "com.calsarel.clubz", new ResponseCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
                intent.putExtra("fromNotification", fromNotification);
                intent.putExtra("MessageId", getIntent().getStringExtra("MessageId"));
                // The site id is passed as a string, matching the string form of the
                // "CasinoSiteId" extra read in loadHotSlotsSelection.
                intent.putExtra("CasinoSiteId", String.valueOf(casinoSiteId));
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }

            @Override
            public void onError(NetError error) {
                NetworkUtils.handleNetError(SplashActivity.this, error);
                navigateAfterLoad(3);
            }
        });
    }

    /**
     * Requested only when the event feature is enabled for the selected site. Success is ignored,
     * and errors go only to handleNetError.
     */
    private void loadCalendarEvents() {
        if (CasinoSiteManager.getInstance().isFeatureAvailable(getString(R.string.event_identifier), CasinoSettings.getInstance().getSelectedCasinoSiteId(this))) {

            BaseRequest baseRequest = new BaseRequest(6, "com.calsarel.clubz");
            // The selected site id is read once for the player data lookup, and read again for the
            // site argument of the request.
            int selectedCasinoSiteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(this);
            CalendarEventManager.getInstance().getCalendarEventList(SplashActivity.this, CasinoSettings.getInstance().getSelectedCasinoSiteId(this), baseRequest, CasinoUserManager.getInstance().getPlayerData(this, selectedCasinoSiteId), CasinoUserManager.getInstance().getUserId(this), new GetEventCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(NetError error) {
                    NetworkUtils.handleNetError(SplashActivity.this, error);
                }
            });
        }
    }

}
