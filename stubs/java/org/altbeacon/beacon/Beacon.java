/*
 * Stand-in for org.altbeacon.beacon.Beacon (android-beacon-library is not served here): a beacon
 * the host reports to BeaconManager.report, made with Beacon.Builder.
 */
package org.altbeacon.beacon;

/**
 * A beacon seen in one scan.
 */
public class Beacon {

    private final Identifier id1;
    private final Identifier id2;
    private final Identifier id3;
    private final int rssi;
    private final int txPower;

    private Beacon(Builder builder) {
        id1 = builder.id1;
        id2 = builder.id2;
        id3 = builder.id3;
        rssi = builder.rssi;
        txPower = builder.txPower;
    }

    /**
     * @return the first identifier (the UUID of an iBeacon)
     */
    public Identifier getId1() {
        return id1;
    }

    /**
     * @return the second identifier (major), or null
     */
    public Identifier getId2() {
        return id2;
    }

    /**
     * @return the third identifier (minor), or null
     */
    public Identifier getId3() {
        return id3;
    }

    /**
     * @return the received signal strength in dBm
     */
    public int getRssi() {
        return rssi;
    }

    /**
     * Estimates the distance from the signal strength and the calibrated power at one metre, with
     * the library's curve fit.
     *
     * @return the distance in metres, or -1 when the signal strength or power is unknown
     */
    public double getDistance() {
        if (rssi == 0 || txPower == 0) {
            return -1.0;
        }
        double ratio = rssi * 1.0 / txPower;
        return ratio < 1.0 ? Math.pow(ratio, 10) : 0.89976 * Math.pow(ratio, 7.7095) + 0.111;
    }

    /**
     * @param identifier 1, 2 or 3
     * @return that identifier, or null
     */
    Identifier getIdentifier(int identifier) {
        return identifier == 1 ? id1 : identifier == 2 ? id2 : id3;
    }

    /**
     * Builds a {@link Beacon}.
     */
    public static class Builder {

        private Identifier id1;
        private Identifier id2;
        private Identifier id3;
        private int rssi;
        private int txPower;

        /**
         * @param id1 the first identifier, see {@link Identifier#parse(String)}
         * @return this builder
         */
        public Builder setId1(String id1) {
            this.id1 = Identifier.parse(id1);
            return this;
        }

        /**
         * @param id2 the second identifier
         * @return this builder
         */
        public Builder setId2(String id2) {
            this.id2 = Identifier.parse(id2);
            return this;
        }

        /**
         * @param id3 the third identifier
         * @return this builder
         */
        public Builder setId3(String id3) {
            this.id3 = Identifier.parse(id3);
            return this;
        }

        /**
         * @param rssi received signal strength in dBm
         * @return this builder
         */
        public Builder setRssi(int rssi) {
            this.rssi = rssi;
            return this;
        }

        /**
         * @param txPower calibrated signal strength at one metre in dBm
         * @return this builder
         */
        public Builder setTxPower(int txPower) {
            this.txPower = txPower;
            return this;
        }

        /**
         * @return the beacon
         */
        public Beacon build() {
            return new Beacon(this);
        }
    }
}
