/*
 * Public entry point of the slot finder library. init stores the base URL and network wrapper and
 * opens the database, and it has to run before getSlotFinderList or getSlotFloorMap, which both
 * use the wrapper. getSlotFinderList posts the version stored for the site. On a successful
 * response it starts downloading every floor map image, saves each site of the response together
 * with the response's version, and marks the selected site as fetched. prepareSlotFinderData and
 * the cached getters then read that stored data through SlotFinderDataHolder, and getSlotFloorMap
 * turns an image URL into a file under the app's files directory, downloading it only when the
 * file is missing.
 */
package com.calsarel.slotfinderlibrary.manager;

import android.content.Context;

import com.calsarel.slotfinderlibrary.entity.DenomEntity;
import com.calsarel.slotfinderlibrary.entity.SlotFinderCollection;
import com.calsarel.slotfinderlibrary.entity.SlotFinderEntity;
import com.calsarel.slotfinderlibrary.entity.SlotFinderRequest;
import com.calsarel.slotfinderlibrary.entity.SlotFinderResponseEntity;
import com.calsarel.slotfinderlibrary.entity.SlotItemEntity;
import com.calsarel.slotfinderlibrary.interfaces.GetSlotFinderCallback;
import com.calsarel.slotfinderlibrary.interfaces.SlotDataManagerCallback;
import com.calsarel.slotfinderlibrary.interfaces.SlotFloorMapCallback;
import com.calsarel.slotfinderlibrary.utils.SlotLogger;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.FileDownloadRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.interfaces.DownloadCallback;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

public class SlotFinderManager {

    private static final String LOG_TAG = SlotFinderManager.class.getSimpleName();
    private static SlotFinderManager slotFinderManager = null;
    private NetworkWrapper networkWrapper;
    /**
     * Empty until init sets it.
     */
    private String baseUrl = "";

    public static SlotFinderManager getInstance() {

        if (slotFinderManager == null) {
            slotFinderManager = new SlotFinderManager();
        }
        return slotFinderManager;
    }

    private String getParentDirectoryPathForImages(Context context) {
        // Images are kept under the "SlotFloorImages" folder of the app's private files directory.
        return context.getFilesDir().getAbsolutePath() + File.separator + "SlotFloorImages";
    }

    public void enableLogging(boolean enable) {

        SlotLogger.getInstance().enableLog(enable);

    }

    public List<DenomEntity> getCachedDenomList() {
        return SlotFinderDataHolder.getInstance().getCachedDenomList();
    }

    public List<SlotItemEntity> getCachedSlotItemList() {
        return SlotFinderDataHolder.getInstance().getCachedSlotItemList();
    }

    public void getSlotFinderList(final Context context, final int selectedCasinoSiteId, int appId, String token,
                                  String userId, final GetSlotFinderCallback getSlotFinderCallback) {


        final SlotFinderRequest slotFinderRequest = new SlotFinderRequest();
        BaseRequest baseRequest = new BaseRequest(appId, token);
        // "-1" is sent when nothing is stored for the site.
        String currentVersion = SlotFinderDataHolder.getInstance().getSlotFinderVersion(selectedCasinoSiteId);

        slotFinderRequest.setBaseRequest(baseRequest);
        slotFinderRequest.setUserId(userId);
        slotFinderRequest.setCurrentVersion(currentVersion);

        // concat adds no separator, so baseUrl must end with "/" for this to form the endpoint
        // URL.
        String getSlotFinderUrl = baseUrl.concat(SlotFinderModuleUrl.GET_SLOT_FINDER);

        // The anonymous subclass keeps the generic type BaseResponse<SlotFinderCollection> for
        // parsing the response.
        TypeToken<BaseResponse<SlotFinderCollection>> responseTypeToken = new TypeToken<BaseResponse<SlotFinderCollection>>() {
        };

        networkWrapper.makePostRequest(context, getSlotFinderUrl, slotFinderRequest,
                responseTypeToken, SlotFinderModuleUrl.GET_SLOT_FINDER, new NetworkCallback<BaseResponse<SlotFinderCollection>>() {
                    @Override
                    public void onSuccess(NetResponse<BaseResponse<SlotFinderCollection>> netResponse) {

                        NetError netError;
                        BaseResponse<SlotFinderCollection> slotFinderList = netResponse.getResponse();
                        // Three failure cases, each reported through onError: a null body gives
                        // "Getting null response", a false result gives the server's message and
                        // code, and a missing collection gives "Getting null data".
                        if (slotFinderList != null) {
                            if (slotFinderList.isResult()) {


                                SlotFinderCollection slotFinderCollection = slotFinderList.getData();
                                if (slotFinderCollection != null && slotFinderCollection.getCasinoSiteCollection() != null) {


                                    // Prefetch the floor map images without waiting for them
                                    for (SlotFinderResponseEntity slotFinderResponseEntity : slotFinderCollection.getCasinoSiteCollection()) {
                                        if (slotFinderResponseEntity.getFloorMaps() != null) {
                                            for (SlotFinderEntity slotFinderEntity : slotFinderResponseEntity.getFloorMaps()) {
                                                ContentObjectEntity masterImage = slotFinderEntity.getMasterImage();


                                                if (masterImage != null) {
                                                    // The null callback lets these downloads run in the
                                                    // background, and their outcome is ignored.
                                                    getSlotFloorMap(context, masterImage.getURL(), null);
                                                }

                                            }

                                        }
                                    }

                                    // Every site in the response is saved, not only the selected
                                    // one, all under the collection's version.
                                    SlotFinderDataHolder.getInstance().saveDataToDatabase(slotFinderCollection.getCasinoSiteCollection(), slotFinderCollection.getVersion());
                                    // Only the selected site is flagged, whether or not the
                                    // response contained it.
                                    SlotFinderDataHolder.getInstance().setSlotCalledOnce(context, selectedCasinoSiteId, true);
                                    // Called right after the database writes, before the image
                                    // downloads have finished.
                                    getSlotFinderCallback.onSuccess();

                                } else {
                                    netError = new NetError("Getting null data");
                                    getSlotFinderCallback.onError(netError);
                                }


                            } else {
                                netError = new NetError(slotFinderList.getErrorMessage());
                                netError.setErrorBody(slotFinderList.getErrorMessage());
                                netError.setErrorCode(slotFinderList.getErrorCode());
                                getSlotFinderCallback.onError(netError);
                            }

                        } else {
                            netError = new NetError("Getting null response");
                            getSlotFinderCallback.onError(netError);
                        }

                    }

                    @Override
                    public void onError(NetError netError) {

                        // Tags the error with the endpoint path so the caller can tell which
                        // request failed.
                        netError.setRequestName(SlotFinderModuleUrl.GET_SLOT_FINDER);
                        getSlotFinderCallback.onError(netError);
                    }
                });
    }

    /**
     * Accepts a null callback, which the prefetch in getSlotFinderList relies on: every callback
     * call below is guarded.
     */
    public void getSlotFloorMap(final Context context, String imageUrl, final SlotFloorMapCallback floorMapCallback) {

        // A null or empty URL reports an error when a callback is given and never touches the
        // network.
        if (imageUrl == null || imageUrl.length() <= 0) {

            if (floorMapCallback != null) {
                NetError netError = new NetError("Floor map image url is null.");
                floorMapCallback.onError(netError);
            }

            return;
        }

        String parentDirectory = getParentDirectoryPathForImages(context);

        // The cached image file is named after the hash code of its URL
        String slotFileName = String.valueOf(imageUrl.hashCode()) + ".jpg";

        File file = new File(parentDirectory, slotFileName);

        FileDownloadRequest fileDownloadRequest = new FileDownloadRequest();
        fileDownloadRequest.setUrl(imageUrl);
        fileDownloadRequest.setLocalPath(parentDirectory);
        fileDownloadRequest.setFileName(slotFileName);

        // An existing file is returned at once without downloading, so an image already on disk is
        // never fetched again.
        if (!file.exists()) {

            networkWrapper.makeDownloadRequest(context, fileDownloadRequest,
                    "", new DownloadCallback() {
                        @Override
                        public void onOperationStart() {

                        }

                        @Override
                        public void onProgressUpdate(float progress) {

                        }

                        @Override
                        public void onOperationFinish(String filePath) {

                            SlotLogger.getInstance().printLog(LOG_TAG, "Slot image downloadFilePath :: " + filePath);


                            if (floorMapCallback != null) {
                                // A finish event with a null or empty path counts as a download
                                // failure.
                                if (filePath != null && filePath.length() > 0) {

                                    floorMapCallback.onSuccess(filePath);
                                } else {
                                    NetError netError = new NetError("Slot image downloading error");
                                    floorMapCallback.onError(netError);
                                }
                            }
                        }

                        @Override
                        public void onError(NetError netError) {

                            if (floorMapCallback != null) {
                                floorMapCallback.onError(netError);
                            }
                        }
                    });

        } else {
            if (floorMapCallback != null) {

                floorMapCallback.onSuccess(file.getAbsolutePath());
            }
        }


    }

    /**
     * Must be called before any other method that uses the network or the database.
     */
    public void init(Context context, String baseUrl, NetworkWrapper networkWrapper) {

        this.baseUrl = baseUrl;
        this.networkWrapper = networkWrapper;

        SlotLogger.getInstance().initialize(context);
        SlotFinderDataHolder.getInstance().init(context);

    }

    /**
     * Relies on the "-1" version that SlotFinderDBManager reports for a missing or versionless
     * record.
     */
    public boolean isSlotAvailableInDB(int selectedCasinoSiteId) {

        String version = SlotFinderDataHolder.getInstance().getSlotFinderVersion(selectedCasinoSiteId);
        return !version.equals("-1");
    }

    public boolean isSlotCalledOnce(Context context, int selectedCasinoSiteId) {
        return SlotFinderDataHolder.getInstance().isSlotCalledOnce(context, selectedCasinoSiteId);
    }

    public void prepareSlotFinderData(Context context, int selectedCasinoSiteId, SlotDataManagerCallback callback) {
        SlotFinderDataHolder.getInstance().prepareSlotFinderData(context, selectedCasinoSiteId, callback);
    }

    class SlotFinderModuleUrl {

        /**
         * Endpoint path relative to baseUrl, also used as the request name on errors.
         */
        static final String GET_SLOT_FINDER = "slotfinder/GetSlotFinderBySiteList";

    }
}
