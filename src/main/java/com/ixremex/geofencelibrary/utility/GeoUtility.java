package com.ixremex.geofencelibrary.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixremex.geofencelibrary.services.GeoUploadService;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;

public class GeoUtility {

    //uploading data on every 5 min and will keep on syncing it for next 5 min
    private final static int SERVICE_REFRESH_TIME_START_GEO = 300;
    private final static int SERVICE_REFRESH_TIME_END_GEO = 600;
    private final static String JOB_TAG_GEO_SERVICE = "GEO_SERVICE";

    /**
     * queryIntentServices finds no match unless GeoUploadService is declared in the manifest.
     */
    private static boolean isServiceAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();

        return packageManager.queryIntentServices(new Intent(context, GeoUploadService.class),
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static void scheduleGeoJob(Context context) {
        // Fails fast instead of scheduling a job whose service cannot be resolved.
        if (!isServiceAvailable(context)) {
            throw new SecurityException("Please declare " + GeoUploadService.class.getSimpleName() + " in App manifest.");
        }

        // Create a new dispatcher using the Google Play driver.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        // The execution window is in seconds: 300 to 600, so the first run falls 5 to 10 minutes
        // after scheduling. The tag is also used by cancelGeoService, so both must keep the same
        // value.
        Job job = dispatcher.newJobBuilder()
                .setService(GeoUploadService.class) // the JobService that will be called
                .setTag(JOB_TAG_GEO_SERVICE)        // uniquely identifies the job
                .setRecurring(true)
                .setLifetime(2)
                .setTrigger(Trigger.executionWindow(SERVICE_REFRESH_TIME_START_GEO, SERVICE_REFRESH_TIME_END_GEO))    // start between 5 and 10 minutes from now
                .setConstraints(Constraint.ON_ANY_NETWORK) // run on any active network connection
                .setReplaceCurrent(false)
                .build();

        dispatcher.mustSchedule(job);

        Log.i("GeoJob", "Geo job scheduler started");
    }

    public static void cancelGeoService(Context context) {
        // Create a new dispatcher using the Google Play driver.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        // Cancels by tag only, so this cancels only the job scheduled under JOB_TAG_GEO_SERVICE.
        dispatcher.cancel(JOB_TAG_GEO_SERVICE);

        Log.i("GeoJob", "Geo job scheduler canceled");
    }
}
