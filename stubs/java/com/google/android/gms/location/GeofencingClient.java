/*
 * Stand-in for com.google.android.gms.location.GeofencingClient (the Play services geofencing
 * service is not in Robolectric). It keeps the geofences and PendingIntents each application adds;
 * the host or a test gives the device's location with deliverLocation(Context, Location), which
 * sends enter and exit transitions to the app's PendingIntents as Play services does;
 * getRequestIds(Context) lists the geofences kept.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Adds and removes the app's geofences.
 */
public class GeofencingClient {

    private static final String TAG = "GeofencingClient";
    private static final Map<Context, List<Fence>> FENCES = new WeakHashMap<>();
    private static final Map<Context, Location> LOCATIONS = new WeakHashMap<>();

    private final Context app;

    GeofencingClient(Context context) {
        app = context.getApplicationContext();
    }

    /**
     * Keeps the geofences (replacing any with the same request id). A geofence the device is
     * already in, by the last delivered location, gets an enter transition when the request's
     * initial trigger asks for it.
     *
     * @param request       the geofences
     * @param pendingIntent where transitions are sent
     * @return a completed Task; failed when fine location is not granted
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new SecurityException("Geofencing needs ACCESS_FINE_LOCATION"));
        }
        List<Geofence> entered = new ArrayList<>();
        Location location;
        synchronized (FENCES) {
            List<Fence> fences = fences(app);
            location = LOCATIONS.get(app);
            for (Geofence geofence : request.geofences) {
                for (Iterator<Fence> it = fences.iterator(); it.hasNext(); ) {
                    if (it.next().geofence.requestId.equals(geofence.requestId)) {
                        it.remove();
                    }
                }
                Fence fence = new Fence(geofence, pendingIntent, location != null && geofence.contains(location));
                fences.add(fence);
                if (fence.inside && (request.initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0
                        && (geofence.transitionTypes & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                    entered.add(geofence);
                }
            }
        }
        if (!entered.isEmpty()) {
            send(app, pendingIntent, Geofence.GEOFENCE_TRANSITION_ENTER, entered, location);
        }
        return Tasks.forResult(null);
    }

    /**
     * Drops every geofence added with this PendingIntent.
     *
     * @param pendingIntent the PendingIntent given to addGeofences
     * @return a completed Task
     */
    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        drop(app, pendingIntent);
        return Tasks.forResult(null);
    }

    /**
     * Host hook: the device is now at this location. Every kept geofence of the app whose
     * inside/outside state changes sends GEOFENCE_TRANSITION_ENTER or _EXIT (if it asked for that
     * transition) to its PendingIntent, one intent per PendingIntent and transition, with the
     * triggering geofences and location that GeofencingEvent.fromIntent reads. Expired geofences
     * are dropped.
     *
     * @param context  any context of the app
     * @param location the device's location
     */
    public static void deliverLocation(Context context, Location location) {
        Context app = context.getApplicationContext();
        Map<PendingIntent, List<Geofence>> entered = new LinkedHashMap<>();
        Map<PendingIntent, List<Geofence>> exited = new LinkedHashMap<>();
        synchronized (FENCES) {
            LOCATIONS.put(app, location);
            for (Iterator<Fence> it = fences(app).iterator(); it.hasNext(); ) {
                Fence fence = it.next();
                if (fence.geofence.isExpired()) {
                    it.remove();
                    continue;
                }
                boolean inside = fence.geofence.contains(location);
                if (inside == fence.inside) {
                    continue;
                }
                fence.inside = inside;
                int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                if ((fence.geofence.transitionTypes & transition) != 0) {
                    Map<PendingIntent, List<Geofence>> target = inside ? entered : exited;
                    if (!target.containsKey(fence.pendingIntent)) {
                        target.put(fence.pendingIntent, new ArrayList<Geofence>());
                    }
                    target.get(fence.pendingIntent).add(fence.geofence);
                }
            }
        }
        for (Map.Entry<PendingIntent, List<Geofence>> entry : entered.entrySet()) {
            send(app, entry.getKey(), Geofence.GEOFENCE_TRANSITION_ENTER, entry.getValue(), location);
        }
        for (Map.Entry<PendingIntent, List<Geofence>> entry : exited.entrySet()) {
            send(app, entry.getKey(), Geofence.GEOFENCE_TRANSITION_EXIT, entry.getValue(), location);
        }
    }

    /**
     * Host hook: the request ids of the geofences the app of this context has added, in the
     * order added.
     *
     * @param context any context of the app
     * @return the request ids
     */
    public static List<String> getRequestIds(Context context) {
        List<String> ids = new ArrayList<>();
        synchronized (FENCES) {
            for (Fence fence : fences(context.getApplicationContext())) {
                ids.add(fence.geofence.requestId);
            }
        }
        return ids;
    }

    private static void send(Context app, PendingIntent pendingIntent, int transition, List<Geofence> geofences, Location location) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (Geofence geofence : geofences) {
            bundles.add(geofence.toBundle());
        }
        Intent fillIn = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putParcelableArrayListExtra(GeofencingEvent.EXTRA_GEOFENCES, bundles)
                .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
        try {
            pendingIntent.send(app, 0, fillIn);
        } catch (PendingIntent.CanceledException e) {
            Log.w(TAG, "PendingIntent cancelled, dropping its geofences", e);
            drop(app, pendingIntent);
        }
    }

    private static void drop(Context app, PendingIntent pendingIntent) {
        synchronized (FENCES) {
            for (Iterator<Fence> it = fences(app).iterator(); it.hasNext(); ) {
                if (it.next().pendingIntent.equals(pendingIntent)) {
                    it.remove();
                }
            }
        }
    }

    private static List<Fence> fences(Context app) {
        List<Fence> fences = FENCES.get(app);
        if (fences == null) {
            fences = new ArrayList<>();
            FENCES.put(app, fences);
        }
        return fences;
    }

    /** A kept geofence with its PendingIntent and the device's last known state. */
    private static final class Fence {

        final Geofence geofence;
        final PendingIntent pendingIntent;
        boolean inside;

        Fence(Geofence geofence, PendingIntent pendingIntent, boolean inside) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
            this.inside = inside;
        }
    }
}
