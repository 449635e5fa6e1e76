package com.calsarel.slotfinderlibrary.entity;

import io.objectbox.a.b_2;
import io.objectbox.c_2;
import io.objectbox.g;

/**
 * Metadata for DbSlotFinder: its names, entity id, cursor factory and the three property
 * descriptors siteId, slotFinderResponseEntity and version.
 */
public final class DbSlotFinder_ implements c_2<DbSlotFinder> {
  public static final String __DB_NAME = "DbSlotFinder";

  /**
   * __ENTITY_ID and the names here describe the same entity that MyObjectBox.getModel registers as
   * "DbSlotFinder".
   */
  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "DbSlotFinder";

  public static final Class<DbSlotFinder> __ENTITY_CLASS = DbSlotFinder.class;

  public static final b_2<DbSlotFinder> __CURSOR_FACTORY = new DbSlotFinderCursor.Factory();

  @SuppressWarnings("unchecked")
  static final DbSlotFinderIdGetter __ID_GETTER = new DbSlotFinderIdGetter();

  public static final g siteId = new g(0, 1, long.class, "siteId", true, "siteId");

  /**
   * Names the converter and SlotFinderResponseEntity, so the String column is read back as that
   * type.
   */
  public static final g slotFinderResponseEntity = new g(1, 2, String.class, "slotFinderResponseEntity", false, "slotFinderResponseEntity", DbSlotFinder.DataConverter.class, SlotFinderResponseEntity.class);

  public static final g version = new g(2, 3, String.class, "version");

  @SuppressWarnings("unchecked")
  public static final g[] __ALL_PROPERTIES = {
    siteId,
    slotFinderResponseEntity,
    version
  };

  /**
   * siteId doubles as the object id, and DbSlotFinderIdGetter returns it as well.
   */
  public static final g __ID_PROPERTY = siteId;

  public static final DbSlotFinder_ __INSTANCE = new DbSlotFinder_();

  @Override
  public g[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public b_2<DbSlotFinder> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  public String getDbName() {
    return __DB_NAME;
  }

  public Class<DbSlotFinder> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public int getEntityId() {
    return __ENTITY_ID;
  }

  public String getEntityName() {
    return __ENTITY_NAME;
  }

  public io.objectbox.a.c_2<DbSlotFinder> getIdGetter() {
    return __ID_GETTER;
  }

  public g getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * Reads the id straight from getSiteId, so the site id and the stored id are one value.
   */
  static final class DbSlotFinderIdGetter implements io.objectbox.a.c_2<DbSlotFinder> {
    @Override
    public long getId(DbSlotFinder object) {
      return object.getSiteId();
    }
  }
}
