/*
 * Stand-in for org.altbeacon.beacon.BeaconManager (android-beacon-library is not served here, and
 * Robolectric has no Bluetooth radio). It keeps the parsers, notifiers and monitored and ranged
 * regions of each application; the host or a test plays the radio with report(Context,
 * Collection<Beacon>), one call per scan: monitored regions get didEnterRegion/didExitRegion as
 * matching beacons appear and disappear, ranged regions get didRangeBeaconsInRegion.
 */
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Monitors and ranges beacon regions.
 */
public class BeaconManager {

    private static final String TAG = "BeaconManager";
    private static final Map<Context, BeaconManager> INSTANCES = new WeakHashMap<>();

    private final List<BeaconParser> parsers = new CopyOnWriteArrayList<>();
    private final List<RangeNotifier> rangeNotifiers = new CopyOnWriteArrayList<>();
    private final List<MonitorNotifier> monitorNotifiers = new CopyOnWriteArrayList<>();
    private final Map<String, Region> monitored = new LinkedHashMap<>();
    private final Map<String, Boolean> inside = new LinkedHashMap<>();
    private final Map<String, Region> ranged = new LinkedHashMap<>();

    private BeaconManager() {
    }

    /**
     * @param context any context of the app
     * @return the application's BeaconManager
     */
    public static BeaconManager getInstanceForApplication(Context context) {
        Context app = context.getApplicationContext();
        synchronized (INSTANCES) {
            BeaconManager manager = INSTANCES.get(app);
            if (manager == null) {
                manager = new BeaconManager();
                INSTANCES.put(app, manager);
            }
            return manager;
        }
    }

    /**
     * @return the live list of parsers
     */
    public List<BeaconParser> getBeaconParsers() {
        return parsers;
    }

    /**
     * The scans are the host's {@link #report(Context, Collection)} calls: there is no timing to set.
     *
     * @param millis pause between background scans
     */
    public void setBackgroundBetweenScanPeriod(long millis) {
    }

    /**
     * See {@link #setBackgroundBetweenScanPeriod(long)}.
     *
     * @param millis length of a background scan
     */
    public void setBackgroundScanPeriod(long millis) {
    }

    /**
     * See {@link #setBackgroundBetweenScanPeriod(long)}.
     *
     * @param enabled whether scans run as scheduled jobs
     */
    public void setEnableScheduledScanJobs(boolean enabled) {
    }

    /**
     * The stand-in radio needs no service: onBeaconServiceConnect follows on the main looper.
     *
     * @param consumer told when the beacon service is ready
     */
    public void bind(final BeaconConsumer consumer) {
        new Handler(Looper.getMainLooper()).post(consumer::onBeaconServiceConnect);
    }

    /**
     * @param notifier told the beacons of ranged regions
     */
    public void addRangeNotifier(RangeNotifier notifier) {
        if (!rangeNotifiers.contains(notifier)) {
            rangeNotifiers.add(notifier);
        }
    }

    /**
     * @param notifier told region entries and exits
     */
    public void addMonitorNotifier(MonitorNotifier notifier) {
        if (!monitorNotifiers.contains(notifier)) {
            monitorNotifiers.add(notifier);
        }
    }

    /**
     * Removes every monitor notifier.
     */
    public void removeAllMonitorNotifiers() {
        monitorNotifiers.clear();
    }

    /**
     * Removes every range notifier.
     */
    public void removeAllRangeNotifiers() {
        rangeNotifiers.clear();
    }

    /**
     * @return a copy of the monitored regions
     */
    public synchronized Collection<Region> getMonitoredRegions() {
        return new ArrayList<>(monitored.values());
    }

    /**
     * @return a copy of the ranged regions
     */
    public synchronized Collection<Region> getRangedRegions() {
        return new ArrayList<>(ranged.values());
    }

    /**
     * Monitors the region, starting outside; a region with the same id and identifiers keeps its
     * state.
     *
     * @param region the region
     * @throws RemoteException never in the stand-in (the real one throws when the service is gone)
     */
    public synchronized void startMonitoringBeaconsInRegion(Region region) throws RemoteException {
        Region old = monitored.put(region.getUniqueId(), region);
        if (old == null || !old.hasSameIdentifiers(region)) {
            inside.put(region.getUniqueId(), false);
        }
    }

    /**
     * @param region the region to stop monitoring
     * @throws RemoteException never in the stand-in
     */
    public synchronized void stopMonitoringBeaconsInRegion(Region region) throws RemoteException {
        monitored.remove(region.getUniqueId());
        inside.remove(region.getUniqueId());
    }

    /**
     * @param region the region to range
     * @throws RemoteException never in the stand-in
     */
    public synchronized void startRangingBeaconsInRegion(Region region) throws RemoteException {
        ranged.put(region.getUniqueId(), region);
    }

    /**
     * @param region the region to stop ranging
     * @throws RemoteException never in the stand-in
     */
    public synchronized void stopRangingBeaconsInRegion(Region region) throws RemoteException {
        ranged.remove(region.getUniqueId());
    }

    /**
     * Host hook: the beacons one scan of the app's device sees. On the main looper, each monitored
     * region whose state changes tells the monitor notifiers didEnterRegion or didExitRegion, then
     * didDetermineStateForRegion; then each ranged region (including those just started) tells the
     * range notifiers its matching beacons.
     *
     * @param context any context of the app
     * @param beacons the beacons seen
     */
    public static void report(Context context, Collection<Beacon> beacons) {
        final BeaconManager manager = getInstanceForApplication(context);
        final List<Beacon> seen = new ArrayList<>(beacons);
        new Handler(Looper.getMainLooper()).post(() -> manager.scanned(seen));
    }

    private void scanned(List<Beacon> beacons) {
        List<Region> entered = new ArrayList<>();
        List<Region> exited = new ArrayList<>();
        synchronized (this) {
            for (Region region : monitored.values()) {
                boolean now = !matching(region, beacons).isEmpty();
                if (inside.put(region.getUniqueId(), now) != now) {
                    (now ? entered : exited).add(region);
                }
            }
        }
        for (Region region : entered) {
            Log.d(TAG, "Entered region " + region.getUniqueId());
            for (MonitorNotifier notifier : monitorNotifiers) {
                notifier.didEnterRegion(region);
                notifier.didDetermineStateForRegion(MonitorNotifier.INSIDE, region);
            }
        }
        for (Region region : exited) {
            Log.d(TAG, "Exited region " + region.getUniqueId());
            for (MonitorNotifier notifier : monitorNotifiers) {
                notifier.didExitRegion(region);
                notifier.didDetermineStateForRegion(MonitorNotifier.OUTSIDE, region);
            }
        }
        for (Region region : getRangedRegions()) {
            List<Beacon> found = matching(region, beacons);
            for (RangeNotifier notifier : rangeNotifiers) {
                notifier.didRangeBeaconsInRegion(found, region);
            }
        }
    }

    private static List<Beacon> matching(Region region, List<Beacon> beacons) {
        List<Beacon> found = new ArrayList<>();
        for (Beacon beacon : beacons) {
            if (region.matchesBeacon(beacon)) {
                found.add(beacon);
            }
        }
        return found;
    }
}
