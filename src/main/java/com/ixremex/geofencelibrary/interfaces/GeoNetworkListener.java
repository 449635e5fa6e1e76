/*
 * Plain success-or-error callback for a network operation.
 */
package com.ixremex.geofencelibrary.interfaces;

public interface GeoNetworkListener {
    public void onSuccess();

    public void onError();
}
