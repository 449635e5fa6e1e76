/*
 * Stand-in for com.firebase.jobdispatcher.Trigger (firebase-jobdispatcher is not served here).
 */
package com.firebase.jobdispatcher;

/**
 * Factory of job triggers.
 */
public final class Trigger {

    private Trigger() {
    }

    /**
     * @param windowStart earliest start, in seconds from scheduling
     * @param windowEnd   latest start, in seconds from scheduling
     * @return the trigger
     * @throws IllegalArgumentException when the window is negative or reversed
     */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0) {
            throw new IllegalArgumentException("Window start can't be less than 0");
        } else if (windowEnd < windowStart) {
            throw new IllegalArgumentException("Window end can't be less than window start");
        }
        return new JobTrigger();
    }
}
