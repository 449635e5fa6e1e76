/*
 * An ObjectBox entity holding one beacon's configuration (UUID, major, minor, name, monitoring
 * flags, site, server RSSI and inside/outside thresholds) together with its live detection state
 * (detected flag, current RSSI, in/out counters, distance). It is also Parcelable, so it can
 * travel between Android components in a Parcel. The Parcel constructor and writeToParcel handle
 * the same twenty fields in the same order, and CREATOR joins the two. BeaconMasterCursor reads
 * the getters to store it and hands the stored ID back through setBeaconId.
 */
package com.calsarel.beaconmodule.database.dbEntity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox stores each non-static field as a property, so the detection counters and dates are
 * persisted too, while the static constants are not.
 */
@Entity
public class BeaconMaster implements Parcelable {
    /**
     * A value of 0 marks an object that has not been stored yet; on put the store assigns an ID,
     * and the cursor writes it back here.
     */
    @Id
    private long beaconId;
    private int beaconType;
    private String uuid;
    private String major;
    private String minor;
    private String name;
    private boolean isMonitoringWithMajor;
    private boolean isMonitoringWithMinor;
    private int siteId;
    private int rssiServer;
    private int thresholdInside;
    private int thresholdOutside;
    private boolean isDiscTypeMonitoring;

    /**
     * Fields must be read in exactly the order writeToParcel writes them, because a Parcel has no
     * field names. Reordering one side without the other shifts every later value into the wrong
     * field. Each boolean arrives as a single byte, where any nonzero byte means true.
     */
    protected BeaconMaster(Parcel in) {
        beaconId = in.readLong();
        beaconType = in.readInt();
        uuid = in.readString();
        major = in.readString();
        minor = in.readString();
        name = in.readString();
        isMonitoringWithMajor = in.readByte() != 0;
        isMonitoringWithMinor = in.readByte() != 0;
        siteId = in.readInt();
        rssiServer = in.readInt();
        thresholdInside = in.readInt();
        thresholdOutside = in.readInt();
        isDiscTypeMonitoring = in.readByte() != 0;
        isDetected = in.readByte() != 0;
        currentRSSI = in.readInt();
        inStateCount = in.readInt();
        outStateCount = in.readInt();
        distance = in.readInt();
        createdDate = in.readString();
        updatedDate = in.readString();
    }


    public static final int RSSI_SERVER_DEFAULT = -97;
    public static final int RSSI_SERVER_MONITORING = 0;

    /**
     * Runtime detection state; setBeaconStatus and the individual setters change it after
     * construction.
     */
    private boolean isDetected;
    private int currentRSSI;
    private int inStateCount;
    private int outStateCount;
    public static final int THRESHOLD_OUTSIDE = 10;
    public static final int THRESHOLD_INSIDE = 10;
    private int distance;
    @SuppressWarnings("FieldCanBeLocal")
    private String createdDate;
    private String updatedDate;

    /**
     * Android uses this to rebuild objects from a Parcel, and to size arrays of them, when they
     * are unparcelled.
     */
    public static final Creator<BeaconMaster> CREATOR = new Creator<BeaconMaster>() {
        @Override
        public BeaconMaster createFromParcel(Parcel in) {
            return new BeaconMaster(in);
        }

        @Override
        public BeaconMaster[] newArray(int size) {
            return new BeaconMaster[size];
        }
    };

    /**
     * There are no currentRSSI, inStateCount or outStateCount parameters, so those three fields
     * keep their int default of 0 after this constructor.
     */
    public BeaconMaster(long beaconId, int beaconType, String uuid, String major, String minor, String name,
                        boolean isMonitoringWithMajor, boolean isMonitoringWithMinor, int siteId, int rssiServer, int thresholdInside,
                        int thresholdOutside, boolean isDiscTypeMonitoring, boolean isDetected, int distance,
                        String createdDate, String updatedDate) {
        this.beaconId = beaconId;
        this.beaconType = beaconType;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.isMonitoringWithMajor = isMonitoringWithMajor;
        this.isMonitoringWithMinor = isMonitoringWithMinor;
        this.siteId = siteId;
        this.rssiServer = rssiServer;
        this.thresholdInside = thresholdInside;
        this.thresholdOutside = thresholdOutside;
        this.isDiscTypeMonitoring = isDiscTypeMonitoring;
        this.isDetected = isDetected;
        this.currentRSSI = this.currentRSSI;
        this.inStateCount = this.inStateCount;
        this.outStateCount = this.outStateCount;
        this.distance = distance;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
    }

    /**
     * Leaves every field at its Java default, which is 0, false or null, so beaconId is 0 and the
     * object counts as new for a put.
     */
    public BeaconMaster() {
    }

    public long getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(long beaconId) {
        this.beaconId = beaconId;
    }

    public int getBeaconType() {
        return beaconType;
    }

    public boolean isMonitoringWithMajor() {
        return isMonitoringWithMajor;
    }

    public boolean isMonitoringWithMinor() {
        return isMonitoringWithMinor;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getRssiServer() {
        return rssiServer;
    }

    public int getThresholdInside() {
        return thresholdInside;
    }

    public int getThresholdOutside() {
        return thresholdOutside;
    }

    public boolean isDiscTypeMonitoring() {
        return isDiscTypeMonitoring;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public String getName() {
        return name;
    }

    public boolean isDetected() {
        return isDetected;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getCurrentRSSI() {
        return currentRSSI;
    }

    public void setCurrentRSSI(int currentRSSI) {
        this.currentRSSI = currentRSSI;
    }

    public int getInStateCount() {
        return inStateCount;
    }

    public void setInStateCount(int inStateCount) {
        this.inStateCount = inStateCount;
    }

    public int getOutStateCount() {
        return outStateCount;
    }

    public void setOutStateCount(int outStateCount) {
        this.outStateCount = outStateCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Sets the detected flag and both counters in one call, so callers update the three together
     * instead of through separate setters.
     */
    public void setBeaconStatus(boolean isDetected, int inStateCount, int outStateCount) {
        this.isDetected = isDetected;
        this.inStateCount = inStateCount;
        this.outStateCount = outStateCount;
    }

    public void setDetected(boolean detected) {
        isDetected = detected;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the Parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(beaconId);
        dest.writeInt(beaconType);
        dest.writeString(uuid);
        dest.writeString(major);
        dest.writeString(minor);
        dest.writeString(name);
        // Each boolean is written as one byte, 1 for true and 0 for false, to match the readByte()
        // != 0 checks on the reading side.
        dest.writeByte((byte) (isMonitoringWithMajor ? 1 : 0));
        dest.writeByte((byte) (isMonitoringWithMinor ? 1 : 0));
        dest.writeInt(siteId);
        dest.writeInt(rssiServer);
        dest.writeInt(thresholdInside);
        dest.writeInt(thresholdOutside);
        dest.writeByte((byte) (isDiscTypeMonitoring ? 1 : 0));
        dest.writeByte((byte) (isDetected ? 1 : 0));
        dest.writeInt(currentRSSI);
        dest.writeInt(inStateCount);
        dest.writeInt(outStateCount);
        dest.writeInt(distance);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
    }
}
