package com.calsarel.beaconmodule.service;

import android.util.Log;

import com.calsarel.beaconmodule.manager.CasinoBeaconManager;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class BeaconUploadService extends JobService {

    private static final String LOG_TAG = "BeaconUploadService";

    /**
     * Starts the micro-fence upload on each run. The upload goes on in its own thread, so
     * nothing is reported as still running after this method returns.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.i(LOG_TAG, "BeaconUploadService called");
        CasinoBeaconManager.getInstance().postMicroFenceDataOnServer(this);
        return false;
    }


    /**
     * Returning true asks the dispatcher to reschedule the job when it is stopped early.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
