package com.ixremex.geofencelibrary.services;

import android.util.Log;

import com.ixremex.geofencelibrary.managers.CasinoGeoFenceManager;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class GeoUploadService extends JobService {

    private static final String LOG_TAG = GeoUploadService.class.getSimpleName();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.i(LOG_TAG,"GeoUploadService called");
        CasinoGeoFenceManager.getInstance().postMicroFenceDataOnServer(this);
        // Answers the question: "Is there still work going on?"
        boolean workingOnIt = false;

        return workingOnIt;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Answers the question: "Should this job be retried?"
        return true;
    }

}
