package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.g;

/**
 * Describes GeoStatusHistory to the store: names, entity number, properties, cursor factory and id
 * getter.
 */
public final class GeoStatusHistory_ implements c_2<GeoStatusHistory> {
  public static final String __DB_NAME = "GeoStatusHistory";

  /**
   * Must equal the entity number given for GeoStatusHistory in MyObjectBox.getModel.
   */
  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "GeoStatusHistory";

  public static final Class<GeoStatusHistory> __ENTITY_CLASS = GeoStatusHistory.class;

  public static final b_2<GeoStatusHistory> __CURSOR_FACTORY = new GeoStatusHistoryCursor.Factory();

  static final GeoStatusHistoryIdGetter __ID_GETTER = new GeoStatusHistoryIdGetter();

  /**
   * The first argument is the position in __ALL_PROPERTIES. The second must match
   * MyObjectBox.getModel, so status is 8 although it sits fifth.
   */
  public static final g geoFenceId = new g(0, 1, long.class, "geoFenceId", true, "geoFenceId");

  public static final g latitude = new g(1, 2, String.class, "latitude");

  public static final g longitude = new g(2, 3, String.class, "longitude");

  /**
   * Double.class, unlike radius in GeoFenceMaster_, matches the nullable field.
   */
  public static final g distanceFromLocation = new g(3, 4, Double.class, "distanceFromLocation");

  public static final g status = new g(4, 8, int.class, "status");

  public static final g siteId = new g(5, 6, int.class, "siteId");

  public static final g timeStamp = new g(6, 7, long.class, "timeStamp");

  @SuppressWarnings("unchecked")
  public static final g[] __ALL_PROPERTIES = new g[]{
      geoFenceId,
      latitude,
      longitude,
      distanceFromLocation,
      status,
      siteId,
      timeStamp
  };

  public static final g __ID_PROPERTY = geoFenceId;

  public static final GeoStatusHistory_ __INSTANCE = new GeoStatusHistory_();

  public g getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public g[] getAllProperties() {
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
  public b_2<GeoStatusHistory> getCursorFactory() {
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
  public io.objectbox.a.c_2<GeoStatusHistory> getIdGetter() {
    return __ID_GETTER;
  }

  static final class GeoStatusHistoryIdGetter implements io.objectbox.a.c_2<GeoStatusHistory> {
    @Override
    public long getId(GeoStatusHistory object) {
      return object.getGeoFenceId();
    }
  }
}
