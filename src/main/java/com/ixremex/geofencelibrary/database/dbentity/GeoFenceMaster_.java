package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.g;

/**
 * Describes GeoFenceMaster to the store: names, entity number, properties, cursor factory and id
 * getter.
 */
public final class GeoFenceMaster_ implements c_2<GeoFenceMaster> {
  public static final String __DB_NAME = "GeoFenceMaster";

  /**
   * Must equal the entity number given for GeoFenceMaster in MyObjectBox.getModel.
   */
  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "GeoFenceMaster";

  public static final Class<GeoFenceMaster> __ENTITY_CLASS = GeoFenceMaster.class;

  public static final b_2<GeoFenceMaster> __CURSOR_FACTORY = new GeoFenceMasterCursor.Factory();

  static final GeoFenceMasterIdGetter __ID_GETTER = new GeoFenceMasterIdGetter();

  /**
   * The first argument is the position in __ALL_PROPERTIES. The second must equal the number given
   * for the same property in MyObjectBox.getModel (name 6, isInRegion 5). They are not in field
   * order, so do not renumber them.
   */
  public static final g geoId = new g(0, 1, long.class, "geoId", true, "geoId");

  public static final g name = new g(1, 6, String.class, "name");

  public static final g latitude = new g(2, 7, String.class, "latitude");

  public static final g longitude = new g(3, 8, String.class, "longitude");

  public static final g radius = new g(4, 9, double.class, "radius");

  public static final g createdDate = new g(5, 10, String.class, "createdDate");

  public static final g updatedDate = new g(6, 11, String.class, "updatedDate");

  public static final g isInRegion = new g(7, 5, boolean.class, "isInRegion");

  public static final g siteId = new g(8, 12, int.class, "siteId");

  /**
   * The order must follow the first argument of each entry, 0 to 8.
   */
  @SuppressWarnings("unchecked")
  public static final g[] __ALL_PROPERTIES = new g[]{
      geoId,
      name,
      latitude,
      longitude,
      radius,
      createdDate,
      updatedDate,
      isInRegion,
      siteId
  };

  public static final g __ID_PROPERTY = geoId;

  public static final GeoFenceMaster_ __INSTANCE = new GeoFenceMaster_();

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
  public b_2<GeoFenceMaster> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<GeoFenceMaster> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public io.objectbox.a.c_2<GeoFenceMaster> getIdGetter() {
    return __ID_GETTER;
  }

  static final class GeoFenceMasterIdGetter implements io.objectbox.a.c_2<GeoFenceMaster> {
    @Override
    public long getId(GeoFenceMaster object) {
      return object.getGeoId();
    }
  }
}
