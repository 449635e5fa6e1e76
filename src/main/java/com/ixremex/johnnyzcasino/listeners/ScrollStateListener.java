/*
 * Signals the start and the end of a scroll gesture.
 */
package com.ixremex.johnnyzcasino.listeners;

public interface ScrollStateListener {

    void onScrollStart();

    void onScrollEnd();
}
