/*
 * Database row for one casino site: an assignable id, the whole CasinoSiteCollection stored as a
 * JSON string through DataConverter, and an optional version string. CasinoDBManager builds these
 * rows when saving, and reading a row parses the JSON back into a new collection object.
 */
package com.ixremex.sitelibrary.entity;

import com.google.gson.Gson;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

/**
 * <h1>DbSite
 * </h1>
 * <p>
 * This is a Database Entity class which is used for holding casino site data.
 * </p>
 */
@Entity
public class DbSite {

    /**
     * Set from the collection's own id by CasinoDBManager, so each site keeps one row, which later
     * saves overwrite.
     */
    @Id(assignable = true) private long id;

    @Convert(converter = DataConverter.class, dbType = String.class) private CasinoSiteCollection casinoSiteCollection;

    /**
     * Left null when saveDataToDatabase is called with saveVersion false, and DbSiteCursor then
     * writes no value for it.
     */
    private String version;

    public CasinoSiteCollection getCasinoSiteCollection() {
        return casinoSiteCollection;
    }

    public long getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public void setCasinoSiteCollection(CasinoSiteCollection casinoSiteCollection) {
        this.casinoSiteCollection = casinoSiteCollection;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stores the site collection as a JSON string.
     */
    public static class DataConverter implements PropertyConverter<CasinoSiteCollection, String> {
        @Override
        public CasinoSiteCollection convertToEntityProperty(String databaseValue) {
            // A null column maps back to null; otherwise a new Gson parses the text, using the
            // collection's field annotations as keys.
            if (databaseValue == null) {
                return null;
            }
            return new Gson().fromJson(databaseValue, CasinoSiteCollection.class);
        }

        @Override
        public String convertToDatabaseValue(CasinoSiteCollection entityProperty) {
            // Null stays null in this direction too, so no JSON is produced for a missing
            // collection.
            if (entityProperty == null) {
                return null;
            }
            return new Gson().toJson(entityProperty);
        }
    }
}
