/*
 * Stand-in for org.altbeacon.beacon.MonitorNotifier (android-beacon-library is not served here).
 */
package org.altbeacon.beacon;

/**
 * Told when the device enters or leaves a monitored region.
 */
public interface MonitorNotifier {

    /** State of a region some beacon of which is seen. */
    int INSIDE = 1;
    /** State of a region no beacon of which is seen. */
    int OUTSIDE = 0;

    /**
     * @param region the region entered
     */
    void didEnterRegion(Region region);

    /**
     * @param region the region left
     */
    void didExitRegion(Region region);

    /**
     * @param state  INSIDE or OUTSIDE
     * @param region the region
     */
    void didDetermineStateForRegion(int state, Region region);
}
