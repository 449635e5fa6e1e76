/*
 * Wraps a list of inbox message details. The setter stores the given list reference as is, and the
 * getter returns that same list.
 */
package com.ixremex.johnnyzcasino.entities;

import com.calsarel.inboxlibrary.entity.MessageDetailEntity;

import java.util.List;

public class MessageCollectionEntity {

    private List<MessageDetailEntity> MessageCollection;

    public List<MessageDetailEntity> getMessageCollection() {
        return MessageCollection;
    }

    public void setMessageCollection(List<MessageDetailEntity> messageCollection) {
        MessageCollection = messageCollection;
    }
}
