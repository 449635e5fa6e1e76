/*
 * Listener for a status query, given either a BaseResponse wrapping a PromotionStatusResponse or a
 * NetError.
 */
package com.ixremex.promotionlibrary.interfaces;

import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.promotionlibrary.entity.PromotionStatusResponse;

public interface PromotionStatusCallback {

    void onSuccess(BaseResponse<PromotionStatusResponse> response);

    void onError(NetError error);
}
