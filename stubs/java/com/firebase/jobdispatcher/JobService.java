/*
 * Stand-in for com.firebase.jobdispatcher.JobService (firebase-jobdispatcher is not served here).
 * FirebaseJobDispatcher.runPending creates and starts the subclasses.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that runs scheduled jobs.
 */
public abstract class JobService extends Service {

    /** Action the service must be declared with in the manifest. */
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    /**
     * Starts the job on the main thread.
     *
     * @param job the job
     * @return true when work goes on after this method returns
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * Stops a job that is still running.
     *
     * @param job the job
     * @return true to have the job retried
     */
    public abstract boolean onStopJob(JobParameters job);

    /**
     * Jobs are started by FirebaseJobDispatcher.runPending, not through a binding.
     *
     * @param intent unused
     * @return null
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
