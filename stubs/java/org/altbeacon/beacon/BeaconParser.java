/*
 * Stand-in for org.altbeacon.beacon.BeaconParser (android-beacon-library is not served here). No
 * radio packets are parsed in the stand-in (the host reports beacons directly), so the layout
 * changes nothing.
 */
package org.altbeacon.beacon;

/**
 * Describes a beacon advertisement format.
 */
public class BeaconParser {

    /**
     * @param beaconLayout the layout expression, e.g. "m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"
     * @return this parser
     */
    public BeaconParser setBeaconLayout(String beaconLayout) {
        return this;
    }
}
