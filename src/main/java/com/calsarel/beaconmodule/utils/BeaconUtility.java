package com.calsarel.beaconmodule.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.calsarel.beaconmodule.service.BeaconUploadService;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Trigger;

/**
 * this class has the service schedule methods
 **/

public class BeaconUtility {

    /**
     * Constant related to Job Service
     */
    public static final int SERVICE_REFRESH_TIME_START = 5 * 60;
    /**
     * Constant related to Job Service
     */
    public static final int SERVICE_REFRESH_TIME_END = 10 * 60;
    /**
     * Constant related to Job Service
     */
    public static final String JOB_TAG_BEACON_SERVICE = "BEACON_SERVICE";

    /**
     * Schedules the upload job under JOB_TAG_BEACON_SERVICE. Throws SecurityException before any
     * dispatcher is built if BeaconUploadService is not declared in the manifest.
     */
    public static void scheduleBeaconJob(Context context) {
        if (!isServiceAvailable(context)) {
            throw new SecurityException("Please declare " + BeaconUploadService.class.getSimpleName() + " in App manifest.");
        }

        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        // The execution window is in seconds, so each run falls between 300 s and 600 s (5 to 10
        // minutes) after scheduling.
        dispatcher.mustSchedule(dispatcher.newJobBuilder()
                .setService(BeaconUploadService.class)
                .setTag(JOB_TAG_BEACON_SERVICE)
                .setRecurring(true)
                .setLifetime(2)
                .setTrigger(Trigger.executionWindow(SERVICE_REFRESH_TIME_START, SERVICE_REFRESH_TIME_END))
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setReplaceCurrent(false)
                .build());
        Log.i("BeaconJob", "Beacon job scheduler started");
    }

    /**
     * Cancels the beacon scheduler.
     *
     * @param context Android context
     */
    public static void cancelBeaconService(Context context) {
        // Cancelling goes by tag, so this stops only the job scheduled with
        // JOB_TAG_BEACON_SERVICE.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        dispatcher.cancel(JOB_TAG_BEACON_SERVICE);
        Log.i("BeaconJob", "Beacon job scheduler canceled");
    }

    /**
     * Determines whether a service is available for the beacon job.
     *
     * @param context Android context
     * @return true if the upload service is declared
     */
    private static boolean isServiceAvailable(Context context) {
        // The service resolves only when it is declared in the manifest. An empty result means it
        // is not declared.
        Intent jobService = new Intent(context, BeaconUploadService.class);
        return context.getPackageManager().queryIntentServices(jobService,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * checks if the bluetooth is switched on or off
     *
     * @return boolean
     */
    public static boolean isBluetoothEnabled() {
        // A device without Bluetooth has no default adapter, so null counts as disabled.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return !(bluetoothAdapter == null || !bluetoothAdapter.isEnabled());
    }
}
