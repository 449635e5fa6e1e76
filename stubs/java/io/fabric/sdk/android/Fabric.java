/*
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric is not served here): starting kits only logs
 * them; nothing is reported anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts Fabric kits.
 */
public class Fabric {

    private Fabric() {
    }

    /**
     * Logs the kits; no crash reports are sent.
     *
     * @param context the app's context
     * @param kits    the kits to start
     * @return the Fabric instance
     */
    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "Kit " + kit.getClass().getName() + " started (log only)");
        }
        return new Fabric();
    }
}
