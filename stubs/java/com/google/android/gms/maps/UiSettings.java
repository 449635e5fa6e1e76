/*
 * Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps is not served here). The
 * app calls one toggle under the shrunken name a(boolean); which setting it is (perhaps the map
 * toolbar) is not known, and nothing is drawn, so it changes nothing.
 */
package com.google.android.gms.maps;

/**
 * The map's user interface settings.
 */
public final class UiSettings {

    UiSettings() {
    }

    /**
     * The setting the app turns off (see the file comment).
     *
     * @param enabled its new value
     */
    public void a(boolean enabled) {
    }
}
