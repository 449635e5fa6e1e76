/*
 * Stand-in for com.firebase.jobdispatcher.JobTrigger (firebase-jobdispatcher is not served here):
 * an execution window; the host decides when jobs run (FirebaseJobDispatcher.runPending).
 */
package com.firebase.jobdispatcher;

/**
 * When a job may run.
 */
public final class JobTrigger {

    JobTrigger() {
    }
}
