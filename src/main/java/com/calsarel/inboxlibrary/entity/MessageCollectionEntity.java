/*
 * Holds a MessageCollection list of MessageDetailEntity objects, read and replaced only through
 * its getter and setter.
 */
package com.calsarel.inboxlibrary.entity;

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
