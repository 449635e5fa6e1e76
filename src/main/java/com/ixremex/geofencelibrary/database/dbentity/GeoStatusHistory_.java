/*
 * Describes the GeoStatusHistory entity to ObjectBox: its entity id, its names, one Property per
 * field, the cursor factory and the id getter. GeoStatusHistoryCursor caches the ids of these
 * properties. The single __INSTANCE is registered by MyObjectBox.builder and passed by the cursor
 * to its superclass.
 */
package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GeoStatusHistory_ implements EntityInfo<GeoStatusHistory> {
  public static final String __DB_NAME = "GeoStatusHistory";

  /**
   * Must equal the id given to GeoStatusHistory in MyObjectBox.getModel, entity.id(2, ...). That
   * is also the highest entity id recorded there.
   */
  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "GeoStatusHistory";

  public static final Class<GeoStatusHistory> __ENTITY_CLASS = GeoStatusHistory.class;

  public static final CursorFactory<GeoStatusHistory> __CURSOR_FACTORY = new GeoStatusHistoryCursor.Factory();

  /**
   * Package-private so that GeoStatusHistoryCursor can share it as ID_GETTER.
   */
  static final GeoStatusHistoryIdGetter __ID_GETTER = new GeoStatusHistoryIdGetter();

  // __INSTANCE is assigned further down, so it is still null while these properties are built.
  /**
   * The second argument is the position in __ALL_PROPERTIES. The third must match
   * MyObjectBox.getModel, so status is 8 although it sits fifth.
   */
  public static final Property geoFenceId = new Property(GeoStatusHistory_.__INSTANCE, 0, 1, long.class, "geoFenceId", true, "geoFenceId");

  public static final Property latitude = new Property(GeoStatusHistory_.__INSTANCE, 1, 2, String.class, "latitude");

  public static final Property longitude = new Property(GeoStatusHistory_.__INSTANCE, 2, 3, String.class, "longitude");

  /**
   * Uses the boxed Double.class to match the nullable field.
   */
  public static final Property distanceFromLocation = new Property(GeoStatusHistory_.__INSTANCE, 3, 4, Double.class, "distanceFromLocation");

  public static final Property status = new Property(GeoStatusHistory_.__INSTANCE, 4, 8, int.class, "status");

  /**
   * Model ids 6 and 7 for siteId and timeStamp match MyObjectBox.getModel, while their table
   * positions are 5 and 6.
   */
  public static final Property siteId = new Property(GeoStatusHistory_.__INSTANCE, 5, 6, int.class, "siteId");

  public static final Property timeStamp = new Property(GeoStatusHistory_.__INSTANCE, 6, 7, long.class, "timeStamp");

  /**
   * As in GeoFenceMaster_, each entry's place must equal its second Property argument, 0 to 6.
   */
  @SuppressWarnings("unchecked")
  public static final Property[] __ALL_PROPERTIES = new Property[]{
      geoFenceId,
      latitude,
      longitude,
      distanceFromLocation,
      status,
      siteId,
      timeStamp
  };

  public static final Property __ID_PROPERTY = geoFenceId;

  /**
   * Declared last, so the properties above were built while this was still null.
   */
  public static final GeoStatusHistory_ __INSTANCE = new GeoStatusHistory_();

  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public CursorFactory<GeoStatusHistory> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<GeoStatusHistory> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public IdGetter<GeoStatusHistory> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * getId reads geoFenceId. GeoStatusHistoryCursor.getId delegates here.
   */
  static final class GeoStatusHistoryIdGetter implements IdGetter<GeoStatusHistory> {
    @Override
    public long getId(GeoStatusHistory object) {
      return object.getGeoFenceId();
    }
  }
}
