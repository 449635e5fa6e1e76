/*
 * Stores one list of event objects per casino site id in ObjectBox. The list is saved as a single
 * JSON string through DataConverter and rebuilt with Gson when read. Gson reads the generic
 * objects back as maps, lists, strings and doubles, not as the classes that were written.
 */
package com.ixremex.johnnyzcasino.calendar.entities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

@Entity
public class DbEventCollectionEntity {

    /**
     * Assignable means the caller's casinoSiteId is used as the key, not an id the store picks.
     * Putting the same site id again replaces that row.
     */
    @Id(assignable = true)
    private long casinoSiteId;

    @Convert(converter = DataConverter.class, dbType = String.class)
    private List<Object> eventObjectResponse;

    public DbEventCollectionEntity() {
    }

    public long getCasinoSiteId() {
        return casinoSiteId;
    }

    public void setCasinoSiteId(long casinoSiteId) {
        this.casinoSiteId = casinoSiteId;
    }

    public List<Object> getEventObjectResponse() {
        return eventObjectResponse;
    }

    // Property Converters


    public static class DataConverter implements PropertyConverter<List<Object>, String> {

        @Override
        public List<Object> convertToEntityProperty(String databaseValue) {
            // A null column stays a null list. Together with the null check below, this lets an
            // absent list survive a round trip.
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic List<Object> type, which is
            // erased at runtime, so Gson knows what to build.
            Type listType = new TypeToken<List<Object>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);

        }

        @Override
        public String convertToDatabaseValue(List<Object> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }
}
