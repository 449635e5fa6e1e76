/*
 * Uploads pending geofence status history to the server on a background thread. Each run takes a
 * one-permit semaphore so runs go one at a time. It reads the history, converts it into a request,
 * and posts it synchronously up to the retry count. A true result deletes the records that were
 * sent and cancels the upload job. Any other outcome reports an error to the listener, and if no
 * attempt succeeded the job is scheduled again.
 */
package com.ixremex.geofencelibrary.managers;

import android.content.Context;
import android.util.Log;

import com.ixremex.geofencelibrary.database.dbentity.GeoStatusHistory;
import com.ixremex.geofencelibrary.entity.GeoFence;
import com.ixremex.geofencelibrary.entity.ReqGeoFence;
import com.ixremex.geofencelibrary.interfaces.GeoFenceManagerListener;
import com.ixremex.geofencelibrary.utility.GeoUtility;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetCompoundRes;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

class GeoNetworkManager {
    private static final String LOG_TAG = GeoNetworkManager.class.getSimpleName();
    /**
     * Total number of post attempts per run, the first one included; the default of 2 means one
     * retry.
     */
    private int requestRetryCount = 2;
    private static final GeoNetworkManager ourInstance = new GeoNetworkManager();
    /**
     * Static with a single permit, so one upload run holds it at a time; other runs wait in
     * acquire until the running one releases it in the finally block.
     */
    private static Semaphore mLock = new Semaphore(1);

    class AppURLs {
        static final String UPLOAD_GEO_FENCE = "location/GeoFencedRegionDetected";
    }

    private GeoNetworkManager() {
    }

    public static GeoNetworkManager getInstance() {
        return ourInstance;
    }

    public void postGeoFenceDataOnServer(final Context context, final NetworkWrapper networkWrapper, String baseURL, final GeoFenceManagerListener listener) {
        // The path is appended without a separator, so baseURL needs a trailing slash.
        final String url = baseURL + AppURLs.UPLOAD_GEO_FENCE;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null listener makes the thread do nothing, since the listener supplies the
                // request data and receives every result.
                if (listener != null) {
                    try {
                        mLock.acquire();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    try {
                    BaseResponse baseResponse = null;
                    Log.i(LOG_TAG, "PostGeofenceData called");
                    boolean isUploaded = false;
                    // History is read here, after the lock is taken, so a run that had to wait
                    // also sees records written in the meantime.
                    List<GeoStatusHistory> geoStatusHistories = CasinoGeoFenceManager.getInstance().getAllGeoFenceHistoryList();
                    if (null != geoStatusHistories && geoStatusHistories.size() > 0) {
                        List<GeoFence> geoStatusList = new ArrayList<>();
                        for (GeoStatusHistory geoStatusHistory : geoStatusHistories) {
                            geoStatusList.add(
                                    GeoFence.convert(geoStatusHistory)
                            );
                        }
                        ReqGeoFence reqGeoFence =
                                new ReqGeoFence(
                                        geoStatusList,
                                        listener.getBaseRequest(),
                                        listener.getCurrentPlayerData(),
                                        listener.getUserId_2());

                        // Tells the wrapper to parse the body as BaseResponse<Boolean>; the
                        // anonymous subclass keeps that generic type available at runtime.
                        TypeToken<BaseResponse<Boolean>> typeToken = new TypeToken<BaseResponse<Boolean>>() {
                        };
                        for (int i = 0; i < requestRetryCount; i++) {
                            NetCompoundRes netCompoundRes = networkWrapper.makePostRequestSync(context, url, reqGeoFence, typeToken, "MicroRequest");
                            // A transport failure reports the error and moves on to the next
                            // attempt.
                            if (!netCompoundRes.isSuccess()) {
                                NetError netError = netCompoundRes.getNetError();
                                netError.setRequestName(AppURLs.UPLOAD_GEO_FENCE);
                                listener.geoPostOnError(netError);

                                Log.e(LOG_TAG, "Error in geo posting: " + netError.getErrorDetail());
                            } else {
                                NetResponse netResponse = netCompoundRes.getNetResponse();
                                if (null != netResponse && null != netResponse.getResponse()) {

                                    baseResponse = ((BaseResponse<Boolean>) netResponse.getResponse());
                                    if (baseResponse.isResult()) {
                                        // Only a true result with true data counts as uploaded; a
                                        // true result with null or false data is reported as an
                                        // error and still ends the attempts.
                                        if (null != baseResponse.getData() && (boolean) baseResponse.getData()) {
                                            // delete other uploaded data and check others details data updated or inserted into object box
                                            long deletedGeoStatusCount =
                                                    CasinoGeoDbManager
                                                            .getInstance().deleteUploadedHistory(geoStatusHistories);
                                            Log.i(LOG_TAG, "Uploaded Geo count: " + deletedGeoStatusCount);

                                            // Deletion skipped any record updated during the post,
                                            // so the box is read again only to log how many
                                            // records remain.
                                            geoStatusHistories =
                                                    CasinoGeoDbManager.getInstance().getAllStatusGeoFencesHistory();
                                            if (null != geoStatusHistories) {
                                                int remainingGeoStatusCount = geoStatusHistories.size();
                                                Log.i(LOG_TAG, "Remaining Geo count: " + remainingGeoStatusCount);
                                            }

                                            listener.geoPostOnSuccess();
                                            isUploaded = true;

                                        } else {
                                            Log.e(LOG_TAG, "Error in Geo posting: null data/false");
                                            NetError netError = new NetError("Error in Geo posting: null data/false");
                                            netError.setRequestName(AppURLs.UPLOAD_GEO_FENCE);
                                            listener.geoPostOnError(netError);
                                        }
                                    } else {
                                        Log.e(LOG_TAG, "Error in Geo posting: " + baseResponse.getErrorMessage());
                                        NetError netError = new NetError("Error in Geo posting: " + baseResponse.getErrorMessage());
                                        netError.setErrorCode(baseResponse.getErrorCode());
                                        netError.setRequestName(AppURLs.UPLOAD_GEO_FENCE);
                                        listener.geoPostOnError(netError);
                                    }
                                    // Any answer from the server ends the retries
                                    break;
                                } else {
                                    // A success with no response body is reported and retried like
                                    // a transport failure.
                                    Log.e(LOG_TAG, "Error in Geo posting: NetResponse/NetResponse.response/netResponse.response.data is getting null");
                                    NetError netError = new NetError("Error in Geo posting: NetResponse/NetResponse.response is getting null");
                                    netError.setRequestName(AppURLs.UPLOAD_GEO_FENCE);
                                    listener.geoPostOnError(netError);
                                }
                            }
                        }

                        // Example with the default of 2: a failed first attempt and a true second
                        // one give one error callback, one success callback and a cancelled job,
                        // while two failures give two error callbacks and a rescheduled job.
                        if (isUploaded) {
                            GeoUtility.cancelGeoService(context);
                        } else {
                            GeoUtility.scheduleGeoJob(context);
                        }

                    }

                    } finally {
                        mLock.release();
                    }
                }
            }
        }).start();
    }

    /**
     * Changes the attempt count for every later run on the shared instance; a value of 0 or less
     * makes a run that has history post nothing and reschedule the job.
     */
    public void setRequestRetryCount(int requestRetryCount) {
        this.requestRetryCount = requestRetryCount;
    }

}
