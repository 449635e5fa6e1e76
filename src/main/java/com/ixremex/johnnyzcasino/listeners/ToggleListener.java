/*
 * Reports a toggle's new state, with true meaning toggled on.
 */
package com.ixremex.johnnyzcasino.listeners;

public interface ToggleListener {

    void onToggled(boolean toggledOn);
}
