/*
 * Callbacks for a user-triggered refresh and for a retry after failure.
 */
package com.ixremex.johnnyzcasino.listeners;

public interface RefreshListener {

    void onRefresh();

    void onRetry();
}
