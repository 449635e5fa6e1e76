/*
 * Keeps each casino site's inbox in ObjectBox as one collection entity holding a list of message
 * details, found by querying on casinoSiteId. init must run first because the box field stays null
 * until then. Every write follows the same cycle: look up the site's collection, change its list
 * in memory, then put a fresh entity that carries the same site id and the changed list. Reads
 * return either the stored entity, a message from its list, or null.
 */
package com.calsarel.inboxlibrary.manager;

import android.content.Context;

import com.calsarel.inboxlibrary.entity.DbMessageCollectionEntity;
import com.calsarel.inboxlibrary.entity.DbMessageCollectionEntity_;
import com.calsarel.inboxlibrary.entity.MessageDetailEntity;
import com.calsarel.inboxlibrary.entity.MyObjectBox;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for Database operation
 */
class InboxDBManager {

    //this is database name which has been created in object box.
    private final static String BOX_INBOX = "InboxDatabase";

    //ObjectBox store and the box holding the message collections per casino site
    private BoxStore boxStore = null;
    /**
     * Set only by init; every other method queries this box.
     */
    private Box<DbMessageCollectionEntity> dbMessageBox = null;

    /**
     * Named like the class: in expressions the name resolves to this field, while after new it
     * still names the class.
     */
    private static InboxDBManager InboxDBManager;

    /**
     * Opens a new store named InboxDatabase only when none is held; init assigns the result, so a
     * second init reuses the first store.
     */
    private BoxStore getBoxStore(Context context) {
        if (boxStore == null) {
            return MyObjectBox.builder().androidContext(context).name(BOX_INBOX).build();
        }
        return boxStore;
    }

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static InboxDBManager getInstance() {
        if (InboxDBManager == null) {
            InboxDBManager = new InboxDBManager();
        }
        return InboxDBManager;
    }

    /**
     * Replaces a stored message with the same id or appends it. For example, with stored ids [5,
     * 7], adding id 7 replaces index 1, and adding id 9 gives [5, 7, 9].
     */
    public void addMessageDetailToDatabase(MessageDetailEntity messageDetailEntity, int casinoSiteId) {
        // Empty starting list, used when the site has no collection yet, so the first message
        // creates one.
        List<MessageDetailEntity> messageDetailEntityList = new ArrayList<>();

        // A missing site gives null here, not an exception.
        DbMessageCollectionEntity dbMessageCollectionEntity = dbMessageBox.query().equal(DbMessageCollectionEntity_.casinoSiteId, (long) casinoSiteId).build().findFirst();
        if(dbMessageCollectionEntity != null){
            messageDetailEntityList = dbMessageCollectionEntity.getMessageDetailEntityList();
        }

        boolean isExistingMessage = false;

        for (int i = 0; i < messageDetailEntityList.size(); i++) {
            MessageDetailEntity messageDetail = messageDetailEntityList.get(i);
            // Only the first match is replaced, because the loop breaks.
            if (messageDetailEntity.getId() == messageDetail.getId()) {
                messageDetailEntityList.set(i, messageDetailEntity);
                isExistingMessage = true;
                break;
            }
        }

        if(!isExistingMessage){
            messageDetailEntityList.add(messageDetailEntity);
        }

        // A new entity is written rather than the queried one; it carries the same site id and the
        // merged list.
        dbMessageCollectionEntity = new DbMessageCollectionEntity();
        dbMessageCollectionEntity.setCasinoSiteId((long)casinoSiteId);
        dbMessageCollectionEntity.setMessageDetailEntityList(messageDetailEntityList);
        dbMessageBox.put(dbMessageCollectionEntity);
    }

    /**
     * Does nothing when the site has no collection; otherwise it writes the list back even when no
     * message matched.
     */
    public void deleteInboxMessage(int messageId, int casinoSiteId) {
        DbMessageCollectionEntity dbMessageCollectionEntity = dbMessageBox.query().equal(DbMessageCollectionEntity_.casinoSiteId, (long) casinoSiteId).build().findFirst();

        if(dbMessageCollectionEntity != null) {
            List<MessageDetailEntity> messageDetailEntityList = dbMessageCollectionEntity.getMessageDetailEntityList();
            for (MessageDetailEntity messageDetailEntity : messageDetailEntityList) {
                if (messageDetailEntity.getId() == messageId) {
                    // Removing during a for-each is safe here only because the break ends the loop
                    // before the iterator advances again.
                    messageDetailEntityList.remove(messageDetailEntity);
                    break;
                }
            }
            dbMessageCollectionEntity = new DbMessageCollectionEntity();
            dbMessageCollectionEntity.setCasinoSiteId((long)casinoSiteId);
            dbMessageCollectionEntity.setMessageDetailEntityList(messageDetailEntityList);
            dbMessageBox.put(dbMessageCollectionEntity);
        }
    }

    /**
     * Returns the first message with the id, or null when the site or the id is absent.
     */
    public MessageDetailEntity getMessageDetailFromId(int messageId, int casinoSiteId) {
        DbMessageCollectionEntity dbMessageCollectionEntity = dbMessageBox.query().equal(DbMessageCollectionEntity_.casinoSiteId, (long) casinoSiteId).build().findFirst();

        if(dbMessageCollectionEntity != null) {
            List<MessageDetailEntity> messageDetailEntityList = dbMessageCollectionEntity.getMessageDetailEntityList();
            for (MessageDetailEntity messageDetailEntity : messageDetailEntityList) {
                if (messageDetailEntity.getId() == messageId) {
                    return messageDetailEntity;
                }
            }
        }
        return null;
    }

    /**
     * Null when the site has nothing stored.
     */
    public DbMessageCollectionEntity getSelectedSiteCollectionInboxData(int casinoSiteId) {
        return dbMessageBox.query().equal(DbMessageCollectionEntity_.casinoSiteId, (long) casinoSiteId).build().findFirst();
    }

    /**
     * Must run before any other instance method.
     */
    public void init(Context context) {
        boxStore = getBoxStore(context);
        dbMessageBox = boxStore.boxFor(DbMessageCollectionEntity.class);
    }

    /**
     * Clears the collections of all sites, not just one.
     */
    public void removeAllInboxData(){
        dbMessageBox.removeAll();
    }

    /**
     * Removes the whole collection entity for the site, if one is found.
     */
    public void removeAllMessageSiteWise(int casinoSiteId) {
        DbMessageCollectionEntity dbMessageCollectionEntity = dbMessageBox.query().equal(DbMessageCollectionEntity_.casinoSiteId, (long) casinoSiteId).build().findFirst();
        if(dbMessageCollectionEntity != null) {
            dbMessageBox.remove(dbMessageCollectionEntity);
        }
    }

    /**
     * Merges the list from the server into the stored list: each incoming message replaces the
     * stored one with the same id or is appended, and stored messages that are not in the incoming
     * list are kept. For example, stored [1, 2] merged with incoming [2', 3] gives [1, 2', 3].
     */
    public void saveDataCollectionToDatabase(List<MessageDetailEntity> messageDetailEntityApiList, int casinoSiteId) {

        DbMessageCollectionEntity dbMessageCollectionEntity = dbMessageBox.query().equal(DbMessageCollectionEntity_.casinoSiteId, (long) casinoSiteId).build().findFirst();
        // Starts empty, so the first save for a site stores the incoming list in its incoming
        // order.
        List<MessageDetailEntity> messageDetailEntityList = new ArrayList<>();
        if(dbMessageCollectionEntity != null){
            messageDetailEntityList = dbMessageCollectionEntity.getMessageDetailEntityList();
        }

        for(int i = 0; i < messageDetailEntityApiList.size(); i++) {
            boolean isExistingMessage = false;
            MessageDetailEntity messageDetailEntityApi = messageDetailEntityApiList.get(i);

            // Linear search for each incoming message, so the work grows with incoming count times
            // stored count.
            for (int j = 0; j < messageDetailEntityList.size(); j++) {
                MessageDetailEntity messageDetailEntity = messageDetailEntityList.get(j);
                if (messageDetailEntityApi.getId() == messageDetailEntity.getId()) {
                    messageDetailEntityList.set(j, messageDetailEntityApi);
                    isExistingMessage = true;
                    break;
                }
            }

            // An incoming list that repeats an id appends it once and then replaces that entry,
            // because later items also search what was just appended.
            if (!isExistingMessage) {
                messageDetailEntityList.add(messageDetailEntityApi);
            }
        }

        dbMessageCollectionEntity = new DbMessageCollectionEntity();
        dbMessageCollectionEntity.setCasinoSiteId((long)casinoSiteId);
        dbMessageCollectionEntity.setMessageDetailEntityList(messageDetailEntityList);
        dbMessageBox.put(dbMessageCollectionEntity);
    }

    /**
     * Marks only the first message with the id as read; there is no path here to set it back to
     * unread.
     */
    public void setReadInboxMessage(int messageId, int casinoSiteId) {
        DbMessageCollectionEntity dbMessageCollectionEntity = dbMessageBox.query().equal(DbMessageCollectionEntity_.casinoSiteId, (long) casinoSiteId).build().findFirst();

        if(dbMessageCollectionEntity != null) {
            List<MessageDetailEntity> messageDetailEntityList = dbMessageCollectionEntity.getMessageDetailEntityList();

            for (MessageDetailEntity messageDetailEntity : messageDetailEntityList) {
                if (messageDetailEntity.getId() == messageId) {
                    // Changes the object inside the queried list in place; the put below persists
                    // it.
                    messageDetailEntity.setRead(true);
                    break;
                }
            }

            // The list is written back even when no id matched.
            dbMessageCollectionEntity = new DbMessageCollectionEntity();
            dbMessageCollectionEntity.setCasinoSiteId((long)casinoSiteId);
            dbMessageCollectionEntity.setMessageDetailEntityList(messageDetailEntityList);
            dbMessageBox.put(dbMessageCollectionEntity);
        }
    }

}
