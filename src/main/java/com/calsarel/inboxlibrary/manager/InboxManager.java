/*
 * Public entry point of the inbox library. init stores the base URL and network wrapper and
 * prepares the database and logger; the network methods depend on it. Each network call builds a
 * request, posts it to baseUrl plus a path, and handles the BaseResponse the same way. A null
 * response or a false result becomes a NetError passed to the callback. A true result first
 * updates the local database through InboxDataHolder and then calls onSuccess. The local read
 * methods delegate to InboxDataHolder without any network call.
 */
package com.calsarel.inboxlibrary.manager;

import android.content.Context;

import com.calsarel.inboxlibrary.entity.GetNewMessageDetailRequest;
import com.calsarel.inboxlibrary.entity.GetNewMessageListRequest;
import com.calsarel.inboxlibrary.entity.MessageCollectionEntity;
import com.calsarel.inboxlibrary.entity.MessageDetailEntity;
import com.calsarel.inboxlibrary.entity.MessageRequest;
import com.calsarel.inboxlibrary.entity.MessageStatusUpdateRequest;
import com.calsarel.inboxlibrary.interfaces.UpdateMessagesCallback;
import com.calsarel.inboxlibrary.utils.InboxLogger;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.entity.PlayerData;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.networkinterface.interfaces.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared singleton created on the first getInstance call.
 */
public class InboxManager {

    private static InboxManager inboxManager;
    /**
     * Null until init, so network calls before init throw NullPointerException.
     */
    private NetworkWrapper networkWrapper;
    /**
     * Empty until init, so only the path would be posted before then.
     */
    private String baseUrl = "";

    public static InboxManager getInstance() {
        if (inboxManager == null) {
            inboxManager = new InboxManager();
        }

        return inboxManager;
    }

    /**
     * Shared by the read and delete entry points. A read is applied to the local database before
     * the request is sent, whatever the server answers. A delete is applied only after the server
     * returns a true result.
     */
    private void updateMessageStatus(Context context, final int messageId, final int casinoSiteId, final boolean isReaded, final boolean isDeleted, String userId, BaseRequest baseRequest, PlayerData playerData, final UpdateMessagesCallback updateMessagesCallback) {

        MessageStatusUpdateRequest messageStatusUpdateRequest = new MessageStatusUpdateRequest();
        messageStatusUpdateRequest.setPlayerData(playerData);
        messageStatusUpdateRequest.setBaseRequest(baseRequest);
        messageStatusUpdateRequest.setUserId(userId);
        messageStatusUpdateRequest.setMessageId(messageId);
        messageStatusUpdateRequest.setReaded(isReaded);
        messageStatusUpdateRequest.setDeleted(isDeleted);
        String messagesUrlPath = InboxModuleUrl.UPDATE_MESSAGE;
        // concat adds no separator: a base of api/ with this path gives
        // api/message/UpdateMessageStatus.
        String url = baseUrl.concat(messagesUrlPath);

        // Passing false only sends the flag; nothing local is marked unread.
        if (isReaded) {
            InboxDataHolder.getInstance().readMessageInDatabase(messageId, casinoSiteId);
        }

        // The anonymous subclass keeps the generic response type at runtime for Gson parsing.
        TypeToken<BaseResponse> responseTypeToken = new TypeToken<BaseResponse>() {
        };

        // The path is also passed as the request name.
        networkWrapper.makePostRequest(context, url, messageStatusUpdateRequest, responseTypeToken, messagesUrlPath, new NetworkCallback<BaseResponse>() {
            @Override
            public void onSuccess(NetResponse<BaseResponse> netResponse) {
                BaseResponse baseResponse = netResponse.getResponse();
                if (baseResponse != null) {
                    // A false result carries the server's error message and code, which are copied
                    // into the NetError below.
                    if (baseResponse.isResult()) {
                        // Deletes only when the call asked for deletion; read updates already
                        // happened before the request.
                        if (isDeleted) {
                            InboxDataHolder.getInstance().deleteMessageInDatabase(messageId, casinoSiteId);
                        }
                        updateMessagesCallback.onSuccess();
                    } else {
                        NetError netError = new NetError(baseResponse.getErrorMessage());
                        netError.setErrorBody(baseResponse.getErrorMessage());
                        netError.setErrorCode(baseResponse.getErrorCode());
                        updateMessagesCallback.onError(netError);
                    }
                } else {
                    // A null parsed response is reported as an error.
                    NetError netError = new NetError("Getting null response");
                    updateMessagesCallback.onError(netError);
                }
            }

            @Override
            public void onError(NetError netError) {
                // Transport errors get the endpoint path as their request name, so callers can
                // tell which call failed.
                netError.setRequestName(InboxModuleUrl.UPDATE_MESSAGE);
                updateMessagesCallback.onError(netError);
            }
        });
    }

    /**
     * Fetches one message and stores it for the site by replacing an entry with the same id or
     * appending it. onSuccess carries no data, so callers read the message back with
     * getMessageDetailFromId.
     */
    public void getMessageDetail(Context context, final int messageId, final int casinoSiteId, BaseRequest baseRequest, PlayerData playerData, final String userId, final ResponseCallback responseCallback) {
        GetNewMessageDetailRequest messageDetailRequest = new GetNewMessageDetailRequest();
        messageDetailRequest.setPlayerData(playerData);
        messageDetailRequest.setBaseRequest(baseRequest);
        messageDetailRequest.setUserID(userId);
        messageDetailRequest.setMessageId(messageId);

        String messagesUrlPath = InboxModuleUrl.GET_MESSAGE_DETAIL;
        String url = baseUrl.concat(messagesUrlPath);

        TypeToken<BaseResponse<MessageDetailEntity>> responseTypeToken = new TypeToken<BaseResponse<MessageDetailEntity>>() {
        };

        networkWrapper.makePostRequest(context, url, messageDetailRequest, responseTypeToken, messagesUrlPath, new NetworkCallback<BaseResponse<MessageDetailEntity>>() {
            @Override
            public void onSuccess(NetResponse<BaseResponse<MessageDetailEntity>> netResponse) {
                BaseResponse<MessageDetailEntity> baseResponse = netResponse.getResponse();
                if (baseResponse != null) {
                    if (baseResponse.isResult()) {
                        MessageDetailEntity messageDetailEntity = baseResponse.getData();
                        if (messageDetailEntity != null) {
                            // The store happens before onSuccess, so the callback can read the
                            // saved message.
                            InboxDataHolder.getInstance().addMessageDetailToDatabase(messageDetailEntity, casinoSiteId);
                            responseCallback.onSuccess();
                        } else {
                            NetError netError = new NetError("Getting null data/message collection");
                            responseCallback.onError(netError);
                        }
                    } else {
                        NetError netError = new NetError(baseResponse.getErrorMessage());
                        netError.setErrorBody(baseResponse.getErrorMessage());
                        netError.setErrorCode(baseResponse.getErrorCode());
                        responseCallback.onError(netError);
                    }
                } else {
                    NetError netError = new NetError("Getting null response");
                    responseCallback.onError(netError);
                }
            }

            @Override
            public void onError(NetError netError) {
                netError.setRequestName(InboxModuleUrl.GET_MESSAGE_DETAIL);
                responseCallback.onError(netError);
            }
        });
    }

    /**
     * Synchronous local read; returns null when the message is not stored.
     */
    public MessageDetailEntity getMessageDetailFromId(int messageId, int casinoSiteId) {
        return InboxDataHolder.getInstance().getMessageDetailFromId(messageId, casinoSiteId);
    }

    /**
     * Posts the local state of the site's inbox and merges the returned collection into the
     * database.
     */
    public void getMessageList(final Context context, final int casinoSiteId, int clientId, PlayerData playerData, String userId, String sessionId, final ResponseCallback responseCallback) {
        final GetNewMessageListRequest messageListRequest = new GetNewMessageListRequest();
        // The base request is built here from the client and session ids, unlike the other calls,
        // which take one ready-made.
        BaseRequest baseRequest = new BaseRequest(clientId, sessionId);
        messageListRequest.setPlayerData(playerData);
        messageListRequest.setBaseRequest(baseRequest);
        messageListRequest.setUserID(userId);

        // This read also sorts the stored list in place, so the request lists messages newest
        // first.
        List<MessageDetailEntity> messageDetailEntityList = InboxDataHolder.getInstance().getSelectedSiteInboxDataForBackground(casinoSiteId);
        List<MessageRequest> messageRequestList = new ArrayList<>();

        if (messageDetailEntityList != null) {
            for (MessageDetailEntity MessageDetailEntity : messageDetailEntityList) {
                MessageRequest messageRequest = new MessageRequest();
                messageRequest.setId(MessageDetailEntity.getId());
                // Each stored message sends only its id and updated date.
                messageRequest.setUpdatedDate(MessageDetailEntity.getUpdatedDate());
                messageRequestList.add(messageRequest);
            }
            messageListRequest.setMessageRequestList(messageRequestList);
        }

        String messagesUrlPath = InboxModuleUrl.GET_MESSAGES;
        String url = baseUrl.concat(messagesUrlPath);


        TypeToken<BaseResponse<MessageCollectionEntity>> responseTypeToken = new TypeToken<BaseResponse<MessageCollectionEntity>>() {
        };

        networkWrapper.makePostRequest(context, url, messageListRequest, responseTypeToken, messagesUrlPath, new NetworkCallback<BaseResponse<MessageCollectionEntity>>() {
            @Override
            public void onSuccess(NetResponse<BaseResponse<MessageCollectionEntity>> netResponse) {
                BaseResponse<MessageCollectionEntity> baseResponse = netResponse.getResponse();
                if (baseResponse != null) {
                    if (baseResponse.isResult()) {
                        MessageCollectionEntity messageCollectionEntity = baseResponse.getData();
                        if (messageCollectionEntity != null && messageCollectionEntity.getMessageCollection() != null) {
                            // An empty collection stores nothing, because InboxDataHolder skips
                            // empty saves, but the flag below is still set.
                            InboxDataHolder.getInstance().saveDataCollectionToDatabase(messageCollectionEntity.getMessageCollection(), casinoSiteId);
                            // Set only after a successful fetch with a non-null collection.
                            InboxDataHolder.getInstance().setInboxCalledOnce(context, casinoSiteId, true);
                            responseCallback.onSuccess();
                        } else {
                            // A true result with no data or no collection counts as an error.
                            NetError netError = new NetError("Getting null data/message collection");
                            responseCallback.onError(netError);
                        }
                    } else {
                        NetError netError = new NetError(baseResponse.getErrorMessage());
                        netError.setErrorBody(baseResponse.getErrorMessage());
                        netError.setErrorCode(baseResponse.getErrorCode());
                        responseCallback.onError(netError);
                    }
                } else {
                    NetError netError = new NetError("Getting null response");
                    responseCallback.onError(netError);
                }
            }

            @Override
            public void onError(NetError netError) {
                // Tagged with the list endpoint path.
                netError.setRequestName(InboxModuleUrl.GET_MESSAGES);
                responseCallback.onError(netError);
            }
        });

    }

    /**
     * Cold Observable: each subscription runs the sorted read.
     */
    public Observable<List<MessageDetailEntity>> getSelectedSiteInboxData(int casinoSiteId) {
        return InboxDataHolder.getInstance().getSelectedSiteInboxData(casinoSiteId);
    }

    public Observable<Integer> getUnreadMessageCount(int casinoSiteId) {
        return InboxDataHolder.getInstance().getUnreadMessageCount(casinoSiteId);
    }

    /**
     * Must run before any other method; it prepares the store and logger and sets what the network
     * calls use.
     */
    public void init(Context context, String baseUrl, NetworkWrapper networkWrapper) {
        InboxDataHolder.getInstance().init(context);
        InboxLogger.getInstance().initialize(context);
        this.baseUrl = baseUrl;
        this.networkWrapper = networkWrapper;
    }

    /**
     * True after a successful list fetch for the site, until removeAllMessageSiteWise resets it.
     */
    public boolean isInboxCalledOnce(Context context, int casinoSiteId) {
        return InboxDataHolder.getInstance().isInboxCalledOnce(context, casinoSiteId);
    }

    public void removeAllInboxData() {
        InboxDataHolder.getInstance().removeAllInboxData();
    }

    public void removeAllMessageSiteWise(Context context, int casinoSiteId) {
        InboxDataHolder.getInstance().removeAllMessageSiteWise(context, casinoSiteId);
    }

    /**
     * Sends read false and deleted true; the local row is removed only after the server confirms.
     */
    public void updateMessageDelete(Context context, int messageId, int casinoSiteId, String userId, BaseRequest baseRequest, PlayerData playerData, UpdateMessagesCallback updateMessagesCallback) {
        updateMessageStatus(context, messageId, casinoSiteId, false, true, userId, baseRequest, playerData, updateMessagesCallback);
    }

    /**
     * Sends deleted false; a true isReaded marks the message read locally before the request.
     */
    public void updateMessageRead(Context context, int messageId, int casinoSiteId, boolean isReaded, String userId, BaseRequest baseRequest, PlayerData playerData, UpdateMessagesCallback updateMessagesCallback) {
        updateMessageStatus(context, messageId, casinoSiteId, isReaded, false, userId, baseRequest, playerData, updateMessagesCallback);
    }

    class InboxModuleUrl {
        //API paths, also used as request names
        final static String GET_MESSAGES = "message/getMessages";
        final static String UPDATE_MESSAGE = "message/UpdateMessageStatus";
        final static String GET_MESSAGE_DETAIL = "message/GetMessageDetail";
    }
}
