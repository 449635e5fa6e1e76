/*
 * Stand-in for io.fabric.sdk.android.Kit (Fabric is not served here): a kit started by Fabric.with.
 */
package io.fabric.sdk.android;

/**
 * A Fabric kit.
 */
public abstract class Kit {
}
