/*
 * Describes DbSlotFinder to ObjectBox: the entity name and id, the three properties with their
 * index and property id, which property is the key, the cursor factory and the id getter. The
 * entity id 1 and property ids 1 to 3 must match those in MyObjectBox.getModel, which declares the
 * same names.
 */
package com.calsarel.slotfinderlibrary.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DbSlotFinder_ implements EntityInfo<DbSlotFinder> {
  public static final String __DB_NAME = "DbSlotFinder";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "DbSlotFinder";

  public static final Class<DbSlotFinder> __ENTITY_CLASS = DbSlotFinder.class;

  public static final CursorFactory<DbSlotFinder> __CURSOR_FACTORY = new DbSlotFinderCursor.Factory();

  @SuppressWarnings("unchecked")
  static final DbSlotFinderIdGetter __ID_GETTER = new DbSlotFinderIdGetter();

  // __INSTANCE is assigned further down, so it is still null while these properties are built.
  public static final Property siteId = new Property(DbSlotFinder_.__INSTANCE, 0, 1, long.class, "siteId", true, "siteId");

  /**
   * The column type is String while the Java field type is SlotFinderResponseEntity; the converter
   * class listed here bridges the two.
   */
  public static final Property slotFinderResponseEntity = new Property(DbSlotFinder_.__INSTANCE, 1, 2, String.class, "slotFinderResponseEntity", false, "slotFinderResponseEntity", DbSlotFinder.DataConverter.class, SlotFinderResponseEntity.class);

  public static final Property version = new Property(DbSlotFinder_.__INSTANCE, 2, 3, String.class, "version");

  /**
   * The order follows each Property's index argument, from 0 to 2.
   */
  @SuppressWarnings("unchecked")
  public static final Property[] __ALL_PROPERTIES = {
    siteId,
    slotFinderResponseEntity,
    version
  };

  /**
   * siteId, marked as the id by the true flag in its Property, is the primary key.
   */
  public static final Property __ID_PROPERTY = siteId;

  public static final DbSlotFinder_ __INSTANCE = new DbSlotFinder_();

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<DbSlotFinder> getCursorFactory() {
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

  public IdGetter<DbSlotFinder> getIdGetter() {
    return __ID_GETTER;
  }

  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  /**
   * Reads the key straight from siteId, the same value DbSlotFinderCursor.getId returns.
   */
  static final class DbSlotFinderIdGetter implements IdGetter<DbSlotFinder> {
    @Override
    public long getId(DbSlotFinder object) {
      return object.getSiteId();
    }
  }
}
