/*
 * Stand-in for com.firebase.jobdispatcher.FirebaseJobDispatcher (firebase-jobdispatcher is not
 * served here). It keeps the app's scheduled jobs per application; the host or a test runs them with runPending(Context), standing in for Google Play
 * services when the execution window comes.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Schedules and cancels jobs.
 */
public final class FirebaseJobDispatcher {

    private static final String TAG = "FirebaseJobDispatcher";
    private static final Map<Context, Map<String, Job>> SCHEDULED = new WeakHashMap<>();
    private static final Map<Context, Map<String, Run>> RUNNING = new WeakHashMap<>();

    private final Context context;

    /**
     * @param driver the driver to schedule through
     */
    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        context = driver.context;
    }

    /**
     * @return a builder for a new job
     */
    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Keeps the job, replacing one with the same tag only if the job asks so.
     *
     * @param job the job
     * @throws IllegalArgumentException when the job's service is not declared in the manifest
     *                                  with the ACTION_EXECUTE intent filter
     */
    public void mustSchedule(Job job) {
        Intent execute = new Intent(JobService.ACTION_EXECUTE).setClassName(context, job.service.getName());
        if (context.getPackageManager().queryIntentServices(execute, 0).isEmpty()) {
            throw new IllegalArgumentException("Couldn't find a registered service with the name "
                    + job.service.getName() + ". Is it declared in the manifest with the right intent-filter?");
        }
        synchronized (SCHEDULED) {
            Map<String, Job> jobs = scheduled(context);
            if (job.replaceCurrent || !jobs.containsKey(job.tag)) {
                jobs.put(job.tag, job);
            }
        }
    }

    /**
     * Cancels the job with this tag and stops it if it is running.
     *
     * @param tag the job's tag
     */
    public void cancel(String tag) {
        Run run;
        synchronized (SCHEDULED) {
            scheduled(context).remove(tag);
            run = running(context).remove(tag);
        }
        stop(run);
    }

    /**
     * Host hook: runs every job scheduled by the app of this context whose network constraint
     * holds now, as if its execution window had come. Each run creates the job's JobService,
     * attaches it to the application, calls onCreate and onStartJob on the calling (main) thread.
     * A job still running from an earlier run is stopped first. One-off jobs are dropped once
     * started; recurring ones stay scheduled.
     *
     * @param context any context of the app
     * @return the number of jobs started
     */
    public static int runPending(Context context) {
        Context app = context.getApplicationContext();
        List<Job> due;
        synchronized (SCHEDULED) {
            due = new ArrayList<>(scheduled(app).values());
        }
        int started = 0;
        for (Job job : due) {
            if (job.needsNetwork() && !isConnected(app)) {
                continue;
            }
            Run earlier;
            synchronized (SCHEDULED) {
                earlier = running(app).remove(job.tag);
                if (!job.recurring) {
                    scheduled(app).remove(job.tag);
                }
            }
            stop(earlier);
            JobService service = create(job, app);
            service.onCreate();
            Log.i(TAG, "Starting job " + job.tag);
            if (service.onStartJob(job)) {
                synchronized (SCHEDULED) {
                    running(app).put(job.tag, new Run(job, service));
                }
            } else {
                service.onDestroy();
            }
            started++;
        }
        return started;
    }

    /**
     * Host hook: the tags of the jobs the app of this context has scheduled.
     *
     * @param context any context of the app
     * @return the tags, in scheduling order
     */
    public static List<String> getScheduledTags(Context context) {
        synchronized (SCHEDULED) {
            return new ArrayList<>(scheduled(context.getApplicationContext()).keySet());
        }
    }

    private static Map<String, Job> scheduled(Context app) {
        Map<String, Job> jobs = SCHEDULED.get(app);
        if (jobs == null) {
            jobs = new LinkedHashMap<>();
            SCHEDULED.put(app, jobs);
        }
        return jobs;
    }

    private static Map<String, Run> running(Context app) {
        Map<String, Run> services = RUNNING.get(app);
        if (services == null) {
            services = new LinkedHashMap<>();
            RUNNING.put(app, services);
        }
        return services;
    }

    private static JobService create(Job job, Context app) {
        try {
            JobService service = job.service.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, app);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + job.service.getName(), e);
        }
    }

    private static void stop(Run run) {
        if (run != null) {
            Log.i(TAG, "Stopping job " + run.job.tag);
            run.service.onStopJob(run.job);
            run.service.onDestroy();
        }
    }

    private static boolean isConnected(Context app) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A job whose onStartJob said that work goes on. */
    private static final class Run {

        final Job job;
        final JobService service;

        Run(Job job, JobService service) {
            this.job = job;
            this.service = service;
        }
    }
}
