/*
 * Keeps casino site configuration and its downloaded assets in step with a remote service, acting
 * as a single entry point over CasinoDataHolder (stored site data and parameters) and
 * PackageDownloadManager (file storage and downloads). init must run first, because it sets the
 * base URL, the network wrapper and the image codes that every request and download uses. In a
 * full sync, the bundled asset zip is unpacked on an IO thread, the site list is posted from the
 * main thread, and the response is saved together with the application parameters.
 * downloadDefaultAssets then turns every stored site into three lists of DownloadFile entries and
 * passes them to PackageDownloadManager. makeZipFile works the other way: it writes the stored
 * records as JSON and zips them with the asset folders into an archive of the same name as the
 * bundled one.
 */
package com.ixremex.sitelibrary.manager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.ContentObjectEntity;
import com.ixremex.networkinterface.entity.DownloadFile;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.sitelibrary.entity.ApplicationParameters;
import com.ixremex.sitelibrary.entity.Beacon;
import com.ixremex.sitelibrary.entity.CasinoSiteCollection;
import com.ixremex.sitelibrary.entity.CasinoSiteResponse;
import com.ixremex.sitelibrary.entity.CasinoSitesRequest;
import com.ixremex.sitelibrary.entity.ContactUs;
import com.ixremex.sitelibrary.entity.DbFile;
import com.ixremex.sitelibrary.entity.DbSite;
import com.ixremex.sitelibrary.entity.DeviceDetails;
import com.ixremex.sitelibrary.entity.GeoFencing;
import com.ixremex.sitelibrary.entity.HotGames;
import com.ixremex.sitelibrary.entity.MiscImagesEntity;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.entity.MyAccountTierImage;
import com.ixremex.sitelibrary.entity.PromotionDefaultAsset;
import com.ixremex.sitelibrary.entity.SocialInfo;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.interfaces.AppKeys;
import com.ixremex.sitelibrary.interfaces.CasinoSiteCallback;
import com.ixremex.sitelibrary.interfaces.CasinoSiteCallbackParent;
import com.ixremex.sitelibrary.interfaces.CasinoSiteWithUserIdCallback;
import com.ixremex.sitelibrary.interfaces.FileDownloadCallback;
import com.ixremex.sitelibrary.interfaces.ZipCallback;
import com.ixremex.sitelibrary.utility.LogUtils;
import com.ixremex.sitelibrary.utility.Utils;
import com.ixremex.sitelibrary.utility.ZipUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide facade whose state is set by init and read by every request and download method;
 * most getters only forward a site id to CasinoDataHolder.
 */
public class CasinoSiteManager {

    /**
     * Relative endpoint paths. Each is appended to baseUrl, used as the request tag, and set as
     * the request name on any NetError, so callers can tell which call failed.
     */
    class CasinoSiteURL {
        final static String GET_CASINO_SITE_LIST = "sites/GetCasinoSiteList";
        final static String GET_CASINO_SITE_DATA_WITH_BLANK_USER_ID = "sites/GetCasinoSiteData";
    }


    /**
     * Name of the zip read from the app's assets on first run, and also of the zip that
     * makeZipFile writes to the external storage root, so its output can be bundled as this asset.
     */
    private static final String LOCAL_ZIP_FILE_NAME = "LocalDefaultAssets.zip";
    /**
     * JSON list of DbFile records for downloaded files; makeZipFile writes it and
     * extractLocalDefaultAssets reads it back.
     */
    private static final String ZIP_DATABASE_FILE_NAME = "DbDefaultAssets.txt";
    /**
     * JSON list of site records; if the extracted copy exists, extractLocalDefaultAssets skips the
     * whole unzip step.
     */
    private static final String ZIP_SITE_COLLECTION_FILE_NAME = "JsonSiteCollection.txt";
    /**
     * Created lazily by getInstance, with no locking in the shown code.
     */
    private static CasinoSiteManager casinoSiteManager;
    /**
     * Set by init; every POST request and every download goes through it, so init must run before
     * any of them.
     */
    private NetworkWrapper mNetworkWrapper;
    /**
     * Category codes that decide which image and package lists downloadDefaultAssets collects;
     * init replaces them on every call.
     */
    private List<Integer> downloadImages = new ArrayList<>();
    /**
     * Concatenated directly with the relative paths, so it must end with a separator: a base of
     * ".../api/" gives ".../api/sites/GetCasinoSiteList".
     */
    private String baseUrl = "";
    private String TAG = CasinoSiteManager.class.getSimpleName();


    /**
     * The first call creates the instance and later calls return the same one.
     */
    public static CasinoSiteManager getInstance() {
        if (casinoSiteManager == null) {
            casinoSiteManager = new CasinoSiteManager();
        }
        return casinoSiteManager;
    }

    /**
     * Both holders are initialised before any field is set, so the data and download layers are
     * ready before a request can use baseUrl or the wrapper. The downloadImages array must not be
     * null.
     */
    public void init(Context context, String baseUrl, NetworkWrapper networkInterface,String downloadPath, int[] downloadImages) {
        CasinoDataHolder.getInstance().init(context);
        PackageDownloadManager.getInstance().init(context, downloadPath);
        this.baseUrl = baseUrl;
        this.mNetworkWrapper = networkInterface;
        // Clearing first means codes from an earlier init do not carry over; duplicate codes do no
        // harm because the list is only checked with contains.
        this.downloadImages.clear();
        for (int imageCode : downloadImages) {
            this.downloadImages.add(imageCode);
        }
    }

    public List<String> getAppFeaturesList(long siteId) {
        return CasinoDataHolder.getInstance().getAppFeaturesList(siteId);
    }

    public List<Beacon> getBeaconList(long siteId) {
        return CasinoDataHolder.getInstance().getBeaconList(siteId);
    }

    public List<DynamicMenuEntity> getBottomTileList(long siteId) {
        return CasinoDataHolder.getInstance().getBottomTileList(siteId);
    }

    public List<DynamicMenuEntity> getCasinoList(long siteId) {
        return CasinoDataHolder.getInstance().getCasinoList(siteId);
    }

    private HashMap<Long, CasinoSiteCollection> getAllCasinoData() {
        return CasinoDataHolder.getInstance().getAllCasinoData();
    }

    /**
     * Plain map lookup, so it returns null when no site is stored under the id.
     */
    public CasinoSiteCollection getCasinoSiteCollection(long siteId) {
        return getAllCasinoData().get(siteId);
    }

    public List<CasinoSiteCollection> getCasinoSiteList() {
        return CasinoDataHolder.getInstance().getCasinoSiteList();
    }

    public ContactUs getContactUsInfoByCurrentCasinoSite(long siteId) {
        return CasinoDataHolder.getInstance().getContactUsInfoByCurrentCasinoSite(siteId);
    }

    public String getCurrentCasinoSiteName(long siteId) {
        return CasinoDataHolder.getInstance().getCurrentCasinoSiteName(siteId);
    }

    public List<DynamicMenuEntity> getDinningList(long siteId) {
        return CasinoDataHolder.getInstance().getDinningList(siteId);
    }

    public String getDirectoryPathForDynamicScreen() {
        return PackageDownloadManager.getParentDirectoryPathForDynamicScreens(false);
    }

    public String getDirectoryPathForImages() {
        return PackageDownloadManager.getParentDirectoryPathForImages(false);
    }

    public List<GeoFencing> getGeoFencingList(long siteId) {
        return CasinoDataHolder.getInstance().getGeoFencingList(siteId);
    }

    public List<DynamicMenuEntity> getHomeTileList(long siteId) {
        return CasinoDataHolder.getInstance().getHomeTileList(siteId);
    }

    public List<HotGames> getHotGamesList(long siteId) {
        return CasinoDataHolder.getInstance().getHotGamesList(siteId);
    }

    public List<ContentObjectEntity> getImageGalleryList(long siteId) {
        return CasinoDataHolder.getInstance().getImageGalleryList(siteId);
    }

    /**
     * Delegates to the international properties list of the holder.
     */
    public List<DynamicMenuEntity> getInterNationalVegasList(long siteId) {
        return CasinoDataHolder.getInstance().getInterNationalPropertiesList(siteId);
    }

    /**
     * Delegates to the Las Vegas properties list of the holder.
     */
    public List<DynamicMenuEntity> getLasVegasList(long siteId) {
        return CasinoDataHolder.getInstance().getLasVegasPropertiesList(siteId);
    }

    public double getLatitudeOfCurrentCasinoSite(int siteId) {
        return CasinoDataHolder.getInstance().getLatitudeOfCurrentCasinoSite(siteId);
    }

    public double getLongitudeOfCurrentCasinoSite(int siteId) {
        return CasinoDataHolder.getInstance().getLongitudeOfCurrentCasinoSite(siteId);
    }

    public List<DynamicMenuEntity> getMenuList(long siteId) {
        return CasinoDataHolder.getInstance().getMenuList(siteId);
    }

    public List<MiscImagesEntity> getMiscImages(long siteId) {
        return CasinoDataHolder.getInstance().getMiscImages(siteId);
    }

    public MobileMessage getMobileMessage(final String messageType, final String messageKey, final String cultureCode, long siteId) {
        return CasinoDataHolder.getInstance().getMobileMessage(messageType, messageKey, cultureCode, siteId);
    }

    public List<MobileMessage> getMobileMessagesList(long siteId) {
        return CasinoDataHolder.getInstance().getMobileMessagesList(siteId);
    }

    public ContentObjectEntity getMyAccountTier(long siteId) {
        return CasinoDataHolder.getInstance().getMyAccountTier(siteId);
    }

    public List<MyAccountTierImage> getMyAccountTierImageList(long siteId) {
        return CasinoDataHolder.getInstance().getMyAccountTierImageList(siteId);
    }

    /**
     * Delegates to the national properties list of the holder.
     */
    public List<DynamicMenuEntity> getNationalVegasList(long siteId) {
        return CasinoDataHolder.getInstance().getNationalPropertiesList(siteId);
    }

    public DynamicMenuEntity getPrivacyPolicySiteWise(int siteId) {
        return CasinoDataHolder.getInstance().getPrivacyPolicySiteWise(siteId);
    }

    public List<PromotionDefaultAsset> getPromotionDefaultAssetList(long siteId) {
        return CasinoDataHolder.getInstance().getPromotionDefaultAssetList(siteId);
    }

    public List<DynamicMenuEntity> getRoomList(long siteId) {
        return CasinoDataHolder.getInstance().getRoomList(siteId);
    }

    public SocialInfo getSocialInfoOfCurrentCasinoSite(long siteId) {
        return CasinoDataHolder.getInstance().getSocialInfoOfCurrentCasinoSite(siteId);
    }

    public String getVersion(long siteId) {
        return CasinoDataHolder.getInstance().getVersion(siteId);
    }

    public boolean isFeatureAvailable(final String feature, int siteId) {
        return CasinoDataHolder.getInstance().isFeatureAvailable(feature, siteId);
    }

    public void retryFailedDownloadedFiles() {
        PackageDownloadManager.getInstance().retryFailedDownloadedFiles();
    }

    public void enableLogging(boolean logEnabled) {
        PackageDownloadManager.getInstance().enableLogging(logEnabled);
    }

    public boolean isSlotFinder(String StoredCasinoIDs) {
        return CasinoDataHolder.getInstance().isSlotFinder(StoredCasinoIDs);
    }

    /**
     * Model and OS version come from android.os.Build; the operating system name is fixed as
     * "Android"; the context is not read.
     */
    public DeviceDetails getDeviceDetails(Context context, String deviceToken) {
        DeviceDetails deviceDetails = new DeviceDetails();
        deviceDetails.setDeviceModel(android.os.Build.MODEL);
        deviceDetails.setDeviceToken(deviceToken);
        deviceDetails.setOperatingSystem("Android");
        deviceDetails.setOsVersion(Build.VERSION.RELEASE);
        return deviceDetails;
    }

    /**
     * Reads the update flag that storeConfigurableParameter saves from the last successful
     * response.
     */
    public boolean isAppUpdateAvailable(Context context) {
        return CasinoDataHolder.getInstance().isAppUpdateAvailable(context);
    }

    /**
     * Like the location getters below, returns a value saved by storeConfigurableParameter through
     * CasinoDataHolder.
     */
    public int getNetworkRequestTimeOut(Context context) {
        return CasinoDataHolder.getInstance().getNetworkRequestTimeOut(context);
    }

    public int getLocationSnackBarTime(Context context) {
        return CasinoDataHolder.getInstance().getLocationSnackBarTime(context);
    }

    public int getLocationDenyFrequency(Context context) {
        return CasinoDataHolder.getInstance().getLocationDenyFrequency(context);
    }

    public int getLocationDontAskAgainFrequency(Context context) {
        return CasinoDataHolder.getInstance().getLocationDontAskAgainFrequency(context);
    }



    /**
     * Full sync with progress. initialProgress and allocatedProgress become the from/To range that
     * downloadDefaultAssets passes on to PackageDownloadManager.
     */
    public void requestCasinoSiteData(final Context context, final String userId, final int appVersion, final String bundleIdentifier, final int initialProgress, final int allocatedProgress,
                                      final boolean shouldOverrideVersion, final CasinoSiteCallback casinoSiteCallback) {

        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) {
                // Runs on an IO thread before any network check, so the bundled site data is
                // already stored even when the device is offline.
                extractLocalDefaultAssets(context);
                e.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSingleObserver<Boolean>() {

                    // Runs on the main thread after extraction has finished.
                    @Override
                    public void onSuccess(Boolean bool) {
                        // When offline, the callback gets a progress of 100 and onComplete;
                        // neither onSuccess nor onError is called.
                        if (Utils.isInternetAvailable(context)) {
                            CasinoSitesRequest casinoSitesRequest = new CasinoSitesRequest(appVersion, bundleIdentifier);
                            casinoSitesRequest.setUserId(userId);
                            // The version stored for site id 1 is sent as the client's current
                            // version.
                            casinoSitesRequest.setCurrentVersion(getVersion(1));
                            // The anonymous subclass keeps the full generic type
                            // BaseResponse<CasinoSiteResponse> at runtime, which a plain class
                            // literal cannot carry, so the wrapper can parse the nested data.
                            final TypeToken<BaseResponse<CasinoSiteResponse>> type = new TypeToken<BaseResponse<CasinoSiteResponse>>() {
                            };

                            // Arguments, in order: context, full URL, request body, response type,
                            // and the request tag.
                            mNetworkWrapper.makePostRequest(context, baseUrl.concat(CasinoSiteURL.GET_CASINO_SITE_LIST), casinoSitesRequest, type, CasinoSiteURL.GET_CASINO_SITE_LIST, new NetworkCallback<BaseResponse<CasinoSiteResponse>>() {

                                @Override
                                public void onError(NetError error) {
                                    error.setRequestName(CasinoSiteURL.GET_CASINO_SITE_LIST);
                                    casinoSiteCallback.onError(error);
                                }

                                @Override
                                public void onSuccess(NetResponse<BaseResponse<CasinoSiteResponse>> netResponse) {
                                    BaseResponse<CasinoSiteResponse> baseResponse = netResponse.getResponse();
                                    // Data is stored only when the response reports success and
                                    // has a body. Application parameters are stored even when the
                                    // site data itself is null.
                                    if (baseResponse.isResult() && baseResponse.getData() != null) {
                                        if (baseResponse.getData().getCasinoSiteData() != null) {
                                            CasinoDataHolder.getInstance().saveDataToDatabase(baseResponse.getData().getCasinoSiteData(), baseResponse.getData().getVersion(), shouldOverrideVersion);
                                        }
                                        storeConfigurableParameter(context, baseResponse.getData());
                                    }
                                    // This check is separate from isResult, so asset downloads
                                    // also start for a response with result false if its error
                                    // code is 0 or -1. downloadDefaultAssets reads from
                                    // CasinoDataHolder and therefore sees the data just saved
                                    // above.
                                    if (baseResponse.getErrorCode() == 0 || baseResponse.getErrorCode() == -1) {
                                        /**
                                         * Proceed to download default assets, if data is synced successfully
                                         */
                                        downloadDefaultAssets(context, initialProgress, allocatedProgress, casinoSiteCallback);
                                    }
                                    // Runs for every parsed response, after any download has been
                                    // started.
                                    casinoSiteCallback.onSuccess(baseResponse.isResult(), baseResponse.getErrorCode(), baseResponse.getErrorMessage());
                                }
                            });
                        } else {
                            casinoSiteCallback.onProgressUpdate(100f, "", "");
                            casinoSiteCallback.onComplete();
                        }
                    }

                    // extractLocalDefaultAssets catches IOException itself; any other exception
                    // ends here, and then no method of casinoSiteCallback is invoked.
                    @Override
                    public void onError(Throwable e) {
                    }
                });


    }

    /**
     * Only the request, save and report steps of the full sync: no asset extraction, no
     * connectivity check and no asset download. Offline behaviour is left to the network wrapper.
     */
    public void requestCasinoSiteDataFromBackground(final Context context, final String userId, final int bundleVersion, final String bundleIdentifier,
                                                    final boolean shouldOverrideVersion,
                                                    final CasinoSiteCallback casinoSiteCallback) {

        CasinoSitesRequest casinoSitesRequest = new CasinoSitesRequest(bundleVersion, bundleIdentifier);
        casinoSitesRequest.setUserId(userId);
        casinoSitesRequest.setCurrentVersion(getVersion(1));
        final TypeToken<BaseResponse<CasinoSiteResponse>> type = new TypeToken<BaseResponse<CasinoSiteResponse>>() {
        };

        // Uses the same endpoint and request shape as requestCasinoSiteData.
        mNetworkWrapper.makePostRequest(context, baseUrl.concat(CasinoSiteURL.GET_CASINO_SITE_LIST), casinoSitesRequest, type, CasinoSiteURL.GET_CASINO_SITE_LIST, new NetworkCallback<BaseResponse<CasinoSiteResponse>>() {

            @Override
            public void onSuccess(NetResponse<BaseResponse<CasinoSiteResponse>> netResponse) {
                BaseResponse<CasinoSiteResponse> baseResponse = netResponse.getResponse();
                // Same storing rules as the full sync: site data only when present, parameters
                // whenever data exists.
                if (baseResponse.isResult() && baseResponse.getData() != null) {
                    if (baseResponse.getData().getCasinoSiteData() != null) {
                        CasinoDataHolder.getInstance().saveDataToDatabase(baseResponse.getData().getCasinoSiteData(), baseResponse.getData().getVersion(), shouldOverrideVersion);
                    }
                    storeConfigurableParameter(context, baseResponse.getData());
                }
                casinoSiteCallback.onSuccess(baseResponse.isResult(), baseResponse.getErrorCode(), baseResponse.getErrorMessage());
            }

            @Override
            public void onError(NetError error) {
                error.setRequestName(CasinoSiteURL.GET_CASINO_SITE_LIST);
                casinoSiteCallback.onError(error);
            }
        });


    }

    /**
     * Variant that builds the request from a supplied BaseRequest, adds device details and calls
     * the data endpoint; the user id returned by the server is passed back to the caller.
     */
    public void requestCasinoSiteDataWithDeviceInfo(final Context context, final String userId, final String deviceToken, final BaseRequest baseRequest, final int initialProgress, final int allocatedProgress,
                                                    final boolean shouldOverrideVersion,
                                                    final CasinoSiteWithUserIdCallback casinoSiteWithUserIdCallback) {
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) {
                // Bundled assets are unpacked on an IO thread before connectivity is checked, as
                // in requestCasinoSiteData.
                extractLocalDefaultAssets(context);
                e.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSingleObserver<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (Utils.isInternetAvailable(context)) {
                            CasinoSitesRequest casinoSitesRequest = new CasinoSitesRequest(baseRequest);
                            casinoSitesRequest.setUserId(userId);
                            // The device model, OS version and the given token go into the request
                            // body.
                            casinoSitesRequest.setDeviceInfo(getDeviceDetails(context, deviceToken));
                            casinoSitesRequest.setCurrentVersion(getVersion(1));
                            final TypeToken<BaseResponse<CasinoSiteResponse>> type = new TypeToken<BaseResponse<CasinoSiteResponse>>() {
                            };

                            mNetworkWrapper.makePostRequest(context, baseUrl.concat(CasinoSiteURL.GET_CASINO_SITE_DATA_WITH_BLANK_USER_ID), casinoSitesRequest, type, CasinoSiteURL.GET_CASINO_SITE_DATA_WITH_BLANK_USER_ID, new NetworkCallback<BaseResponse<CasinoSiteResponse>>() {

                                @Override
                                public void onError(NetError error) {
                                    error.setRequestName(CasinoSiteURL.GET_CASINO_SITE_DATA_WITH_BLANK_USER_ID);
                                    casinoSiteWithUserIdCallback.onError(error);
                                }

                                @Override
                                public void onSuccess(NetResponse<BaseResponse<CasinoSiteResponse>> netResponse) {
                                    BaseResponse<CasinoSiteResponse> baseResponse = netResponse.getResponse();
                                    // Shadows the userId parameter. It stays empty, and is passed
                                    // to the callback as "", when the response failed or carried
                                    // no user id.
                                    String userId = "";
                                    if (baseResponse.isResult() && baseResponse.getData() != null) {
                                        if (baseResponse.getData().getCasinoSiteData() != null) {
                                            CasinoDataHolder.getInstance().saveDataToDatabase(baseResponse.getData().getCasinoSiteData(), baseResponse.getData().getVersion(), shouldOverrideVersion);
                                        }
                                        storeConfigurableParameter(context, baseResponse.getData());
                                        if (baseResponse.getData().getUserId() != null) {
                                            userId = baseResponse.getData().getUserId();
                                        }
                                    }
                                    // As in requestCasinoSiteData, the error code alone decides
                                    // whether asset downloads start.
                                    if (baseResponse.getErrorCode() == 0 || baseResponse.getErrorCode() == -1) {
                                        /**
                                         * Proceed to download default assets
                                         */
                                        downloadDefaultAssets(context, initialProgress, allocatedProgress, casinoSiteWithUserIdCallback);
                                    }
                                    casinoSiteWithUserIdCallback.onSuccess(baseResponse.isResult(), userId, baseResponse.getErrorCode(), baseResponse.getErrorMessage());
                                }
                            });
                        } else {
                            // Unlike requestCasinoSiteData, the offline case here is reported as
                            // an error with code 1001 and the request name set.
                            NetError netError = new NetError("Internet not available");
                            netError.setErrorCode(1001);
                            netError.setRequestName(CasinoSiteURL.GET_CASINO_SITE_DATA_WITH_BLANK_USER_ID);
                            casinoSiteWithUserIdCallback.onError(netError);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


    }


    /**
     * Copies the server's application parameters into CasinoDataHolder. When the response has
     * none, nothing is written and earlier values stay. The default-asset flag stored here is read
     * by downloadDefaultAssets, so callers store parameters before starting downloads.
     */
    private void storeConfigurableParameter(Context context, CasinoSiteResponse casinoSiteResponse) {

        ApplicationParameters applicationParameters = casinoSiteResponse.getApplicationParameters();

        if (applicationParameters != null) {
            CasinoDataHolder.getInstance().setDefaultAssetRequired(context, applicationParameters.getIsDefaultAssetsRequired());
            CasinoDataHolder.getInstance().setAppUpdateAvailable(context, applicationParameters.getIsAppUpdateRequired());
            CasinoDataHolder.getInstance().setLocationDenyFrequency(context, applicationParameters.getLocationDenyFrequency());
            CasinoDataHolder.getInstance().setLocationDontAskAgainFrequency(context, applicationParameters.getLocationDontAskAgainFrequency());
            CasinoDataHolder.getInstance().setLocationSnackBarTimeOut(context, applicationParameters.getLocationSnackBarTimeout());
            CasinoDataHolder.getInstance().setNetworkRequestTimeOut(context, applicationParameters.getPkmmNetworkTimeout());
        }
    }

    /**
     * Download default assets, images and html packages as configured
     */
    public void downloadDefaultAssets(Context context, int from, int To, CasinoSiteCallbackParent callback) {
        // Promotion assets are collected only when the stored flag from the last response is set;
        // every other list depends on the codes given to init.
        boolean isDefaultAssetRequired = CasinoDataHolder.getInstance().isDefaultAssetRequired(context);
        HashMap<Long, CasinoSiteCollection> casinoSiteCollections = getAllCasinoData();
        List<DownloadFile> downloadFilesPromotions = new ArrayList<>();
        List<DownloadFile> downloadFiles = new ArrayList<>();
        List<DownloadFile> downloadFileHtmlPackages = new ArrayList<>();

        // Iterates every stored site, so assets for all sites are queued in one batch.
        for (Map.Entry<Long, CasinoSiteCollection> entry : casinoSiteCollections.entrySet()) {
            CasinoSiteCollection casinoSiteCollection = casinoSiteCollections.get(entry.getKey());
            if (isDefaultAssetRequired) {
                downloadFilesPromotions.addAll(getPromotionDefaultAssetList(casinoSiteCollection));
            }
            // Code mapping: 1 home tiles, 2 bottom tiles, 3 menu, 4 image gallery, 5 account tier,
            // 10 tier card images, 6 misc images, 7 HTML packages of menu/home/bottom entries, 8
            // dining packages, 9 privacy policy. For example, codes {1, 7} queue home tile images
            // plus the HTML packages.
            if (downloadImages.contains(1)) {
                //Home Tile
                downloadFiles.addAll(getHomeTileList(casinoSiteCollection));
            }
            if (downloadImages.contains(2)) {
                downloadFiles.addAll(getBottomTileList(casinoSiteCollection));
            }
            if (downloadImages.contains(3)) {
                //Menu
                downloadFiles.addAll(getMenuList(casinoSiteCollection));
            }
            if (downloadImages.contains(4)) {
                //ImageGallery
                downloadFiles.addAll(getImageGalleryList(casinoSiteCollection));
            }
            if (downloadImages.contains(5)) {
                //TierImage
                ContentObjectEntity contentObjectEntity = casinoSiteCollection.getMyAccountTier();
                if (contentObjectEntity != null) {
                    // Every image entry built in this class passes 2 as the first argument;
                    // promotions pass 1 and HTML packages pass 3.
                    downloadFiles.add(contentObjectEntity.convertToDownloadEntity(2, "MyAccountTier"));
                }
            }
            if (downloadImages.contains(10)) {
                List<MyAccountTierImage> myAccountTierImageList = casinoSiteCollection.getMyAccountTierImage();
                if (myAccountTierImageList != null && !myAccountTierImageList.isEmpty()) {
                    for (MyAccountTierImage myAccountTierImage : myAccountTierImageList) {
                        downloadFiles.add(myAccountTierImage.convertToDownloadEntity(2, "MyAccountTierCardImages"));
                    }
                }
            }

            if (downloadImages.contains(6)) {
                List<MiscImagesEntity> miscImagesEntities = casinoSiteCollection.getMiscImages();
                if (miscImagesEntities != null && !miscImagesEntities.isEmpty()) {
                    for (MiscImagesEntity miscImageEntity : miscImagesEntities) {
                        downloadFiles.add(miscImageEntity.convertToDownloadEntity(2, "MiscImages"));
                    }
                }
            }
            // Codes 7 to 9 fill the HTML package list, not the image list, so
            // PackageDownloadManager receives packages apart from images.
            if (downloadImages.contains(7)) {
                downloadFileHtmlPackages.addAll(getHtmlPackagesList(casinoSiteCollection));
            }
            if (downloadImages.contains(8)) {
                downloadFileHtmlPackages.addAll(getDiningPackagesList(casinoSiteCollection));
            }
            if (downloadImages.contains(9)) {
                downloadFileHtmlPackages.addAll(getPrivacyPackage(casinoSiteCollection));
            }
        }
        // Three lists go out: promotions, images and HTML packages, with the caller's progress
        // range.
        initDownloadDefaultAssets(context, downloadFilesPromotions, downloadFiles, downloadFileHtmlPackages, from, To, callback);

    }

    /**
     * Yields zero or one entry: the site's privacy policy package, when present and convertible; a
     * null collection gives an empty list.
     */
    private List<DownloadFile> getPrivacyPackage(CasinoSiteCollection casinoSiteCollection) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        if (casinoSiteCollection != null && casinoSiteCollection.getPrivacyPolicy() != null) {
            DynamicMenuEntity dynamicMenuEntity = casinoSiteCollection.getPrivacyPolicy();
            if (dynamicMenuEntity != null) {
                DownloadFile downloadFile = dynamicMenuEntity.convertHtmlPackageToDownloadEntity(3, "HtmlPackage");
                if (downloadFile != null) {
                    downloadFiles.add(downloadFile);
                }
            }
        }
        return downloadFiles;
    }

    /**
     * Every dining entry with a non-null type is converted whatever that type is, unlike
     * getHtmlPackagesList, which filters on PACKAGE and NATIVE. Entries whose conversion returns
     * null are dropped.
     */
    private List<DownloadFile> getDiningPackagesList(CasinoSiteCollection casinoSiteCollection) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        if (casinoSiteCollection != null && casinoSiteCollection.getDinning() != null) {
            List<DynamicMenuEntity> dynamicMenuEntities = new ArrayList<>(casinoSiteCollection.getDinning());
            if (dynamicMenuEntities != null && !dynamicMenuEntities.isEmpty()) {
                for (DynamicMenuEntity dynamicMenuEntity : dynamicMenuEntities) {
                    if (dynamicMenuEntity != null && dynamicMenuEntity.getType() != null) {
                        DownloadFile downloadFile = dynamicMenuEntity.convertHtmlPackageToDownloadEntity(3, "HtmlPackage");
                        if (downloadFile != null) {
                            downloadFiles.add(downloadFile);
                        }
                    }
                }
            }
        }
        return downloadFiles;
    }

    /**
     * Menu, home tile and bottom tile entries are merged, so getMenu, getHomeTile and
     * getBottomTile must return non-null lists. A PACKAGE entry contributes its own package and
     * any other type goes through addChildHtmlPackageOfNative. Children are scanned one level
     * deep.
     */
    private List<DownloadFile> getHtmlPackagesList(CasinoSiteCollection casinoSiteCollection) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        if (casinoSiteCollection != null) {
            List<DynamicMenuEntity> dynamicMenuEntities = new ArrayList<>();
            dynamicMenuEntities.addAll(casinoSiteCollection.getMenu());
            dynamicMenuEntities.addAll(casinoSiteCollection.getHomeTile());
            dynamicMenuEntities.addAll(casinoSiteCollection.getBottomTile());
            if (dynamicMenuEntities != null && !dynamicMenuEntities.isEmpty()) {
                // Reused for parents and children; a top-level entry reassigns it in both branches
                // before it is read.
                DownloadFile downloadFile = null;
                for (DynamicMenuEntity dynamicMenuEntity : dynamicMenuEntities) {
                    if (dynamicMenuEntity != null && dynamicMenuEntity.getType() != null) {
                        if (dynamicMenuEntity.getType().equalsIgnoreCase("PACKAGE")) {
                            downloadFile = dynamicMenuEntity.convertHtmlPackageToDownloadEntity(3, "HtmlPackage");
                        } else {
                            downloadFile = addChildHtmlPackageOfNative(dynamicMenuEntity);
                        }
                        if (downloadFile != null) {
                            downloadFiles.add(downloadFile);
                        }
                    }
                    // Children are scanned even when the parent's type is null and it added
                    // nothing.
                    if (dynamicMenuEntity != null && dynamicMenuEntity.getChildMenu() != null) {
                        for (DynamicMenuEntity childDynamicMenuEntity : dynamicMenuEntity.getChildMenu()) {
                            // Reset for each child, so a child with a null type does not add the
                            // previous entry's file again.
                            downloadFile = null;
                            if (childDynamicMenuEntity.getType() != null) {
                                if (childDynamicMenuEntity.getType().equalsIgnoreCase("PACKAGE")) {
                                    downloadFile = childDynamicMenuEntity.convertHtmlPackageToDownloadEntity(3, "HtmlPackage");
                                } else {
                                    downloadFile = addChildHtmlPackageOfNative(childDynamicMenuEntity);
                                }
                            }
                            if (downloadFile != null) {
                                downloadFiles.add(downloadFile);
                            }
                        }
                    }
                }
            }
        }
        return downloadFiles;
    }

    /**
     * Only a NATIVE entry that is linked with a package and has a non-null linked package yields a
     * file; every other case returns null. Callers check beforehand that the type is non-null. The
     * linked package is wrapped in a fresh entity so that the same HTML conversion can be reused.
     */
    private DownloadFile addChildHtmlPackageOfNative(DynamicMenuEntity dynamicMenuEntity) {
        if (dynamicMenuEntity.getType().equalsIgnoreCase("NATIVE") && dynamicMenuEntity.isLinkedWithPackage()) {
            if (dynamicMenuEntity.getLinkedHTMLPackage() != null) {
                DynamicMenuEntity d = new DynamicMenuEntity();
                d.setHtml(dynamicMenuEntity.getLinkedHTMLPackage());
                DownloadFile downloadFile = d.convertHtmlPackageToDownloadEntity(3, "HtmlPackage");
                return downloadFile;
            }
        }
        return null;
    }

    /**
     * An entry and its direct children are queued only when their image has a non-empty URL. The
     * site's menu list must not be null, because it is iterated directly.
     */
    private List<DownloadFile> getMenuList(CasinoSiteCollection casinoSiteCollection) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        List<DynamicMenuEntity> dynamicMenuEntities = casinoSiteCollection.getMenu();

        for (DynamicMenuEntity dynamicMenuEntity : dynamicMenuEntities) {
            if (dynamicMenuEntity.getImage() != null && !TextUtils.isEmpty(dynamicMenuEntity.getImage().getURL())) {
                downloadFiles.add(dynamicMenuEntity.convertToDownloadEntity(2, "MenuList"));
            }
            if (dynamicMenuEntity.getChildMenu() != null) {
                for (DynamicMenuEntity childDynamicMenuEntity : dynamicMenuEntity.getChildMenu()) {
                    if (childDynamicMenuEntity.getImage() != null && !TextUtils.isEmpty(childDynamicMenuEntity.getImage().getURL())) {
                        downloadFiles.add(childDynamicMenuEntity.convertToDownloadEntity(2, "MenuList"));
                    }
                }
            }
        }

        return downloadFiles;
    }

    /**
     * Gallery items without a URL are skipped; the gallery list itself must not be null.
     */
    private List<DownloadFile> getImageGalleryList(CasinoSiteCollection casinoSiteCollection) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        List<ContentObjectEntity> contentObjectEntities = casinoSiteCollection.getImageGallery();

        for (ContentObjectEntity contentObjectEntity : contentObjectEntities) {
            if (!TextUtils.isEmpty(contentObjectEntity.getURL())) {
                downloadFiles.add(contentObjectEntity.convertToDownloadEntity(2, "ImageGalleryList"));
            }
        }

        return downloadFiles;
    }

    /**
     * Same URL filter as the menu, but bottom tiles are not scanned for children.
     */
    private List<DownloadFile> getBottomTileList(CasinoSiteCollection casinoSiteCollection) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        List<DynamicMenuEntity> dynamicMenuEntities = casinoSiteCollection.getBottomTile();

        for (DynamicMenuEntity dynamicMenuEntity : dynamicMenuEntities) {
            if (dynamicMenuEntity.getImage() != null && !TextUtils.isEmpty(dynamicMenuEntity.getImage().getURL())) {
                downloadFiles.add(dynamicMenuEntity.convertToDownloadEntity(2, "BottomTileList"));
            }
        }

        return downloadFiles;
    }

    /**
     * Home tile children are queued with the "MenuList" label, not "HomeTileList".
     */
    private List<DownloadFile> getHomeTileList(CasinoSiteCollection casinoSiteCollection) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        List<DynamicMenuEntity> dynamicMenuEntities = casinoSiteCollection.getHomeTile();

        for (DynamicMenuEntity dynamicMenuEntity : dynamicMenuEntities) {
            if (dynamicMenuEntity.getImage() != null && !TextUtils.isEmpty(dynamicMenuEntity.getImage().getURL())) {
                downloadFiles.add(dynamicMenuEntity.convertToDownloadEntity(2, "HomeTileList"));
            }
            if (dynamicMenuEntity.getChildMenu() != null) {
                for (DynamicMenuEntity childDynamicMenuEntity : dynamicMenuEntity.getChildMenu()) {
                    if (childDynamicMenuEntity.getImage() != null && !TextUtils.isEmpty(childDynamicMenuEntity.getImage().getURL())) {
                        downloadFiles.add(childDynamicMenuEntity.convertToDownloadEntity(2, "MenuList"));
                    }
                }
            }
        }

        return downloadFiles;
    }

    /**
     * Every promotion asset is queued without a URL check, tagged with its site id so that files
     * from different sites stay distinct.
     */
    private List<DownloadFile> getPromotionDefaultAssetList(CasinoSiteCollection casinoSiteCollection) {
        List<DownloadFile> downloadFiles = new ArrayList<>();
        List<PromotionDefaultAsset> promotionDefaultAssetList = casinoSiteCollection.getPromotionDefaultAsset();
        for (PromotionDefaultAsset promotionDefaultAsset : promotionDefaultAssetList) {
            downloadFiles.add(promotionDefaultAsset.convertToDownloadEntity(casinoSiteCollection.getId(), 1, "PromotionDefaultAsset"));
        }
        return downloadFiles;
    }

    /**
     * The integer progress bounds from downloadDefaultAssets are widened to float here.
     */
    private void initDownloadDefaultAssets(Context context, List<DownloadFile> downloadFilesPromotions, List<DownloadFile> downloadFiles, List<DownloadFile> downloadHtmlPackages, float from, float To, CasinoSiteCallbackParent callback) {
        PackageDownloadManager.getInstance().startDownloadDefaultAssetsParallelly(context, mNetworkWrapper, downloadFilesPromotions, downloadFiles, downloadHtmlPackages, from, To, callback);
    }

    /**
     * Public entry point for downloading a caller's own list of images through the same wrapper;
     * maxLength is passed through unchanged.
     */
    public void downloadImages(Context context, List<DownloadFile> downloadFiles, final float from, final float To, int maxLength, CasinoSiteCallbackParent callback) {
        PackageDownloadManager.getInstance().startDownloadImages(context, mNetworkWrapper, downloadFiles, from, To, maxLength, callback);
    }

    /**
     * Downloads one HTML package for a content object through the stored network wrapper.
     */
    public void downloadHtmlPackage(Context context, final ContentObjectEntity contentObjectEntity, final String packageContent, final FileDownloadCallback callback) {
        PackageDownloadManager.getInstance().downloadHtmlPackage(context, mNetworkWrapper, contentObjectEntity, packageContent, callback);
    }

    /**
     * Runs at most once per install in normal use: once the extracted site collection file exists,
     * it returns at once. Otherwise the asset zip is copied to a temporary file, unzipped into the
     * hidden folder, and its two JSON lists are loaded into CasinoDataHolder.
     */
    private void extractLocalDefaultAssets(final Context context) {
        final String parentFolderPath = PackageDownloadManager.getParentDirectoryPath(false);
        final File siteCollectionFile = new File(parentFolderPath + AppKeys.FOLDER_HIDE_PATTERN + ZIP_SITE_COLLECTION_FILE_NAME);
        if (!siteCollectionFile.exists()) {
            try {
                // A missing asset throws here and lands in the outer catch, which only logs; the
                // sync then goes on without bundled data.
                InputStream in = context.getAssets().open(LOCAL_ZIP_FILE_NAME);
                File zipFile = new File(parentFolderPath);
                if (!zipFile.exists()) {
                    // The folder must exist before the temporary zip can be written into it.
                    zipFile.mkdirs();
                }
                OutputStream out = null;
                try {
                    File outFile = new File(parentFolderPath, "TempDefaultAsset.zip");
                    LogUtils.getInstance().printLog(TAG, "outFile path:: " + outFile.getAbsolutePath());
                    out = new FileOutputStream(outFile);
                    PackageDownloadManager.copyFile(in, out);
                    // Files are unpacked below parentFolderPath plus AppKeys.FOLDER_HIDE_PATTERN,
                    // the same prefix that siteCollectionFile is checked under.
                    boolean isZipFileDecompressed = ZipUtils.unZipFile(outFile.getAbsolutePath(), parentFolderPath + AppKeys.FOLDER_HIDE_PATTERN);
                    LogUtils.getInstance().printLog(TAG, "unZipFile done:: " + isZipFileDecompressed);
                    // The temporary zip is deleted only after a successful unzip; after a failure
                    // it stays, and because the site collection file is still missing, the next
                    // call tries again.
                    if (isZipFileDecompressed) {
                        outFile.delete();
                        String siteCollectionJson = PackageDownloadManager.readTextFile(siteCollectionFile);
                        if (!Utils.isValueNull(siteCollectionJson)) {
                            TypeToken<List<DbSite>> token = new TypeToken<List<DbSite>>() {
                            };
                            List<DbSite> siteCollectionList = new Gson().fromJson(siteCollectionJson, token.getType());
                            // Site records from the bundle go into CasinoDataHolder before any
                            // network data arrives.
                            CasinoDataHolder.getInstance().saveSiteCollectionData(siteCollectionList);
                        } else {
                            LogUtils.getInstance().printLog(TAG, "Could not found " + ZIP_SITE_COLLECTION_FILE_NAME + " in zip to copy site response");
                        }

                        // This file is read from parentFolderPath plus File.separator, not from
                        // the FOLDER_HIDE_PATTERN prefix used for the site collection.
                        String siteResponseJson = PackageDownloadManager.readTextFile(new File(parentFolderPath + File.separator + ZIP_DATABASE_FILE_NAME));
                        if (!Utils.isValueNull(siteResponseJson)) {
                            TypeToken<List<DbFile>> token = new TypeToken<List<DbFile>>() {
                            };
                            List<DbFile> downloadedFilesList = new Gson().fromJson(siteResponseJson, token.getType());
                            for (DbFile dbFile : downloadedFilesList) {
                                // Each record's file id is set to 0 before saving, so ids carried
                                // in the JSON are not passed to saveDownloadedFile.
                                dbFile.setFileId(0L);
                            }
                            CasinoDataHolder.getInstance().saveDownloadedFile(downloadedFilesList);
                        } else {
                            LogUtils.getInstance().printLog(TAG, "Could not found " + ZIP_DATABASE_FILE_NAME + " in zip to copy site response");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // in is set at this point, since the outer open succeeded; a failure while
                    // closing is only logged.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            LogUtils.getInstance().printLog(TAG, "IN Exception: " + e);
                        }
                    }
                    // out stays null if the FileOutputStream could not be created, so it is
                    // flushed and closed only when it was opened.
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            LogUtils.getInstance().printLog(TAG, "OUT Exception: " + e);
                        }
                    }
                }
            } catch (IOException e) {
                LogUtils.getInstance().printLog(TAG, "Could not found '" + LOCAL_ZIP_FILE_NAME + "' in assets folder");
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds, on an IO thread, a zip of the stored records and the asset folders. The path is
     * delivered to zipCallback on the main thread, and exceptions are wrapped in a NetError. The
     * archive carries the same name as the bundled asset that extractLocalDefaultAssets expects.
     */
    public void makeZipFile(final Context context, final ZipCallback zipCallback) {
        /**
         * create json
         * for all downloaded files
         */
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> e) {
                Gson g = new Gson();
                String downloadedFileList = g.toJson(CasinoDataHolder.getInstance().getAllDownloadedFiles());
                // Written directly under the parent folder with File.separator, the same path that
                // extractLocalDefaultAssets reads the database list from.
                final String dbDefaultAssetPath = PackageDownloadManager.getParentDirectoryPath(false) + File.separator + ZIP_DATABASE_FILE_NAME;
                createTextFile(downloadedFileList, dbDefaultAssetPath);
                /**
                 * create text file from site collection
                 */
                String siteCollectionList = g.toJson(CasinoDataHolder.getInstance().getAllCasinoDataList());
                final String jsonSiteCollectionPath = PackageDownloadManager.getParentDirectoryPath(false) + File.separator + ZIP_SITE_COLLECTION_FILE_NAME;
                createTextFile(siteCollectionList, jsonSiteCollectionPath);

                // The archive goes to the root of external storage, not to the app's download
                // folder.
                String outZipPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + LOCAL_ZIP_FILE_NAME;
                // Both JSON files plus the promotion, image and dynamic screen folders are packed
                // into the archive.
                boolean isZipFileCreated = ZipUtils.zip(new String[]{dbDefaultAssetPath, jsonSiteCollectionPath,
                                PackageDownloadManager.getPromoParentDirectoryPath(false), PackageDownloadManager.getParentDirectoryPathForImages(false),
                                PackageDownloadManager.getParentDirectoryPathForDynamicScreens(false)},
                        outZipPath);
                if (!isZipFileCreated) {
                    outZipPath = null;
                }
                e.onSuccess(outZipPath);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String zipFilePath) {
                        zipCallback.onSuccess(zipFilePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wrapped in NetError so that zipCallback receives the same error type as
                        // the network callbacks.
                        zipCallback.onError(new NetError(e.getLocalizedMessage()));
                    }
                });
    }


    /**
     * Create text file and put list of records to it
     *
     * @param text
     */
    private void createTextFile(final String text, String filePath) {
        // Any existing file is deleted and recreated, so the write below starts from an empty file
        // even though the writer opens in append mode. Failures here are only printed, so
        // makeZipFile still goes on to zip whatever exists.
        final File textFile = new File(filePath);
        try {
            if (textFile.exists()) {
                textFile.delete();
            }
            textFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The text is written followed by one line separator; try-with-resources closes the writer
        // even if append throws.
        try (BufferedWriter buf = new BufferedWriter(new FileWriter(textFile, true))) {
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
