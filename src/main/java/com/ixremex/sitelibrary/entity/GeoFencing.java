package com.ixremex.sitelibrary.entity;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Every field is a boxed type or a String, so each getter can return null when its value was never
 * set.
 */
public class GeoFencing {

    @c_2(a = "CreatedDate")
    @a_2
    private String createdDate;
    @c_2(a = "Id")
    @a_2
    private Integer id;
    /**
     * Coordinates are held as strings while radius is a Double, so parsing them is left to
     * callers.
     */
    @c_2(a = "Lattitude")
    @a_2
    private String lattitude;
    @c_2(a = "Longitude")
    @a_2
    private String longitude;
    @c_2(a = "Metadata")
    @a_2
    private String metadata;
    @c_2(a = "Name")
    @a_2
    private String name;
    @c_2(a = "Radius")
    @a_2
    private Double radius;
    @c_2(a = "UpdatedDate")
    @a_2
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
