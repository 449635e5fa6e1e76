/*
 * Stores one slot-finder response per site in an ObjectBox box, keyed by siteId, together with a
 * version string. The response object has no column of its own. DataConverter turns it into a JSON
 * string with Gson on write and back into a SlotFinderResponseEntity on read, so the whole tree is
 * saved as one text value.
 */
package com.ixremex.johnnyzcasino.entities;

import com.google.gson.Gson;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

@Entity
public class DbSlotFinder {

    @Id
    private long siteId;

    @Convert(converter = DataConverter.class, dbType = String.class)
    private SlotFinderResponseEntity slotFinderResponseEntity;

    private String version;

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

    /**
     * Null passes through unchanged in both directions. Gson matches JSON keys to field names, so
     * a field renamed in the response classes stays unset when older stored strings are read back.
     */
    public static class DataConverter implements PropertyConverter<SlotFinderResponseEntity, String> {

        @Override
        public SlotFinderResponseEntity convertToEntityProperty(String databaseValue) {
            if(databaseValue == null) {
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
