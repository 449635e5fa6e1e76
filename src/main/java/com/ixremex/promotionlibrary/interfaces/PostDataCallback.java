/*
 * Generic listener for a post call: success passes a NetResponse typed by T, failure passes a
 * NetError.
 */
package com.ixremex.promotionlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;

public interface PostDataCallback<T> {

    void onSuccess(NetResponse<T> response);

    void onError(NetError error);
}
