/*
 * Callback pair for a message list fetch: onSuccess receives the parsed message details, and
 * onError receives the network error.
 */
package com.calsarel.inboxlibrary.interfaces;

import com.calsarel.inboxlibrary.entity.MessageDetailEntity;
import com.ixremex.networkinterface.entity.NetError;

import java.util.List;

public interface InboxMessageListCallBack {
    void onSuccess(List<MessageDetailEntity> messageDetailEntityList);
    void onError(NetError error);
}
