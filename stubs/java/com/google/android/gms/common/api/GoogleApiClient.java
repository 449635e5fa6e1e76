/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base is not on the
 * class path, and Robolectric has no Play services app). The stand-in services are always there,
 * so connecting always succeeds.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A connection to Google Play services.
 */
public class GoogleApiClient {

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = new ArrayList<>(builder.callbacks);
    }

    /**
     * @return the context the client was built with
     */
    public Context getContext() {
        return context;
    }

    /**
     * Tells each ConnectionCallbacks onConnected on the main looper.
     */
    public void connect() {
        Handler main = new Handler(Looper.getMainLooper());
        for (final ConnectionCallbacks callback : callbacks) {
            main.post(() -> callback.onConnected(null));
        }
    }

    /**
     * Told when the client connects or is suspended.
     */
    public interface ConnectionCallbacks {

        /**
         * @param connectionHint extra data from the service, may be null
         */
        void onConnected(Bundle connectionHint);

        /**
         * @param cause why the connection was suspended
         */
        void onConnectionSuspended(int cause);
    }

    /**
     * Told when the client cannot connect.
     */
    public interface OnConnectionFailedListener {

        /**
         * @param result why the connection failed
         */
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Builds a {@link GoogleApiClient}.
     */
    public static final class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private int apis;

        /**
         * @param context the context to connect from
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param api an API to use
         * @return this builder
         */
        public Builder addApi(Api api) {
            apis++;
            return this;
        }

        /**
         * @param callback told when the client connects
         * @return this builder
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * The stand-in never fails to connect, so the listener is never told.
         *
         * @param listener told when the client cannot connect
         * @return this builder
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /**
         * @return the client
         * @throws IllegalArgumentException when no API was added
         */
        public GoogleApiClient build() {
            if (apis == 0) {
                throw new IllegalArgumentException("must call addApi() to add at least one API");
            }
            return new GoogleApiClient(this);
        }
    }
}
