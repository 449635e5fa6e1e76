/*
 * Stand-in for org.altbeacon.beacon.startup.BootstrapNotifier (android-beacon-library is not
 * served here).
 */
package org.altbeacon.beacon.startup;

import android.content.Context;

import org.altbeacon.beacon.MonitorNotifier;

/**
 * A monitor notifier that lives with the application.
 */
public interface BootstrapNotifier extends MonitorNotifier {

    /**
     * @return the application context
     */
    Context getApplicationContext();
}
