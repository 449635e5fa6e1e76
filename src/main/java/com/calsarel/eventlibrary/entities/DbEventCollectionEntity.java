/*
 * Defines an ObjectBox entity that stores one list of events per casino site, keyed by the site
 * id, with the whole list kept in a single string column as Gson JSON through the nested
 * converter.
 */
package com.calsarel.eventlibrary.entities;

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
     * The caller assigns the id, so there is one row per site id and putting the same id again
     * replaces that row.
     */
    @Id(assignable = true)
    private long casinoSiteId;
    @Convert(converter = DataConverter.class, dbType = String.class)
    private List<EventObjectResponse> eventObjectResponse = null;

    public long getCasinoSiteId() {
        return casinoSiteId;
    }

    public List<EventObjectResponse> getEventObjectResponse() {
        return eventObjectResponse;
    }

    public void setCasinoSiteId(long casinoSiteId) {
        this.casinoSiteId = casinoSiteId;
    }

    public void setEventObjectResponse(List<EventObjectResponse> eventObjectResponse) {
        this.eventObjectResponse = eventObjectResponse;
    }

    public static class DataConverter implements PropertyConverter<List<EventObjectResponse>, String> {
        @Override
        public List<EventObjectResponse> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The TypeToken keeps the element type, so Gson builds EventObjectResponse objects
            // rather than generic maps; a stored "[]" comes back as an empty list.
            Type listType = new TypeToken<List< EventObjectResponse >>(){}.getType();
            return new Gson().fromJson(databaseValue, listType);

        }

        @Override
        public String convertToDatabaseValue(List< EventObjectResponse > entityProperty) {
            // to be stored in database as string
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }
}
