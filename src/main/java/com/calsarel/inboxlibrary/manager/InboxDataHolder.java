/*
 * Wraps InboxDBManager with newest-first sorting, unread counting, and per-site preference flags
 * that record whether the inbox has been fetched. Reads are offered both as RxJava Observables
 * that run the query on subscription and as a plain method. Writes pass straight through to the
 * database, except empty saves, which are skipped.
 */
package com.calsarel.inboxlibrary.manager;

import android.content.Context;
import android.util.Log;

import com.calsarel.inboxlibrary.entity.DbMessageCollectionEntity;
import com.calsarel.inboxlibrary.entity.MessageDetailEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Delegates storing and retrieving inbox data to the database and preference managers.
 *
 */
class InboxDataHolder {

    /**
     * Lazily created shared instance.
     */
    private static InboxDataHolder casinoDataHolder;

    public static InboxDataHolder getInstance() {
        if (casinoDataHolder == null) {
            casinoDataHolder = new InboxDataHolder();
        }

        return casinoDataHolder;
    }

    public void addMessageDetailToDatabase(MessageDetailEntity messageDetailEntity, int casinoSiteId) {
        InboxDBManager.getInstance().addMessageDetailToDatabase(messageDetailEntity, casinoSiteId);
    }

    public void deleteMessageInDatabase(int messageId, int casinoSiteId) {
        InboxDBManager.getInstance().deleteInboxMessage(messageId, casinoSiteId);
    }

    public MessageDetailEntity getMessageDetailFromId(int messageId, int casinoSiteId) {
        return InboxDBManager.getInstance().getMessageDetailFromId(messageId, casinoSiteId);
    }

    /**
     * The query runs on each subscription, on the subscribing thread unless the caller applies a
     * scheduler, and emits the sorted list once.
     */
    public Observable<List<MessageDetailEntity>> getSelectedSiteInboxData(final int selectedCasinoSiteId) {
        return Observable.create(new ObservableOnSubscribe<List<MessageDetailEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageDetailEntity>> emitter) {
                emitter.onNext(getSelectedSiteInboxDataForBackground(selectedCasinoSiteId));
            }
        });
    }

    /**
     * Returns the site's messages sorted newest first, or an empty list when the site has nothing
     * stored.
     */
    public List<MessageDetailEntity> getSelectedSiteInboxDataForBackground(int casinoSiteId) {

        long time = System.currentTimeMillis();
        List<MessageDetailEntity> messageDetailEntityList = new ArrayList<>();

        // The field name can return null, so the empty list above is the fallback.
        DbMessageCollectionEntity dbMessageCollectionEntity = InboxDBManager.getInstance().getSelectedSiteCollectionInboxData(casinoSiteId);
        if (dbMessageCollectionEntity != null) {
            // The sort below works in place on the list taken from the stored entity.
            messageDetailEntityList = dbMessageCollectionEntity.getMessageDetailEntityList();
            // newest messages first
            Collections.sort(messageDetailEntityList, new Comparator<MessageDetailEntity>() {
                @Override
                public int compare(MessageDetailEntity first, MessageDetailEntity second) {

                    // Descending order by updated time: an older first item returns 1 and moves
                    // later. Times 100, 300, 200 sort to 300, 200, 100; equal times return 0 and
                    // keep their order.
                    if(first.getUpdatedTimeInMilliSeconds() <  second.getUpdatedTimeInMilliSeconds()){
                        return 1;
                    }

                    if(first.getUpdatedTimeInMilliSeconds() > second.getUpdatedTimeInMilliSeconds()){
                        return -1;
                    }

                    return 0;
                }
            });
        }
        // Logs the elapsed milliseconds of the read at error level.
        Log.e("Count Time", "getSelectedSiteInboxDataForBackground time : " + (System.currentTimeMillis() - time));
        return messageDetailEntityList;
    }

    /**
     * Counts messages whose read flag is false, for example 2 when one of three is read, and 0 for
     * an empty site.
     */
    public Observable<Integer> getUnreadMessageCount(final int selectedCasinoSiteId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                List<MessageDetailEntity> messageDetailEntityList = getSelectedSiteInboxDataForBackground(selectedCasinoSiteId);
                int unreadCount = 0;

                // Leaves the count at 0 for a null or empty list.
                if(messageDetailEntityList != null && messageDetailEntityList.size() > 0){
                    for(MessageDetailEntity messageDetailEntity : messageDetailEntityList){
                        if(! messageDetailEntity.isRead()){
                            unreadCount++;
                        }
                    }
                }

                // Emits one count on each subscription.
                emitter.onNext(unreadCount);
            }
        });
    }

    /**
     * Must run before any database-backed method here.
     */
    public void init(Context context) {
        InboxDBManager.getInstance().init(context);
    }

    /**
     * The site id is appended to this prefix, so site 12 uses the key
     * pref_key_is_inbox_called_once12 and each site has its own flag.
     */
    private String PREF_KEY_IS_INBOX_CALLED_ONCE = "pref_key_is_inbox_called_once";

    /**
     * Reports false until a successful list fetch sets the flag for this site.
     */
    public boolean isInboxCalledOnce(Context context, int casinoSiteId) {
        return InboxPrefManager.getInstance().getBoolean(context, PREF_KEY_IS_INBOX_CALLED_ONCE + casinoSiteId, false);

    }

    public void readMessageInDatabase(int messageId, int casinoSiteId) {
        InboxDBManager.getInstance().setReadInboxMessage(messageId, casinoSiteId);
    }

    public void removeAllInboxData(){
        InboxDBManager.getInstance().removeAllInboxData();
    }

    /**
     * Besides removing the site's messages, resets its fetched flag so isInboxCalledOnce reports
     * false again.
     */
    public void removeAllMessageSiteWise(Context context, int casinoSiteId) {
        InboxDBManager.getInstance().removeAllMessageSiteWise(casinoSiteId);
        setInboxCalledOnce(context, casinoSiteId, false);
    }

    public void saveDataCollectionToDatabase(List<MessageDetailEntity> messageDetailEntityList, int casinoSiteId) {
        // An empty list skips the database entirely; a null list throws NullPointerException here.
        if (!messageDetailEntityList.isEmpty()) {
            InboxDBManager.getInstance().saveDataCollectionToDatabase(messageDetailEntityList, casinoSiteId);
        }
    }

    /**
     * Package-private, so InboxManager in the same package can set the flag after a fetch.
     */
    void setInboxCalledOnce(Context context, int casinoSiteId, boolean inboxCalledOnce) {
        InboxPrefManager.getInstance().setBoolean(context, PREF_KEY_IS_INBOX_CALLED_ONCE + casinoSiteId, inboxCalledOnce);
    }
}
