/*
 * ObjectBox entity that keeps one site's message list in a single record keyed by casinoSiteId.
 * The list is not stored as a relation: DataConverter turns it into a Gson JSON string when
 * writing and back into MessageDetailEntity objects when reading.
 */
package com.calsarel.inboxlibrary.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

@Entity
public class DbMessageCollectionEntity {

    @Convert(converter = DataConverter.class, dbType = String.class)
    private List<MessageDetailEntity> messageDetailEntityList;

    /**
     * assignable means the code sets the id, not the database, so putting an entity whose site id
     * already exists replaces that site's record.
     */
    @Id(assignable = true)
    private long casinoSiteId;

    public long getCasinoSiteId() {
        return casinoSiteId;
    }

    public List<MessageDetailEntity> getMessageDetailEntityList() {
        return messageDetailEntityList;
    }

    public void setCasinoSiteId(long casinoSiteId) {
        this.casinoSiteId = casinoSiteId;
    }

    public void setMessageDetailEntityList(List<MessageDetailEntity> messageDetailEntityList) {
        this.messageDetailEntityList = messageDetailEntityList;
    }

    public static class DataConverter implements PropertyConverter<List<MessageDetailEntity>, String> {

        @Override
        public List<MessageDetailEntity> convertToEntityProperty(String value) {
            // A null column maps to a null list, just as convertToDatabaseValue maps a null list
            // to a null column.
            if (value == null) {
                return null;
            }
            // The TypeToken captures List<MessageDetailEntity>, so Gson builds MessageDetailEntity
            // elements instead of generic maps.
            Type type = new TypeToken<List<MessageDetailEntity>>(){}.getType();
            return getObject(value,type);
        }

        @Override
        public String convertToDatabaseValue(List<MessageDetailEntity> entityProperty) {
            if (entityProperty == null) {
                return null;
            }

            Gson gson = new Gson();
            return gson.toJson(entityProperty);
        }
    }

    /**
     * Answers null for an empty string as well as for null.
     */
    private static List<MessageDetailEntity> getObject(String json, Type type) {
        if (json != null && json.length() > 0) {
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        }
        return null;
    }

}
