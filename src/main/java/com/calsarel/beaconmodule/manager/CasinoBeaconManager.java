package com.calsarel.beaconmodule.manager;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.calsarel.beaconmodule.database.dbEntity.BeaconMaster;
import com.calsarel.beaconmodule.database.dbEntity.BeaconStatusHistory;
import com.calsarel.beaconmodule.interfaces.BeaconManagerListener;
import com.calsarel.beaconmodule.utils.BeaconUtility;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;

/**
 * Beacon manager for ranging and monitoring the beacon signals. It uses the AltBeacon package (https://github.com/AltBeacon/android-beacon-library)
 * for beacon scanning (monitoring and ranging i.e. getting beacon RSSI). Region entry/exit from the library only starts or stops ranging;
 * the beacon detection status (Entry and Exit) is decided by this class from the ranged RSSI.
 */
public class CasinoBeaconManager implements BeaconConsumer, RangeNotifier, BootstrapNotifier {
    public static final int BEACON_ANDROID = 1;
    public static final int BEACON_BOTH = 0;
    public static final int BEACON_IOS = 2;
    private static final String LOG_TAG = CasinoBeaconManager.class.getSimpleName();

    private static CasinoBeaconManager mInstance;
    private String baseURL = "";
    private BeaconManagerListener callbacks;
    private BeaconDbManager beaconDbManager;
    private NetworkWrapper mNetworkWrapper;
    private BeaconManager iBeaconManager;
    private Timer mTimer;
    private int timeDelay = 1000;
    private List<BeaconMaster> beaconList = new ArrayList<>();
    private Comparator<Beacon> BEACON_COMPARATOR = new Comparator<Beacon>() {
        @Override
        public int compare(Beacon o1, Beacon o2) {
            // Sorts strongest first. RSSI values are negative dBm, so -60 before -80: compare(-60,
            // -80) = -80 - (-60) = -20.
            return o2.getRssi() - o1.getRssi();
        }
    };

    /**
     * Lazily created on first call; every caller shares this one instance.
     */
    public static CasinoBeaconManager getInstance() {
        if(mInstance == null){
            mInstance = new CasinoBeaconManager();
        }
        return mInstance;
    }

    /**
     * Initialize the Casino Beacon Manager
     * @param context Application Context
     * @param networkWrapper Your Network wrapper object (It will be used to call the APIs)
     * @param baseURL Base URL of the application (e.g., https://api.example/)
     * @param callbacks Listener for the Casino Beacon Manager. Implement these methods.
     */
    public void init(Context context, NetworkWrapper networkWrapper, String baseURL, BeaconManagerListener callbacks) {
        this.callbacks = callbacks;
        mNetworkWrapper = networkWrapper;
        this.baseURL = baseURL;

        BeaconDbManager.getInstance().init(context);
        beaconDbManager = BeaconDbManager.getInstance();
        iBeaconManager = BeaconManager.getInstanceForApplication(context);
        // Three identifiers (16, 2 and 2 bytes) and a one-byte power field. getBeaconRegion builds
        // its regions from uuid, major and minor in that order.
        iBeaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // In the background, scans last 1000 ms with 5000 ms between them, so readings there
        // arrive far less often than the timer ticks.
        iBeaconManager.setBackgroundBetweenScanPeriod(5000);
        iBeaconManager.setBackgroundScanPeriod(1000);
        iBeaconManager.setEnableScheduledScanJobs(true);
        iBeaconManager.bind(this);

        // new Handler() needs a Looper on the calling thread, so init must run on one.
        // onBeaconServiceConnect also starts micro-fencing once the bind completes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startMicroFencing();
            }
        }, 100);
    }

    /**
     * configure the micro fence according to the beacon list given by the server.
     * If the list is empty then all registered beacons are removed
     * @param beaconList List of beacons to monitor for
     */
    public void configureMicroFence(List<BeaconMaster> beaconList){
        // Stops status processing while the stored list is rewritten; startMicroFencing restarts
        // it.
        stopTimer();

        if(beaconList != null && beaconList.size() > 0) {
            List<BeaconMaster> prevBeaconList = getAllBeaconList();
            List<BeaconMaster> updatedBeaconList = new ArrayList<>();

            for (BeaconMaster beacon : beaconList) {

                // && binds tighter than ||. A beacon is kept only when its type is 0 or 1
                // (BEACON_BOTH, BEACON_ANDROID) and a previous list exists.
                if (beacon.getBeaconType() != 0 && beacon.getBeaconType() != 1 || prevBeaconList == null) {
                    continue;
                }
                // Keep the previous detection state of beacons that were not updated on the server
                for (BeaconMaster prevBeacon : prevBeaconList) {
                    // Detection state and counts carry over only when the server's updated date is
                    // unchanged. A beacon with a new date or a null date starts fresh.
                    if (beacon.getBeaconId() == prevBeacon.getBeaconId() && beacon.getUpdatedDate() != null
                            && beacon.getUpdatedDate().equalsIgnoreCase(prevBeacon.getUpdatedDate())) {
                        beacon.setBeaconStatus(prevBeacon.isDetected(), prevBeacon.getInStateCount(), prevBeacon.getOutStateCount());
                        Log.d(LOG_TAG, "Overrided beacon: " + beacon.getName() + " isDetected: " + prevBeacon.isDetected() + " IN: " + beacon.getInStateCount() + " Out: " + beacon.getOutStateCount());
                        break;
                    }
                }
                updatedBeaconList.add(beacon);
            }

            // The stored set is replaced, not merged. Beacons absent from the new list are
            // dropped.
            beaconDbManager.removeAllRegisteredBeacons();
            beaconDbManager.updateBeaconList(updatedBeaconList);
        }else{
            // A null or empty list clears every registered beacon, so nothing is monitored
            // afterwards.
            beaconDbManager.removeAllRegisteredBeacons();
        }

        startMicroFencing();
    }

    public static Region getBeaconRegion(BeaconMaster beaconMaster) {
        Identifier major = beaconMaster.isMonitoringWithMajor() ? Identifier.parse(String.valueOf(beaconMaster.getMajor())) : null;
        Identifier minor = beaconMaster.isMonitoringWithMinor() ? Identifier.parse(String.valueOf(beaconMaster.getMinor())) : null;
        // The region's unique id is the beacon id as text; getBeaconEntity(Region) relies on this
        // to find the beacon again. A null major or minor matches any value.
        return new Region(String.valueOf(beaconMaster.getBeaconId()), Identifier.parse(beaconMaster.getUuid()), major, minor);
    }

    /**
     * Start the Micro Fence services according to the given (configured) beacon list. It starts
     * monitoring every configured beacon and the status timer. It will first stop any previous running MicroFence services
     */
    public void startMicroFencing(){
        // Clears notifiers and regions first, so repeated calls neither register this class twice
        // nor keep regions from an earlier list.
        stopMicroFencing();
        // The timer loop and the range callbacks work on these same objects. Counts and RSSI live
        // here in memory and are written back to the database.
        beaconList = getAllBeaconList();
        if(beaconList != null) {
            iBeaconManager.addRangeNotifier(this);
            iBeaconManager.addMonitorNotifier(this);
            for (int index = 0; index < beaconList.size(); index++) {
                BeaconMaster beacon = beaconList.get(index);
                if (beacon != null) {
                    beaconDbManager.insertBeaconDetail(beacon);
                    // Detect the Beacon status (Inside Signal range, Outside Signal range) for UUID, Major, Minor
                    Region region = getBeaconRegion(beacon);
                    try {
                        iBeaconManager.startMonitoringBeaconsInRegion(region); // monitor if the Beacon in the Region is signaling within the area

                        String message = "Starting monitoring for: " + beacon.getName()+" UUID: "+region.getId1()+" Major: "+region.getId2()+" Minor: "+region.getId3()+" isDetected: "+beacon.isDetected()+" IN: "+beacon.getInStateCount()+" Out: "+beacon.getOutStateCount();
                        Log.i(LOG_TAG, message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        String message = "Error in starting monitoring for: " + beacon.getName() + " Error: " + e.getLocalizedMessage();

                        Log.e(LOG_TAG, message);
                        if (callbacks != null) {
                            callbacks.onBeaconConfigFailed(beacon, message);
                        }
                    }
                }
            }

            // The timer starts only when the stored list is non-null. An empty list still starts
            // it, and the loop then does nothing.
            startTimer();
        }
    }

    public void stopMicroFencing(){

        // Stop the timer to prevent processing of Monitoring beacon Status
        stopTimer();

        if(iBeaconManager != null){
            // Removing the callback/listeners from the iBeacon manager
            iBeaconManager.removeAllMonitorNotifiers();
            iBeaconManager.removeAllRangeNotifiers();

            // Stop monitoring the beacon
            if(!iBeaconManager.getMonitoredRegions().isEmpty()){
                Region region = null;
                for (Iterator<Region> iterator = iBeaconManager.getMonitoredRegions().iterator(); iterator.hasNext(); ) {
                    region = iterator.next();
                    try {
                        iBeaconManager.stopMonitoringBeaconsInRegion(region);
                        String message = "Stopped monitoring for: " + region.getUniqueId()+" UUID: "+region.getId1()+" Major: "+region.getId2()+" Minor: "+region.getId3();
                        Log.i(LOG_TAG, message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        String errorMessage = "Error in stopping monitoring for: "+region.getUniqueId()+" Error: "+e.getLocalizedMessage();

                        Log.e(LOG_TAG, errorMessage);
                    }
                }
            }

            // Stop Ranging the beacon
            if(!iBeaconManager.getRangedRegions().isEmpty()){
                Region region = null;
                for (Iterator<Region> iterator = iBeaconManager.getRangedRegions().iterator(); iterator.hasNext(); ) {
                    region = iterator.next();
                    try {
                        iBeaconManager.stopRangingBeaconsInRegion(region);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        String errorMessage = "Error in stopping monitoring for: "+region.getUniqueId()+" Error: "+e.getLocalizedMessage();

                        Log.e(LOG_TAG, errorMessage);
                    }
                }
            }
        }
    }

    /**
     * Get all configured beacons
     * @return it will return all configured beacons
     */
    public List<BeaconMaster> getAllBeaconList() {
        return BeaconDbManager.getInstance().getRegisteredBeacons();
    }

    public List<BeaconMaster> getBeaconListBySiteId(int siteId){
        return BeaconDbManager.getInstance().getRegisteredBeacons(siteId);
    }

    /**
     * Get the History of Beacon Status
     * @return Returns the List of Stored beacon status history
     */
    public List<BeaconStatusHistory> getAllHistory(){
        return BeaconDbManager.getInstance().getAllStatusBeaconsHistory();
    }

    /**
     * Get beacon list by status (i.e. inside signal range been detected or outside signal range)
     * @param status if true then return beacons which are detected (Inside Signal Range). else return beacons which outside signal range
     * @return it will return list of beacons  with given status for all sites
     */
    public List<BeaconMaster> getBeaconListByStatus(boolean status){
        return BeaconDbManager.getInstance().getBeaconListByStatus(status);
    }


    /**
     * Get beacon list by status (i.e. inside signal range detected or outside signal range) with given site ID
     * @param status if true then return beacons which are detected (Inside Signal Range). else return beacons which outside signal range
     * @param siteId
     * @return it will return list of beacon beacons with given status for given siteid
     */
    public List<BeaconMaster> getBeaconListByStatus(boolean status, int siteId){
        return BeaconDbManager.getInstance().getBeaconListByStatus(status, siteId);
    }

    /**
     * Get the beacon Ids only by status (i.e. inside signal range been detected or outside signal range) for given site ID
     * @param status if true then return beacons which are detected (Inside Signal Range). else return beacons which outside signal range
     * @param siteId
     * @return it will return list of beacon ids with given status for given siteid. Returns an empty list if no beacon is available
     */
    public List<Long> getBeaconIdsByStatus(boolean status, int siteId){
        List<Long> beaconIds = new ArrayList<>();
        List<BeaconMaster> beaconList = getBeaconListByStatus(status, siteId);
        if(beaconList != null){
            for (BeaconMaster beacon: beaconList) {
                beaconIds.add(beacon.getBeaconId());
            }
        }

        return beaconIds;
    }

    /**
     * It will set the time interval between two concurrent event(e.g., Event: BLE Detection)
     * and restart the status timer with it
     * @param delay in millis
     */
    public void setNotifierTimeInterval(int delay){
        // The delay must be positive: Timer.schedule throws IllegalArgumentException for a period
        // of 0 or less.
        timeDelay = delay;
        startTimer();
    }

    /**
     * Each call cancels the running timer. The first tick comes one full delay later, so every
     * region event also postpones the next evaluation.
     */
    private void startTimer() {
        stopTimer();

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int currentRSSI = -100;
                int minRSSI = -100;

                for (BeaconMaster beacon: beaconList) {
                    minRSSI = beacon.getRssiServer();
                    currentRSSI = beacon.getCurrentRSSI();
                    // A reading of 0 counts as no signal, and so does any reading at or below the
                    // server RSSI. Each weak tick resets the inside count and raises the outside
                    // count. The exit only fires on the tick after the outside count reaches
                    // thresholdOutside. With thresholdOutside 3 and a 1000 ms delay, the exit
                    // comes on the fourth weak tick in a row, about 4 s.
                    if(currentRSSI == 0 || currentRSSI <= minRSSI) {
                        beacon.setInStateCount(0);
                        int threshold = beacon.getThresholdOutside();
                        if(beacon.getOutStateCount() >= threshold){
                            if(beacon.isDetected()){
                                beacon.setDetected(false);
                                // The exit is stored in history before posting, so the post
                                // includes it.
                                beaconDbManager.insertBeaconHistory(convertToStatusHistory(beacon, 0));
                                if (callbacks != null) {
                                    postMicroFenceDataOnServer(callbacks.getApplicationContext());
                                    callbacks.beaconDidExit(beacon);
                                }
                            }
                        }else{
                            beacon.setOutStateCount(beacon.getOutStateCount() + 1);
                            Log.i(LOG_TAG, beacon.getName()+" - OutCount:"+beacon.getOutStateCount());
                        }
                    }else if(!BeaconUtility.isBluetoothEnabled()){
                        // With Bluetooth off, a stale strong reading is pushed to one below the
                        // server RSSI. The next tick then takes the weak branch and starts
                        // counting toward an exit.
                        beacon.setCurrentRSSI(beacon.getRssiServer() - 1);
                    }else {
                        beacon.setOutStateCount(0);
                        int threshold = beacon.getThresholdInside();
                        if(beacon.getInStateCount() >= threshold){
                            if(!beacon.isDetected()){
                                beacon.setDetected(true);
                                // The entry is stored in history before posting, so the post
                                // includes it.
                                beaconDbManager.insertBeaconHistory(convertToStatusHistory(beacon, 1));
                                if (callbacks != null) {
                                    postMicroFenceDataOnServer(callbacks.getApplicationContext());
                                    callbacks.beaconDidEnter(beacon);
                                }
                            }
                        }else{
                            beacon.setInStateCount(beacon.getInStateCount() + 1);
                            Log.i(LOG_TAG, beacon.getName()+" - InCount:"+beacon.getInStateCount());
                        }
                    }

                }
                // Counts and states are saved every tick, so configureMicroFence can carry them
                // over later.
                beaconDbManager.updateBeaconList(beaconList);

                if (callbacks != null) {
                    callbacks.beaconManagerReceivedUpdates(beaconList);
                }
            }
        }, timeDelay, timeDelay);
    }

    private void stopTimer() {
        if(mTimer != null){
            mTimer.cancel();
        }
    }

    /**
     * Status 1 marks an entry and 0 an exit, as used by the timer and makeBeaconStatusOut.
     */
    private BeaconStatusHistory convertToStatusHistory(BeaconMaster beacon, int status) {
        return new BeaconStatusHistory(beacon.getBeaconId(),
                System.currentTimeMillis(), status, beacon.getMajor(), beacon.getMinor(), beacon.getName(), beacon.getUuid(), beacon.getSiteId());
    }

    private BeaconMaster getBeaconEntity(Region region) {
        if(beaconList != null){
            for (BeaconMaster beacon: beaconList) {
                if(region.getUniqueId().equalsIgnoreCase(String.valueOf(beacon.getBeaconId()))) {
                    return beacon;
                }
            }
        }
        return null;
    }

    private BeaconMaster getBeaconEntity(Beacon beacon) {
        if(beaconList != null){
            for (BeaconMaster beaconMaster: beaconList) {
                if(beacon.getId1().toString().equalsIgnoreCase(beaconMaster.getUuid())//check for UUID mandatory
                        && (beacon.getId2() == null || beacon.getId2().toString().equalsIgnoreCase(beaconMaster.getMajor()))//check for if id2 exist then it should check for beacon major
                        && (beacon.getId3() == null || beacon.getId3().toString().equalsIgnoreCase(beaconMaster.getMinor()))) {//check for if id3 exist then it should check for beacon minor
                    return beaconMaster;
                }
            }
        }
        return null;
    }

    @Override
    public void onBeaconServiceConnect() {
        Log.i(LOG_TAG, "onBeaconServiceConnect");
        startMicroFencing();
    }

    @Override
    public Context getApplicationContext() {
        // Returns null until init has set a listener.
        return callbacks != null ? callbacks.getApplicationContext() : null;
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {}

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {return false;}

    @Override
    public void didEnterRegion(Region region) {
        BeaconMaster beaconEntity = getBeaconEntity(region);
        if(beaconEntity != null){

            Log.i(LOG_TAG, "didEnterRegion: "+beaconEntity.getName());
            // One above the server RSSI, so the timer counts the beacon as inside. Disc-type
            // monitoring beacons are never ranged, so this is their only reading.
            beaconEntity.setCurrentRSSI(beaconEntity.getRssiServer() + 1);
            BeaconDbManager.getInstance().updateBeaconDetail(beaconEntity);

            // Disc-type monitoring beacons rely on region events only and are never ranged.
            if(!beaconEntity.isDiscTypeMonitoring()){
                try {
                    iBeaconManager.startRangingBeaconsInRegion(region);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    String errorMessage = "Error in starting ranging for: "+beaconEntity.getName()+" Error: "+e.getLocalizedMessage();

                    Log.e(LOG_TAG, errorMessage);
                    if(callbacks != null){
                        callbacks.onBeaconConfigFailed(beaconEntity, errorMessage);
                    }
                }
            }
        }
        // Restarts the timer; the new RSSI is judged one delay from now.
        startTimer();
    }

    @Override
    public void didExitRegion(Region region) {

        BeaconMaster beaconEntity = getBeaconEntity(region);
        if(beaconEntity != null){
            Log.i(LOG_TAG, "didExitRegion: "+beaconEntity.getName());
            // One below the server RSSI, so the timer counts toward an exit. Ranging stops here,
            // and an empty range result would not lower the value on its own.
            beaconEntity.setCurrentRSSI(beaconEntity.getRssiServer() - 1);
            BeaconDbManager.getInstance().updateBeaconDetail(beaconEntity);

            if(!beaconEntity.isDiscTypeMonitoring()){
                try {
                    iBeaconManager.stopRangingBeaconsInRegion(region);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    String errorMessage = "Error in stopping ranging for: "+beaconEntity.getName()+" Error: "+e.getLocalizedMessage();
                    Log.e(LOG_TAG, errorMessage);
                    if(callbacks != null){
                        callbacks.onBeaconConfigFailed(beaconEntity, errorMessage);
                    }
                }
            }
        }

        startTimer();
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        // An empty range result leaves the last stored RSSI and distance unchanged.
        if(collection != null && collection.size() > 0){
            BeaconMaster beaconEntity = getBeaconEntity(region);
            if(beaconEntity != null) {
                List<Beacon> beaconList = new ArrayList<>(collection);
                if(beaconList.size() > 1){
                    Collections.sort(beaconList, BEACON_COMPARATOR);
                }

                // After the sort the first beacon is the strongest match in the region; the others
                // are ignored.
                Beacon beacon = beaconList.get(0);
                // Disc-type monitoring beacons keep the synthetic RSSI set by
                // didEnterRegion/didExitRegion. Only ranged beacons take the measured value.
                if(!beaconEntity.isDiscTypeMonitoring()) beaconEntity.setCurrentRSSI(beacon.getRssi());
                // The distance is truncated toward zero, e.g. 2.9 becomes 2.
                beaconEntity.setDistance((int) beacon.getDistance());
                BeaconDbManager.getInstance().updateBeaconDetail(beaconEntity);

            }
        }
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {}

    /**
     * Set the server's base URL
     * @param baseURL E.g., https://api.example/
     */
    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    /**
     * Get the base URL
     * @return Return the base URL of the server
     */
    public String getBaseURL() {
        return baseURL;
    }


    // API Calling/Binding Methods

    /**
     *
     * @param count The value for how many time you want to retry the API in case of any failure.
     */
    public void setRequestRetryCount(int count){
        BeaconNetworkManager.getInstance().setRequestRetryCount(count);
    }

    public void postMicroFenceDataOnServer(Context context){
        // Nothing is posted unless the listener, the network wrapper and a non-empty base URL are
        // all set.
        if(callbacks != null && mNetworkWrapper != null && baseURL != null && !baseURL.isEmpty()) {
            List<BeaconStatusHistory> histories = CasinoBeaconManager.getInstance().getAllHistory();

            // The post and the service cancel happen only when stored history exists.
            if(histories != null && histories.size() > 0) {
                BeaconNetworkManager.getInstance().postMicroFenceDataOnServer(context, mNetworkWrapper, baseURL, callbacks);
                BeaconUtility.cancelBeaconService(context);
            }
        }
        else{
            Log.e(LOG_TAG, "Error: Could not find BeaconManagerListener/NetworkWrapper/Base URL");
        }
    }

    /**
     * Every beacon stored as detected is marked as exited at once, skipping the outside-count
     * threshold. One exit history entry is written per beacon.
     */
    public void makeBeaconStatusOut(){
        BeaconDbManager beaconDbManager = BeaconDbManager.getInstance();
        List<BeaconMaster> insideDetectedBeacons = beaconDbManager.getBeaconListByStatus(true);
        List<BeaconStatusHistory> historyList = new ArrayList<>();
        if(insideDetectedBeacons != null) {
            for (BeaconMaster beacon : insideDetectedBeacons) {
                beacon.setDetected(false);
                if (beaconList != null) {
                    for (BeaconMaster cachedBeacon : beaconList) {
                        if (cachedBeacon.getBeaconId() == beacon.getBeaconId()) {
                            cachedBeacon.setDetected(false);
                        }
                    }
                }
                historyList.add(convertToStatusHistory(beacon, 0));
                if (callbacks != null) {
                    callbacks.beaconDidExit(beacon);
                }
            }
            Log.d(LOG_TAG, "User has turned off BT. Status changed of beacons "+insideDetectedBeacons.size());
            beaconDbManager.updateBeaconList(insideDetectedBeacons);
            beaconDbManager.updateBeaconHistoryList(historyList);
        }

        if (callbacks != null) {
            postMicroFenceDataOnServer(callbacks.getApplicationContext());
        }else {
            Log.e(LOG_TAG, "Error: Couldn't find CasinoBeaconManager listener in "+LOG_TAG+" -> makeBeaconStatusOut");
        }
    }
}
