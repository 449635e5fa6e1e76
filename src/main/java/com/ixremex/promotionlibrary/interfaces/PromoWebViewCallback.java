/*
 * Listener for a promotion web view, reporting back navigation, alerts with title and message,
 * errors and timeouts.
 */
package com.ixremex.promotionlibrary.interfaces;

import com.ixremex.networkinterface.entity.NetError;

public interface PromoWebViewCallback {

    void onBack();

    void onAlert(String title, String message);

    void onError(NetError error);

    void onTimeOutError();
}
