/*
 * Holds one stored status record for a beacon: an in or out status with a time, the beacon's
 * major, minor, name and uuid, and a site number. Fields are set once through the constructor, and
 * only beaconId has a setter, which the cursor's put uses to write back the key it gets.
 */
package com.calsarel.beaconmodule.database.dbEntity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Entity
public class BeaconStatusHistory {
    /**
     * Being assignable, the beaconId given to the constructor is the key put hands to the store,
     * so records built with the same beaconId share a key.
     */
    @Id(assignable = true)
    private long beaconId;
    private long timeStamp;
    private int status;
    private String major;
    private String minor;
    private String name;
    private String uuid;
    private int casinoSiteId;

    public BeaconStatusHistory(long beaconId, long timeStamp, int status, String major, String minor, String name, String uuid, int casinoSiteId) {
        this.beaconId = beaconId;
        this.timeStamp = timeStamp;
        this.status = status;
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.uuid = uuid;
        this.casinoSiteId = casinoSiteId;
    }

    public long getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(long beaconId) {
        this.beaconId = beaconId;
    }

    public int getCasinoSiteId() {
        return casinoSiteId;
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

    public int getStatus() {
        return status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * SOURCE retention keeps these constants to compile time only; status itself is a plain int,
     * and nothing in this class limits it to 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BeaconStatus{
        int OUT =0;
        int IN =1;
    }
}
