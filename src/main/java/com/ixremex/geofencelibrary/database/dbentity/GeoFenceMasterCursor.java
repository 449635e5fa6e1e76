/*
 * Stores GeoFenceMaster objects by passing their fields to the inherited native collect calls,
 * identified by property ids cached from GeoFenceMaster_. put makes two calls in a fixed order.
 * The first call takes name, latitude, longitude and createdDate and passes 1. The second call
 * takes updatedDate, siteId, isInRegion and radius and passes 2. Only the second call returns the
 * stored id, which put writes back into the entity. Factory, held by
 * GeoFenceMaster_.__CURSOR_FACTORY, builds these cursors for a transaction.
 */
package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GeoFenceMasterCursor extends Cursor<GeoFenceMaster> {
  private static final GeoFenceMaster_.GeoFenceMasterIdGetter ID_GETTER = GeoFenceMaster_.__ID_GETTER;

  /**
   * Each cached id is the third Property argument in GeoFenceMaster_. For example, name is 6 and
   * isInRegion is 5.
   */
  private static final int __ID_name = GeoFenceMaster_.name.id;
  private static final int __ID_latitude = GeoFenceMaster_.latitude.id;
  private static final int __ID_longitude = GeoFenceMaster_.longitude.id;
  private static final int __ID_radius = GeoFenceMaster_.radius.id;
  private static final int __ID_createdDate = GeoFenceMaster_.createdDate.id;
  private static final int __ID_updatedDate = GeoFenceMaster_.updatedDate.id;
  private static final int __ID_isInRegion = GeoFenceMaster_.isInRegion.id;
  private static final int __ID_siteId = GeoFenceMaster_.siteId.id;

  public GeoFenceMasterCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, GeoFenceMaster_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(GeoFenceMaster entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(GeoFenceMaster entity) {
    String name = entity.getName();
    // A null string gets property id 0, so its slot is skipped rather than written. For example, a
    // null name gives __id6 = 0.
    int __id6 = name != null ? __ID_name : 0;
    String latitude = entity.getLatitude();
    int __id7 = latitude != null ? __ID_latitude : 0;
    String longitude = entity.getLongitude();
    int __id8 = longitude != null ? __ID_longitude : 0;
    String createdDate = entity.getCreatedDate();
    int __id10 = createdDate != null ? __ID_createdDate : 0;

    // The first call takes four strings, so the fifth string, updatedDate, goes into the next
    // call.
    collect400000(cursor, 0, 1,
            __id6, name, __id7, latitude, __id8, longitude, __id10, createdDate);

    String updatedDate = entity.getUpdatedDate();
    int __id11 = updatedDate != null ? __ID_updatedDate : 0;

    // Unused slots are 0 or null. The boolean goes in as 1 or 0, and radius uses the final double
    // slot. The current geoId goes in, and the returned id comes out.
    long __assignedId = collect313311(cursor, entity.getGeoId(), 2,
            __id11, updatedDate, 0, null, 0, null, 0, null,
            __ID_siteId, entity.getSiteId(), __ID_isInRegion, entity.isInRegion() ? 1 : 0, 0, 0,
            0, 0, 0, 0, 0, 0,
            0, 0, __ID_radius, entity.getRadius());
    // After put, the caller's object holds the id it was stored under.
    entity.setGeoId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<GeoFenceMaster> {
    @Override
    public Cursor<GeoFenceMaster> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new GeoFenceMasterCursor(tx, cursor, boxStore);
    }
  }
}
