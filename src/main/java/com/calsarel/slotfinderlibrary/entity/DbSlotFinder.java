/*
 * ObjectBox entity that caches one SlotFinderResponseEntity and a version string for each site id.
 * The response object is stored as a single JSON string column, which the nested DataConverter
 * writes and parses with Gson, so its whole nested tree of floor maps and slot items round-trips
 * as text.
 */
package com.calsarel.slotfinderlibrary.entity;

import com.google.gson.Gson;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

@Entity
public class DbSlotFinder {
    /**
     * With assignable set to true, a non-zero siteId set by the caller is used as the key, so
     * saving again with the same siteId overwrites that site's row.
     */
    @Id(assignable = true)
    private long siteId;
    @Convert(converter = DataConverter.class, dbType = String.class)
    private SlotFinderResponseEntity slotFinderResponseEntity;
    private String version;

    public DbSlotFinder() {
    }

    public long getSiteId() {
        return siteId;
    }

    public SlotFinderResponseEntity getSlotFinderResponseEntity() {
        return slotFinderResponseEntity;
    }

    public String getVersion() {
        return version;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setSlotFinderResponseEntity(SlotFinderResponseEntity slotFinderResponseEntity) {
        this.slotFinderResponseEntity = slotFinderResponseEntity;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class DataConverter implements PropertyConverter<SlotFinderResponseEntity, String> {
        @Override
        public SlotFinderResponseEntity convertToEntityProperty(String databaseValue) {
            // A null column maps to a null field, and a null field maps back to a null column, so
            // Gson is never called for an entity without a response.
            if (databaseValue == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(databaseValue, SlotFinderResponseEntity.class);
        }

        @Override
        public String convertToDatabaseValue(SlotFinderResponseEntity entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }
}
