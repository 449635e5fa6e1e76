/*
 * Stand-in for com.google.android.gms.maps.UiSettings (play-services-maps is not served here). The
 * app calls one toggle under the shrunken name a(boolean); which setting it is (perhaps the map
 * toolbar) is not known, so its value is only kept.
 */
package com.google.android.gms.maps;

/**
 * The map's user interface settings.
 */
public final class UiSettings {

    private boolean enabled = true;

    UiSettings() {
    }

    /**
     * The setting the app turns off (see the file comment).
     *
     * @param enabled its new value
     */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
