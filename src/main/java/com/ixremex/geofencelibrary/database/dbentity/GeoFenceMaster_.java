/*
 * Describes the GeoFenceMaster entity to ObjectBox: its entity id, its names, one Property per
 * field, the cursor factory and the id getter. Each Property is built from a table position, a
 * model id that GeoFenceMasterCursor caches, a Java type and a name. The single __INSTANCE is what
 * MyObjectBox.builder registers and what the cursor passes to its superclass.
 */
package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class GeoFenceMaster_ implements EntityInfo<GeoFenceMaster> {
  public static final String __DB_NAME = "GeoFenceMaster";

  /**
   * Must equal the id given to GeoFenceMaster in MyObjectBox.getModel, entity.id(1, ...).
   */
  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "GeoFenceMaster";

  public static final Class<GeoFenceMaster> __ENTITY_CLASS = GeoFenceMaster.class;

  public static final CursorFactory<GeoFenceMaster> __CURSOR_FACTORY = new GeoFenceMasterCursor.Factory();

  /**
   * Package-private so that GeoFenceMasterCursor can share it as ID_GETTER.
   */
  static final GeoFenceMasterIdGetter __ID_GETTER = new GeoFenceMasterIdGetter();

  // __INSTANCE is assigned further down, so it is still null while these properties are built.
  /**
   * The second argument is the position in __ALL_PROPERTIES. The third must equal the number given
   * for the same property in MyObjectBox.getModel (name 6, isInRegion 5). They are not in field
   * order, so do not renumber them.
   */
  public static final Property geoId = new Property(GeoFenceMaster_.__INSTANCE, 0, 1, long.class, "geoId", true, "geoId");

  public static final Property name = new Property(GeoFenceMaster_.__INSTANCE, 1, 6, String.class, "name");

  public static final Property latitude = new Property(GeoFenceMaster_.__INSTANCE, 2, 7, String.class, "latitude");

  public static final Property longitude = new Property(GeoFenceMaster_.__INSTANCE, 3, 8, String.class, "longitude");

  /**
   * The only double property, which goes into the last slot of the cursor's second collect call.
   */
  public static final Property radius = new Property(GeoFenceMaster_.__INSTANCE, 4, 9, double.class, "radius");

  public static final Property createdDate = new Property(GeoFenceMaster_.__INSTANCE, 5, 10, String.class, "createdDate");

  public static final Property updatedDate = new Property(GeoFenceMaster_.__INSTANCE, 6, 11, String.class, "updatedDate");

  /**
   * Its model id, 5, is lower than name's 6 even though it comes later in the table.
   */
  public static final Property isInRegion = new Property(GeoFenceMaster_.__INSTANCE, 7, 5, boolean.class, "isInRegion");

  public static final Property siteId = new Property(GeoFenceMaster_.__INSTANCE, 8, 12, int.class, "siteId");

  /**
   * The order must follow the second argument of each entry, 0 to 8.
   */
  @SuppressWarnings("unchecked")
  public static final Property[] __ALL_PROPERTIES = new Property[]{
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

  /**
   * getIdProperty returns this, which is geoId.
   */
  public static final Property __ID_PROPERTY = geoId;

  /**
   * Declared last, so the Property fields above were built while this was still null.
   */
  public static final GeoFenceMaster_ __INSTANCE = new GeoFenceMaster_();

  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * Returns the static array itself, so a change by a caller would alter the table for every user.
   */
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
  public CursorFactory<GeoFenceMaster> getCursorFactory() {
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
  public IdGetter<GeoFenceMaster> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * getId reads geoId through the getter. GeoFenceMasterCursor.getId delegates here.
   */
  static final class GeoFenceMasterIdGetter implements IdGetter<GeoFenceMaster> {
    @Override
    public long getId(GeoFenceMaster object) {
      return object.getGeoId();
    }
  }
}
