/*
 * Receives the outcome of one typed request: a NetResponse carrying a T on success, or a NetError
 * on failure.
 */
package com.ixremex.networkinterface.interfaces;

import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;

public interface NetworkCallback<T> {

    void onSuccess(NetResponse<T> response);

    void onError(NetError error);
}
