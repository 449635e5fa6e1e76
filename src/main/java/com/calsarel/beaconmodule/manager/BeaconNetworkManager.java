/*
 * Uploads every stored beacon status row to the server on a new background thread and deletes the
 * rows the server accepts. A static one-permit semaphore lets only one upload run at a time, so
 * two runs never send and delete the same snapshot concurrently. Each run tries up to
 * requestRetryCount times: transport failures and empty responses move on to the next attempt,
 * while any parsed server answer ends the loop. Afterwards a successful run cancels the beacon
 * service, and a failed one schedules the beacon job to try again.
 */
package com.calsarel.beaconmodule.manager;

import android.content.Context;
import android.util.Log;

import com.calsarel.beaconmodule.database.dbEntity.BeaconStatusHistory;
import com.calsarel.beaconmodule.entity.Beacon;
import com.calsarel.beaconmodule.entity.ReqMicroFence;
import com.calsarel.beaconmodule.interfaces.BeaconManagerListener;
import com.calsarel.beaconmodule.utils.BeaconUtility;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetCompoundRes;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

class BeaconNetworkManager {
    private static final String LOG_TAG = "BeaconNetworkManager";

    private static BeaconNetworkManager ourInstance = new BeaconNetworkManager();

    /**
     * Static, so it serializes runs across every caller of the shared instance.
     */
    private static Semaphore mLock = new Semaphore(1);

    /**
     * Holds the endpoint path that is appended to baseUrl and also used as the request name on
     * each reported error.
     */
    class BeaconModuleURLs {
        final static String UPLOAD_MICRO_FENCE = "location/MicroFencedRegionDetected";
    }

    /**
     * Number of attempts per run, not extra retries: the default of 2 sends the request at most
     * twice.
     */
    private int requestRetryCount = 2;


    private BeaconNetworkManager() {
    }

    public void postMicroFenceDataOnServer(final Context applicationContext, final NetworkWrapper networkInstance, final String baseUrl, final BeaconManagerListener listener) {
        // baseUrl is joined as-is, so it must already end with a slash for the path to attach
        // correctly.
        final String requestLink = baseUrl + BeaconModuleURLs.UPLOAD_MICRO_FENCE;

        Thread backgroundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // With no listener the thread ends at once without taking the lock, since the
                // request fields and result callbacks all come from it.
                if (listener != null) {
                    try {
                        mLock.acquire();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    try {
                    Log.i(LOG_TAG, "PostMicrofenceData called");
                    // This snapshot is both sent and later passed to deleteUploadedHistory, so
                    // rows updated after this point with a newer timestamp survive the deletion.
                    List<BeaconStatusHistory> beaconStatusHistoryList = CasinoBeaconManager.getInstance().getAllHistory();
                    // An empty or null history sends nothing and neither cancels the service nor
                    // schedules the job.
                    if (beaconStatusHistoryList != null && beaconStatusHistoryList.size() > 0) {
                        ReqMicroFence reqMicroFence = new ReqMicroFence(listener.getBaseRequest(), listener.getCurrentPlayerData(), listener.getUserId_2());
                        List<Beacon> beaconList = new ArrayList<>();
                        for (BeaconStatusHistory beaconStatusHistory : beaconStatusHistoryList) {
                            beaconList.add(Beacon.convert(beaconStatusHistory));
                        }
                        reqMicroFence.setBeacons(beaconList);
                        // Tells the wrapper to parse the body as BaseResponse<Boolean>, whose
                        // Boolean data is the acceptance flag tested below.
                        TypeToken typeToken = new TypeToken<BaseResponse<Boolean>>() {
                        };

                        boolean isPosted = false;
                        for (int retryCount = 0; retryCount < requestRetryCount; retryCount++) {

                            NetCompoundRes netCompoundRes = networkInstance.makePostRequestSync(applicationContext, requestLink, reqMicroFence, typeToken, "MicroRequest");
                            // A transport failure is reported and the loop goes on to the next
                            // attempt.
                            if (!netCompoundRes.isSuccess()) {
                                //Error
                                NetError netError = netCompoundRes.getNetError();
                                netError.setRequestName(BeaconModuleURLs.UPLOAD_MICRO_FENCE);
                                listener.beaconPostOnError(netError);
                                Log.e(LOG_TAG, "Error in beacon posting: " + netError.getErrorDetail());
                            } else {//Netcompound has no error
                                NetResponse netResponse = netCompoundRes.getNetResponse();
                                if (netResponse != null && netResponse.getResponse() != null) {

                                    // Success needs both result true and data equal to
                                    // Boolean.TRUE; result true with null or false data counts as
                                    // a refusal.
                                    if (((BaseResponse) netResponse.getResponse()).isResult()) { /* Check for data */
                                        if (((BaseResponse) netResponse.getResponse()).getData() != null && ((Boolean) ((BaseResponse) netResponse.getResponse()).getData()).booleanValue()) {
                                            /* Posting Done Successfully*/
                                            long uploadCount = BeaconDbManager.getInstance().deleteUploadedHistory(beaconStatusHistoryList);
                                            Log.i(LOG_TAG, "Uploaded beacon count: " + uploadCount);
                                            // Rows kept because they were newer than the snapshot,
                                            // or added during the upload, remain here for the next
                                            // run.
                                            int remainingCount = BeaconDbManager.getInstance().getAllStatusBeaconsHistory().size();
                                            Log.i(LOG_TAG, "Remaining beacon count: " + remainingCount);
                                            listener.beaconPostOnSuccess();
                                            isPosted = true;
                                        } else {
                                            //Res true,but false response from data
                                            Log.e(LOG_TAG, "Error in beacon posting: null data/false");
                                            NetError netError = new NetError("Error in beacon posting: null data/false");
                                            netError.setRequestName(BeaconModuleURLs.UPLOAD_MICRO_FENCE);
                                            listener.beaconPostOnError(netError);
                                        }
                                    } else {
                                        Log.e(LOG_TAG, "Error in beacon posting: " + ((BaseResponse) netResponse.getResponse()).getErrorMessage());
                                        /* Logical Error Handle here */
                                        NetError netError = new NetError("Error in beacon posting: " + ((BaseResponse) netResponse.getResponse()).getErrorMessage());
                                        netError.setErrorCode(((BaseResponse) netResponse.getResponse()).getErrorCode());
                                        netError.setRequestName(BeaconModuleURLs.UPLOAD_MICRO_FENCE);
                                        listener.beaconPostOnError(netError);
                                    }
                                    break;/* a server answer ends the retries */
                                } else {
                                    Log.e(LOG_TAG, "Error in beacon posting: NetResponse/NetResponse.response is getting null");
                                    NetError netError = new NetError("Error in beacon posting: NetResponse/NetResponse.response is getting null");
                                    netError.setRequestName(BeaconModuleURLs.UPLOAD_MICRO_FENCE);
                                    listener.beaconPostOnError(netError);
                                }
                            }
                        }
                        // isPosted stays false when every attempt failed or the server refused, so
                        // the job is scheduled to try again later.
                        if (isPosted) {
                            BeaconUtility.cancelBeaconService(applicationContext);
                        } else {
                            BeaconUtility.scheduleBeaconJob(applicationContext);
                        }
                    }
                    } finally {
                    // Released in finally so an exception during the upload does not block every
                    // later run.
                    mLock.release();
                    }
                }
            }
        });
        backgroundThread.start();
    }

    /**
     * The loop reads this at run time; a value of 0 or less sends no request and, when history
     * exists, schedules the job.
     */
    public void setRequestRetryCount(int requestRetryCount) {
        this.requestRetryCount = requestRetryCount;
    }

    /**
     * ourInstance is created when the class loads, so this normally returns that object.
     */
    public static BeaconNetworkManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new BeaconNetworkManager();
        }
        return ourInstance;
    }
}
