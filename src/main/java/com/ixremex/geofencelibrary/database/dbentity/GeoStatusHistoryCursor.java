/*
 * Stores GeoStatusHistory objects in one native collect313311 call. The master cursor needs two
 * calls because it has five strings. This entity has only latitude and longitude, so they fit with
 * the timestamp, status, site id and the optional distance. The id returned by the call is written
 * back into the entity. Factory builds these cursors and is held by
 * GeoStatusHistory_.__CURSOR_FACTORY.
 */
package com.ixremex.geofencelibrary.database.dbentity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GeoStatusHistoryCursor extends Cursor<GeoStatusHistory> {
  private static final GeoStatusHistory_.GeoStatusHistoryIdGetter ID_GETTER = GeoStatusHistory_.__ID_GETTER;

  private static final int __ID_latitude = GeoStatusHistory_.latitude.id;
  private static final int __ID_longitude = GeoStatusHistory_.longitude.id;
  private static final int __ID_distanceFromLocation = GeoStatusHistory_.distanceFromLocation.id;
  private static final int __ID_status = GeoStatusHistory_.status.id;
  private static final int __ID_siteId = GeoStatusHistory_.siteId.id;
  private static final int __ID_timeStamp = GeoStatusHistory_.timeStamp.id;

  public GeoStatusHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, GeoStatusHistory_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(GeoStatusHistory entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(GeoStatusHistory entity) {
    String latitude = entity.getLatitude();
    int __id2 = latitude != null ? __ID_latitude : 0;
    String longitude = entity.getLongitude();
    int __id3 = longitude != null ? __ID_longitude : 0;
    Double distanceFromLocation = entity.getDistanceFromLocation();
    // A null distance gives id 0, which marks the double slot as unused.
    int __id4 = distanceFromLocation != null ? __ID_distanceFromLocation : 0;

    // Passes 3, where the master's two calls pass 1 and then 2. The conditional unboxes the
    // distance only when it is non-null. For example, null gives id 0 and value 0, while 12.5
    // gives the distance id and 12.5.
    long __assignedId = collect313311(cursor, entity.getGeoFenceId(), 3,
            __id2, latitude, __id3, longitude, 0, null, 0, null,
            __ID_timeStamp, entity.getTimeStamp(), __ID_status, entity.getStatus(), __ID_siteId, entity.getSiteId(),
            0, 0, 0, 0, 0, 0,
            0, 0, __id4, __id4 != 0 ? distanceFromLocation : 0);
    // Puts the stored id back into the entity, so the caller sees it after put.
    entity.setGeoFenceId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<GeoStatusHistory> {
    @Override
    public Cursor<GeoStatusHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new GeoStatusHistoryCursor(tx, cursor, boxStore);
    }
  }
}
