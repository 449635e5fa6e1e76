/*
 * Gson target for one geofence record: an id, a name, metadata, creation and update date strings,
 * coordinates kept as strings, and a Double radius. Every field carries @Expose, so each is still
 * mapped when Gson is set to include only exposed fields.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoFencing {

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Lattitude")
    @Expose
    private String lattitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;
    @SerializedName("Metadata")
    @Expose
    private String metadata;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Boxed Integer and Double let id and radius stay null when their keys are absent, where a
     * primitive would read 0.
     */
    @SerializedName("Radius")
    @Expose
    private Double radius;
    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getId() {
        return id;
    }

    public String getLattitude() {
        return lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getName() {
        return name;
    }

    public Double getRadius() {
        return radius;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }
}
