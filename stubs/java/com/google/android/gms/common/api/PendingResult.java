/*
 * Stand-in for com.google.android.gms.common.api.PendingResult (play-services-base is not on the
 * class path here): a result that the stand-in Play services have already computed.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * The result of a Play services call.
 *
 * @param <R> the result type
 */
public class PendingResult<R extends Result> {

    private final R result;

    /**
     * @param result the computed result
     */
    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Hands the result to the callback on the main looper.
     *
     * @param callback receives the result
     */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
