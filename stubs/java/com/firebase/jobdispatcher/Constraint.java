/*
 * Stand-in for com.firebase.jobdispatcher.Constraint (firebase-jobdispatcher is not served here):
 * the constraint the app's jobs use.
 */
package com.firebase.jobdispatcher;

/**
 * Conditions a job needs before it runs.
 */
public final class Constraint {

    /** The job needs a connected network. */
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
