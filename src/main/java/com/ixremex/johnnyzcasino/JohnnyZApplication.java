/*
 * Wires up the app's singleton managers and serves as their shared listener for beacon and
 * geofence events. onCreate restores the app id, starts Crashlytics unless the device brand is
 * "generic", and initialises all managers only when a start time was stored by an earlier run.
 * Otherwise setUser runs applyRemoteConfig, which reads values from the Firebase database into
 * CasinoSettings and then calls fetchRemoteConfig, whose first-run download stores the kit and
 * runs initManagers. Connectivity changes trigger a beacon upload, and turning GPS on restarts
 * geofencing. Most listener callbacks are empty; network errors go to NetworkUtils.handleNetError.
 */
package com.ixremex.johnnyzcasino;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.calsarel.beaconmodule.database.dbEntity.BeaconMaster;
import com.calsarel.beaconmodule.interfaces.BeaconManagerListener;
import com.calsarel.beaconmodule.manager.CasinoBeaconManager;
import com.calsarel.clubz.R;
import com.calsarel.eventlibrary.manager.CalendarEventManager;
import com.calsarel.inboxlibrary.manager.InboxManager;
import com.calsarel.slotfinderlibrary.manager.SlotFinderManager;
import com.ixremex.geofencelibrary.database.dbentity.GeoFenceMaster;
import com.ixremex.geofencelibrary.interfaces.GeoFenceManagerListener;
import com.ixremex.geofencelibrary.managers.CasinoGeoFenceManager;
import com.ixremex.johnnyzcasino.config.AppConfig;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.CipherUtil;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.PlayerData;
import com.ixremex.promotionlibrary.manager.CasinoPromotionManager;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Custom Application class, backbone of the application.
 * <p>
 * All the Services, DB handler, Global objects etc. can be declared in this class
 * in order to increase the functionality of application by allowing us to persist data across
 * the lifetime of application.
 */

public class JohnnyZApplication extends MultiDexApplication implements BeaconManagerListener, GeoFenceManagerListener {

    private final static String LOG_TAG = JohnnyZApplication.class.getSimpleName();
    private static JohnnyZApplication instance;
    private long startTime;
    private final String className = JohnnyZApplication.class.getSimpleName();


    /**
     * Registered in onCreate for provider changes; geofencing restarts only when GPS is enabled
     * after the change, and the location service is looked up through the application, not the
     * broadcast's context.
     */
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null && action.equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Log.i(className,"Location is turned on");

                    CasinoGeoFenceManager.getInstance().startGeoFencing(context);

                } else {
                    Log.i(className,"Location is turned off");
                }
            }
        }
    };

    /**
     * Returns the object stored by onCreate; if called before that, it creates and caches a new
     * instance itself.
     */
    public static JohnnyZApplication getInstance() {
        if (instance == null) {
            instance = new JohnnyZApplication();
        }
        return instance;
    }

    /**
     * Downloads the kit file from remote storage. When {@code first} is true the kit is stored
     * and all the singleton managers are initialised through initManagers.
     * <p>
     *
     * @param first true if no start time was stored before the config was applied
     **/
    private void fetchRemoteConfig(final boolean first) {
        // The stored stop-time value is used as the Firebase Storage path, and the download is
        // capped at 1024 * 1024 bytes, so a larger file fails the task and only the failure
        // listener runs.
        String startTime = CasinoSettings.getInstance().getStopTime(this, getString(R.string.DEFAULT_TIME));

        FirebaseStorage.getInstance().getReference().child(startTime)
                .getBytes(1024 * 1024)
                .addOnSuccessListener(new OnSuccessListener<byte[]>() {
                    @Override
                    public void onSuccess(byte[] bytes) {
                        // When first is false the downloaded bytes are discarded, leaving the
                        // stored kit and the managers as they were.
                        if (first) {
                            String kit = NetworkUtils.bytesToString(bytes);

                            // The kit must be stored before initManagers, which reads it back
                            // through getStopEnd to build the network layer.
                            CasinoSettings.getInstance().setStopEnd(getApplicationContext(), kit, getString(R.string.DEFAULT_TIME));

                            initManagers();

                            // A local "time_token" broadcast lets in-app receivers know that
                            // first-run initialisation has just run.
                            Intent intent = new Intent("time_token");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Log.e("File", exception.getMessage());
            }
        });
    }

    /**
     * The network wrapper is set up first from the stored kit bytes, start time and site timeout,
     * and every manager after it receives HttpNetworkWrapper.getInstance(). Each step resets the
     * startTime field to log its own duration in milliseconds.
     */
    private void initManagers() {
        CasinoSettings.getInstance().getImageBaseUrl(getApplicationContext(), getString(R.string.DEFAULT_TIME));

        // A failure while building the network wrapper is printed and swallowed, so the managers
        // below are still initialised.
        try {

            startTime = System.currentTimeMillis();
            InputStream inputStream;

            String key = CasinoSettings.getInstance().getStopEnd(this, getString(R.string.DEFAULT_TIME));
            byte[] keyByte = NetworkUtils.stringToBytes(key);

            inputStream = new ByteArrayInputStream(keyByte);

             HttpNetworkWrapper.getInstance().init(this, inputStream, CasinoSettings.getInstance().getStartTime(this, getString(R.string.DEFAULT_TIME)), CasinoSiteManager.getInstance().getNetworkRequestTimeOut(this));
            Log.i(LOG_TAG,"Network time : "+(System.currentTimeMillis()-startTime));

        } catch (Exception e) {
            e.printStackTrace();
        }

        startTime = System.currentTimeMillis();
        CasinoUserManager.getInstance().init(getApplicationContext(), getApplicationContext().getString(R.string.DEFAULT_TIME), AppConfig.appId, HttpNetworkWrapper.getInstance());
        CasinoUserManager.getInstance().setCacheMode(1);
        Log.i(LOG_TAG,"UserManager time : "+(System.currentTimeMillis()-startTime));

        startTime = System.currentTimeMillis();
        // siteIds is declared further down but is already assigned here, because field
        // initialisers run when the object is constructed.
        CasinoSiteManager.getInstance().init(this, AppConfig.appId, HttpNetworkWrapper.getInstance(), getString(R.string.folder_name), siteIds);
        Log.i(LOG_TAG,"SiteManager time : "+(System.currentTimeMillis()-startTime));

        startTime = System.currentTimeMillis();
        // This object is passed as the beacon listener here and as the geofence listener below,
        // which is why it implements both listener interfaces.
        CasinoBeaconManager.getInstance().init(this, HttpNetworkWrapper.getInstance(), AppConfig.appId, this);

        Log.i(LOG_TAG,"BeaconManager time : "+(System.currentTimeMillis()-startTime));

        startTime = System.currentTimeMillis();
        CasinoGeoFenceManager.getInstance().init(this, AppConfig.appId, HttpNetworkWrapper.getInstance(), this);

        Log.i(LOG_TAG,"GeoManager time : "+(System.currentTimeMillis()-startTime));

        startTime = System.currentTimeMillis();
        InboxManager.getInstance().init(this, AppConfig.appId, HttpNetworkWrapper.getInstance());

        Log.i(LOG_TAG,"InboxManager time : "+(System.currentTimeMillis()-startTime));

        startTime = System.currentTimeMillis();
        CasinoPromotionManager.getInstance().init(this, AppConfig.appId, HttpNetworkWrapper.getInstance(), getString(R.string.folder_name));

        Log.i(LOG_TAG,"PromotionManager time : "+(System.currentTimeMillis()-startTime));

        startTime = System.currentTimeMillis();
        SlotFinderManager.getInstance().init(this.getApplicationContext(), AppConfig.appId, HttpNetworkWrapper.getInstance());

        Log.i(LOG_TAG,"SlotManager time : "+(System.currentTimeMillis()-startTime));


        startTime = System.currentTimeMillis();
        CalendarEventManager.getInstance().init(this, AppConfig.appId, HttpNetworkWrapper.getInstance());

        Log.i(LOG_TAG,"EventManager time : "+(System.currentTimeMillis()-startTime));

    }

    /**
     * Fixed site ids handed to CasinoSiteManager.init.
     */
    private int[] siteIds = new int[]{1, 2, 3, 4, 5, 7, 10};

    /**
     * Null until setUser stores a Firebase user.
     */
    private UserInfo user = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance returns the system-created application from this point on.
        instance = this;

        // Set the app Id stored from the previously applied remote config.
        AppConfig.setAppId(CasinoSettings.getInstance().getImageBaseUrl(getApplicationContext(), getString(R.string.DEFAULT_TIME)));

        // A local variable, separate from the startTime field that initManagers uses for its
        // timings.
        long startTime = System.currentTimeMillis();

        // Initializing Fabric
        if (!Build.BRAND.toLowerCase().equals("generic")) {
            // Crashlytics starts only when the lowercased device brand is not "generic".
            Fabric.with(this, new Crashlytics());
            Log.i(LOG_TAG, "Crashlytics time : " + (System.currentTimeMillis() - startTime));
        }

        // Applying remote config.
        if (user != null) {
            applyRemoteConfig(user);
        }


        // An empty stored start time means remote config has never been applied, so manager setup
        // waits for the first-run path in fetchRemoteConfig.
        String startTimeStr = CasinoSettings.getInstance().getStartTime(this, getString(R.string.DEFAULT_TIME));

        // Calling Managers init() to initialize them.
        if (!startTimeStr.isEmpty()) {
            initManagers();
        }

        if (!Build.BRAND.toLowerCase().equals("generic")) {
            long microGeoStart = System.currentTimeMillis();

            Log.i(LOG_TAG, "Micro-Geo time : " + (System.currentTimeMillis() - microGeoStart));

        }

        // Registered from code because newer Android versions deliver CONNECTIVITY_ACTION only to
        // context-registered receivers.
        IntentFilter internetIntentFilter = new IntentFilter();
        internetIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, internetIntentFilter);

        IntentFilter locationIntentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(locationReceiver, locationIntentFilter);
    }

    /**
     * Handles all network changes
     **/
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        // Runs on every connectivity broadcast, for both connect and disconnect, and asks the
        // beacon manager to upload its stored data; geofence data is not posted here.
        public void onReceive(Context context, Intent intent) {

            CasinoBeaconManager.getInstance().postMicroFenceDataOnServer(context);
        }
    };

    /**
     * Calls startGeofencing from {@link CasinoGeoFenceManager}
     **/
    public void startGeoFencing2(Context context) {

        // Devices whose brand is "generic" skip geofencing entirely, and without the fine location
        // permission the method returns without starting it.
        if (!Build.BRAND.toLowerCase().equals("generic")) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            CasinoGeoFenceManager.getInstance().startGeoFencing(context);
        }
    }

    /**
     * Reads the config values from the Firebase database, stores them and fetches the kit file.
     *
     * @param config Current Firebase auth user; nothing is done when null.
     **/
    public void applyRemoteConfig(UserInfo config) {

        // Applying remote config.
        if (config != null) {

            // Reads the whole database root once; the listener fires a single time and is then
            // removed.
            FirebaseDatabase database = FirebaseDatabase.getInstance();

            database.getReference().addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    String startTimer = snapshot.child("start").getValue(String.class);
                    String kitStart = snapshot.child("kitStart").getValue(String.class);
                    // kitEnd is decrypted with kitStart through CipherUtil.decryptOrDefault, and
                    // the result is what gets stored as the start time below.
                    String kitEnd = CipherUtil.decryptOrDefault(snapshot.child("kitEnd").getValue(String.class), kitStart, "isLogRequired");

                    String stop = snapshot.child("stop").getValue(String.class);
                    String appId = snapshot.child("36Ey1QC8QU").getValue(String.class);

                    // The app id is applied at once and also persisted through setImageBaseUrl
                    // below, which onCreate reads back into AppConfig on the next launch.
                    AppConfig.setAppId(appId);

                    boolean startTimeFlag = false;
                    String startTime = CasinoSettings.getInstance().getStartTime(getApplicationContext(), getString(R.string.DEFAULT_TIME));

                    // The flag is taken before setStartTime overwrites the value, so it reflects
                    // an earlier run. On a first launch the stored "" gives true, so
                    // fetchRemoteConfig stores the kit and calls initManagers; later launches pass
                    // false and the download is ignored.
                    if (startTime.isEmpty()) {
                        startTimeFlag = true;
                    }
                    CasinoSettings.getInstance().setStartTime(getApplicationContext(), kitEnd, getString(R.string.DEFAULT_TIME));
                    // The stop value saved here is the storage path that fetchRemoteConfig reads
                    // next, so it must be stored before that call.
                    CasinoSettings.getInstance().setStopTime(getApplicationContext(), stop, getString(R.string.DEFAULT_TIME));
                    CasinoSettings.getInstance().setImageBaseUrl(getApplicationContext(), appId, getString(R.string.DEFAULT_TIME));

                    fetchRemoteConfig(startTimeFlag);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.e(LOG_TAG, "Remote config read cancelled: " + error.getMessage());
                }
            });

        }
    }

    public void startBeaconMonitoring() {
        CasinoBeaconManager.getInstance().startMicroFencing();
    }

    public void stopBeaconMonitoring() {
        CasinoBeaconManager.getInstance().stopMicroFencing();
    }

    @Override
    public void geoPostOnSuccess() {

    }

    @Override
    public void geoPostOnError(NetError error) {
        // Geofence upload errors use the same handler as beacon upload errors.
        NetworkUtils.handleNetError(this, error);
    }

    @Override
    public void beaconDidEnter(BeaconMaster entity) {

    }

    @Override
    public void beaconDidExit(BeaconMaster entity) {

    }

    @Override
    public void beaconManagerReceivedUpdates(List<BeaconMaster> updates) {

    }

    @Override
    public void beaconPostOnSuccess() {

    }

    @Override
    public void beaconPostOnError(NetError error) {
        NetworkUtils.handleNetError(this, error);
    }

    @Override
    public void onGeoEntered(GeoFenceMaster entity) {

    }

    @Override
    public void onGeoExited(GeoFenceMaster entity) {

    }

    @Override
    public PlayerData getCurrentPlayerData() {

        // Player data for the casino site currently selected in CasinoSettings.
        return CasinoUserManager.getInstance()
                .getPlayerData(
                        this,
                        CasinoSettings.getInstance()
                                .getSelectedCasinoSiteId(this));
    }

    @Override
    public String getUserId_2() {

        return CasinoUserManager
                .getInstance()
                .getUserId(this);
    }

    @Override
    public void onBeaconConfigFailed(BeaconMaster entity, String error) {

    }

    /**
     * Setter method for firebase user's object.
     *
     * @param user firebase user
     **/
    public void setUser(UserInfo user) {
        // Setting a user immediately re-reads remote config; passing null only clears the field,
        // because applyRemoteConfig ignores a null user.
        this.user = user;

        applyRemoteConfig(this.user);
    }

    public UserInfo getUser_2() {
        return this.user;
    }

    @Override
    public BaseRequest getBaseRequest() {
        return new BaseRequest(6, "com.calsarel.clubz");
    }
}
