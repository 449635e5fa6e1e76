/*
 * Public entry point of the event library: init opens storage and keeps the base URL and network
 * wrapper, and getCalendarEventList then posts a request and routes its outcome. When a successful
 * response carries an event collection, the events are saved for the site, the site's loaded-once
 * flag is set, and the caller's onSuccess runs; every other outcome reaches onError.
 * isEventCalledOnce and getSelectedSiteEvents read back what a successful fetch stored. init has
 * to come first, because the request needs baseUrl and networkWrapper and the reads need the
 * database opened there.
 */
package com.calsarel.eventlibrary.manager;

import android.content.Context;

import com.calsarel.eventlibrary.entities.EventCollection;
import com.calsarel.eventlibrary.entities.EventObjectResponse;
import com.calsarel.eventlibrary.entities.GetEventListRequest;
import com.calsarel.eventlibrary.interfaces.GetEventCallback;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.entity.PlayerData;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CalendarEventManager {

    /**
     * Endpoint paths relative to baseUrl; GET_EVENT_LIST also serves as the request tag and as the
     * request name stamped on network errors.
     */
    class EventModuleUrl {
        static final String GET_EVENT_LIST = "events/GetEventList";
    }

    private static CalendarEventManager calendarEventManager;

    /**
     * Stays empty until init runs, in which case the request URL is the bare endpoint path.
     */
    private String baseUrl = "";
    private NetworkWrapper networkWrapper;

    public void init(Context context, String baseUrl, NetworkWrapper networkWrapper) {
        CalendarEventDataHolder.getInstance().init(context);
        this.baseUrl = baseUrl;
        this.networkWrapper = networkWrapper;
    }

    public static CalendarEventManager getInstance() {
        if (calendarEventManager == null) {
            calendarEventManager = new CalendarEventManager();
        }
        return calendarEventManager;
    }

    /**
     * Builds the request body from the caller's base request, player data and user id, posts it to
     * baseUrl plus the endpoint path, and reports the result asynchronously through
     * getEventCallback.
     */
    public void getCalendarEventList(final Context context,
                                     final int currentCasinoSiteId,
                                     BaseRequest baseRequest,
                                     PlayerData playerData,
                                     String userID,
                                     final GetEventCallback getEventCallback) {

        GetEventListRequest requestData = new GetEventListRequest();
        requestData.setPlayerData(playerData);
        requestData.setBaseRequest(baseRequest);
        requestData.setUserId(userID);

        // The two parts are joined with no separator, so baseUrl needs a trailing slash: a base of
        // api/ gives api/events/GetEventList.
        String messageUrl = baseUrl.concat(EventModuleUrl.GET_EVENT_LIST);

        // The anonymous subclass keeps the full generic type BaseResponse<EventCollection>, so the
        // response can be parsed into that shape rather than a raw type.
        TypeToken typeToken = new TypeToken<BaseResponse<EventCollection>>() {
        };

        networkWrapper.makePostRequest(context, messageUrl, requestData,
                typeToken, EventModuleUrl.GET_EVENT_LIST,
                new NetworkCallback<BaseResponse<EventCollection>>() {
                    @Override
                    public void onSuccess(NetResponse<BaseResponse<EventCollection>> netResponse) {

                        // Three failures are told apart below: no parsed response at all, a
                        // response whose result flag is false, and a successful response that
                        // lacks data or an event collection.
                        BaseResponse<EventCollection> response = netResponse.getResponse();
                        if (response != null) {
                            // Successful request
                            if (response.isResult()) {
                                if (response.getData() != null && response.getData().getEventCollection() != null) {
                                    // The list is saved before the flag is set and before
                                    // onSuccess runs, so a caller that reads events inside
                                    // onSuccess already sees the new list.
                                    CalendarEventDataHolder.getInstance().saveDataToDatabase(
                                            response.getData().getEventCollection(), currentCasinoSiteId);

                                    CalendarEventDataHolder.getInstance().setEventCalledOnce(context, currentCasinoSiteId, true);
                                    getEventCallback.onSuccess();
                                } else {
                                    // Got response with null data
                                    getEventCallback.onError(new NetError("Getting null data"));
                                }
                            } else {
                                // The server's error message fills both the message and the error
                                // body, and its error code is copied alongside.
                                NetError netError = new NetError(response.getErrorMessage());
                                netError.setErrorBody(response.getErrorMessage());
                                netError.setErrorCode(response.getErrorCode());
                                getEventCallback.onError(netError);
                            }

                        } else {
                            getEventCallback.onError(new NetError("Getting null response"));
                        }
                    }

                    @Override
                    public void onError(NetError netError) {
                        // Transport-level failures are tagged with the endpoint name and then
                        // passed on.
                        netError.setRequestName(EventModuleUrl.GET_EVENT_LIST);
                        getEventCallback.onError(netError);
                    }
                });
    }

    /**
     * Turns true once a fetch for this site has succeeded and been stored; the flag lives in
     * shared preferences, so it persists after the process ends.
     */
    public boolean isEventCalledOnce(Context context, int currentCasinoSiteId) {
        return CalendarEventDataHolder.getInstance().isEventCalledOnce(context, currentCasinoSiteId);
    }

    /**
     * Reads the stored events for the site with no network call.
     */
    public List<EventObjectResponse> getSelectedSiteEvents(int currentCasinoSiteId) {
        return CalendarEventDataHolder.getInstance().getSelectedSiteEvents(currentCasinoSiteId);
    }
}
