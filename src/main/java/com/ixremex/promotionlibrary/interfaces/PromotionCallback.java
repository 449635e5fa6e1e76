/*
 * Listener given either a list of Promotion objects or a NetError explaining why none came back.
 */
package com.ixremex.promotionlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.Promotion;

import java.util.List;

public interface PromotionCallback {

    void onSuccess(List<Promotion> promotions);

    void onError(NetError error);
}
