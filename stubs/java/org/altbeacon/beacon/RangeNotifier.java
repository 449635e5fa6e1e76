/*
 * Stand-in for org.altbeacon.beacon.RangeNotifier (android-beacon-library is not served here).
 */
package org.altbeacon.beacon;

import java.util.Collection;

/**
 * Told the beacons of a ranged region after each scan.
 */
public interface RangeNotifier {

    /**
     * @param beacons the region's beacons seen in the scan, possibly none
     * @param region  the ranged region
     */
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
