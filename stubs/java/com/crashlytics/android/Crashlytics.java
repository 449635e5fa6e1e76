/*
 * Stand-in for com.crashlytics.android.Crashlytics (crashlytics is not served here): the kit
 * handed to Fabric.with, which only logs it.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit.
 */
public class Crashlytics extends Kit {
}
