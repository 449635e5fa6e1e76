/*
 * Stand-in for com.firebase.jobdispatcher.JobParameters (firebase-jobdispatcher is not served
 * here): what a JobService is told about the job it runs.
 */
package com.firebase.jobdispatcher;

/**
 * The job handed to {@link JobService#onStartJob(JobParameters)}.
 */
public interface JobParameters {

    /**
     * @return the tag the job was scheduled under
     */
    String getTag();
}
