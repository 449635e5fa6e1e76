/*
 * Stand-in for com.google.android.gms.common.api.Api (play-services-base is not on the class path
 * here): names an API a GoogleApiClient connects to.
 */
package com.google.android.gms.common.api;

/**
 * A Google Play services API.
 */
public final class Api {
}
