package com.calsarel.clubz;

/**
 * Build constants of the app.
 */
public final class BuildConfig {

    /** The application's package name. */
    public static final String APPLICATION_ID = "com.calsarel.clubz";

    private BuildConfig() {
    }
}
