/*
 * Fronts a promotion library: once init() stores a base URL, a NetworkWrapper and a download
 * directory, the public methods check that setup and a non-empty user ID, then either call the
 * server or read PromoDataHolder. getMobilePromotions picks one of two server endpoints by whether
 * the player has an ID. It runs the blocking request on an RxJava IO thread, saves the returned
 * promotions and offers in PromoDataHolder, deletes downloaded package files whose URLs the server
 * no longer lists, and posts the result back through a Handler on the calling thread's looper.
 * Other methods look up stored promotions by ID to fetch a status, download a zip package through
 * PackageDownloadManager, or derive a placeholder image URL. State is held in the single instance
 * from getInstance() and in the PromoDataHolder and PackageDownloadManager singletons.
 */
package com.ixremex.promotionlibrary.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetCompoundRes;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.entity.PlayerData;
import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.promotionlibrary.config.AppConstants;
import com.ixremex.promotionlibrary.database.entity.DbPromoFile;
import com.ixremex.promotionlibrary.entity.GeoMicroStatusEntity;
import com.ixremex.promotionlibrary.entity.MyPromotionRequest;
import com.ixremex.promotionlibrary.entity.OfferReq;
import com.ixremex.promotionlibrary.entity.PromotionCollections;
import com.ixremex.promotionlibrary.entity.PromotionMixRes;
import com.ixremex.promotionlibrary.entity.PromotionStatusRequest;
import com.ixremex.promotionlibrary.entity.PromotionStatusResponse;
import com.ixremex.promotionlibrary.interfaces.FileDownloadCallback;
import com.ixremex.promotionlibrary.interfaces.PostDataCallback;
import com.ixremex.promotionlibrary.interfaces.PromotionCallback;
import com.ixremex.promotionlibrary.interfaces.PromotionStatusCallback;
import com.ixremex.promotionlibrary.utility.PromoLogUtils;
import com.ixremex.promotionlibrary.utility.Utils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Class for acquiring Promotion related information that can be downloaded.
 */
public class CasinoPromotionManager {
    /**
     * Single shared instance, created lazily on the first getInstance() call, so baseUrl and
     * mNetworkWrapper set by init() are seen by every later caller in the process.
     */
    private static CasinoPromotionManager casinoPromotionManager;
    private static String LOG_TAG = "CasinoPromotionManager";
    /**
     * Suffix that decides whether a promotion's HTML URL points at a package. downloadPromotion
     * downloads only URLs ending with it, and getPromotionBGImageUrl returns null for them.
     */
    public static final String ZIP_FORMAT = ".zip";
    private static final String LOCAL_ZIP_FILE_NAME = "DefaultAssets.zip";
    private static final String ZIP_DEFAULT_ASSETS_RESPONSE_FILE_NAME = "DefaultAssetsResponse.txt";
    private static final String ZIP_DEFAULT_ASSET_DB_FILE_NAME = "LocalDefaultAsset.txt";
    /**
     * @see NetworkWrapper
     */
    private NetworkWrapper mNetworkWrapper;
    /**
     * Auto set by init()
     */
    private String baseUrl = "";

    /**
     * Function for get instance for CasinoPromotionManager
     *
     * @return CasinoPromotionManager instance
     * @see CasinoPromotionManager
     */
    public static CasinoPromotionManager getInstance() {
        // A new instance has an empty baseUrl and no network wrapper until init() is called, so
        // every method that calls checkLibInitialization reports error 3001 before then.
        if (casinoPromotionManager == null) {
            casinoPromotionManager = new CasinoPromotionManager();
        }
        return casinoPromotionManager;
    }

    /**
     * Function for delete local promo files whose URLs are no longer returned by the server
     */
    private static void deleteAdditionalPromoFiles(HashSet<String> serverPromoIds, List<DbPromoFile> localPromoFiles) {
        // The set holds HTML URLs from the latest server response, not numeric IDs, so a local
        // file survives as long as its recorded URL still appears. Example: the server lists URLs
        // {u1, u2} and the database holds files for u1 and u3; only u3's directory is removed.
        for (DbPromoFile localFile : localPromoFiles) {
            if (!serverPromoIds.contains(localFile.getUrl())) {
                PromoLogUtils.getInstance().printLog(LOG_TAG, "Additional file to be deleted :: " + localFile.getFilePath());
                // The stored file path is relative and is joined to the download root from
                // PackageDownloadManager. The database record is removed only when the recursive
                // delete reports success, so a failed delete leaves the record in place.
                boolean isFileDeleted = PackageDownloadManager.deleteRecursive(new File(PackageDownloadManager.getAbsoluteParentDirPath() + localFile.getFilePath()));
                if (isFileDeleted)
                    PromoDataHolder.getInstance().deleteDownloadedPromoFile(localFile);
            }
        }
    }

    /**
     * Function for validate User ID
     *
     * @param context Context
     * @param userId  User ID
     * @return {@link NetError}
     */
    private NetError validateUserRegistration(Context context, String userId) {
        // Null means the user passed; a null or empty ID yields the library's invalid-user error,
        // which each caller hands straight to its callback.
        if (userId == null || userId.length() <= 0) {
            return AppConstants.getInValidUserError();
        }
        return null;
    }

    /**
     * Function for delete all promotional data
     */
    public void clearAllPromotionData(Context context) {
        // Delegates entirely to PromoDataHolder and, unlike the network methods, does not go
        // through checkLibInitialization.
        PromoDataHolder.getInstance().clearAllPromotionData(context);
    }

    /**
     * Function for delete all promotional data for a specific casino site
     */
    public void clearAllPromotionData(Context context, int casinoSiteId) {
        PromoDataHolder.getInstance().clearAllPromotionData(context, casinoSiteId);
    }

    /**
     * Function for download a promotion package; non-zip promotions succeed immediately
     */
    public void downloadPromotion(Context context, long promoId, int displayMode, String userId,
                                  FileDownloadCallback downloadCallback) {
        // Checks run in a fixed order: library setup, then user ID, then a stored promotion for
        // the ID, then a usable URL. The first failure is reported and nothing after it runs.
        NetError error = checkLibInitialization();
        if (error != null) {
            downloadCallback.onError(error);
            return;
        }
        error = validateUserRegistration(context, userId);
        if (error != null) {
            downloadCallback.onError(error);
            return;
        }
        // The promotion must already be stored, normally by an earlier getMobilePromotions call;
        // otherwise the download fails without any network request.
        Promotion promo = PromoDataHolder.getInstance().getPromotion(promoId);
        if (promo == null) {
            downloadCallback.onError(new NetError("Could not find matching promotion in data"));
            return;
        }
        if (promo.getHtml() == null || Utils.isValueNull(promo.getHtml().getURL())) {
            PromoLogUtils.getInstance().printLog(0, LOG_TAG, "Promotion URL not found.");
            NetError invalidPromoUrlError = new NetError("Invalid promotion url");
            // Code 1005 marks a missing or empty promotion URL, which sets it apart from the setup
            // error 3001 and from the lookup failure above, for which this method sets no code.
            invalidPromoUrlError.setErrorCode(1005);
            downloadCallback.onError(invalidPromoUrlError);
            return;
        }
        String downloadUrl = promo.getHtml().getURL();
        // Only URLs ending in ".zip" are downloaded, with the same URL passed both as the source
        // and as the fourth argument. Any other URL, for example one ending in ".html", reports
        // success at once and no download is made.
        if (downloadUrl.endsWith(ZIP_FORMAT)) {
            PackageDownloadManager.getInstance().downloadPromotionPackage(context, mNetworkWrapper, downloadUrl, displayMode, downloadUrl, downloadCallback);
        } else {
            downloadCallback.onSuccess();
        }
    }

    /**
     * Function for Enable/Disable promotion library logs.
     *
     * @param enableLog
     */
    public void enableLogging(boolean enableLog) {
        PromoLogUtils.getInstance().enableLog(enableLog);
    }

    /**
     * Function for gather information for all available Promotion collections on API
     * Call according to User ID and GEO restricted
     *
     * @param context           Context
     * @param playerData        {@link PlayerData}
     * @param userId            User ID
     * @param baseRequest       {@link BaseRequest}
     * @param promotionCallback {@link PromotionCallback}
     */
    public void getMobilePromotions(final Context context, PlayerData playerData, final String userId,
                                    BaseRequest baseRequest, final PromotionCallback promotionCallback) {
        // Same setup and user checks as the other entry points. playerData must be non-null
        // because its player ID is read directly below.
        NetError error = checkLibInitialization();
        if (error != null) {
            promotionCallback.onError(error);
            return;
        }
        error = validateUserRegistration(context, userId);
        if (error != null) {
            promotionCallback.onError(error);
            return;
        }
        // A player with an ID gets the combined promotions-plus-offers request; without one, only
        // offers are requested. Both branches read the current geo status from Utils at call time
        // and pass it into the request.
        if (!Utils.isValueNull(playerData.getPlayerId())) {
            final GeoMicroStatusEntity geoMicroStatus = Utils.getGeoMicroStatus(context);
            getAllPromotionData(context, playerData, userId, geoMicroStatus, baseRequest, promotionCallback);
        } else {
            GeoMicroStatusEntity geoMicroStatus = Utils.getGeoMicroStatus(context);
            getOfferPromotion(context, playerData, userId, geoMicroStatus, baseRequest, promotionCallback);
        }
    }

    /**
     * Function for get locally stored Promotion collections
     *
     * @param context    Context
     * @param playerData {@link PlayerData}
     * @return List of {@link Promotion}
     */
    public List<Promotion> getOfflineMobilePromotions(final Context context, PlayerData playerData) {
        // Mirrors the branch in getMobilePromotions but makes no network call and no setup check,
        // so it returns whatever PromoDataHolder holds for the casino site.
        if (!Utils.isValueNull(playerData.getPlayerId())) {
            return PromoDataHolder.getInstance().getAllPromotionList(playerData.getCasinoSiteId());
        } else {
            return PromoDataHolder.getInstance().getOfferPromotionList(playerData.getCasinoSiteId());
        }
    }

    /**
     * get promotion based on promotion id
     */
    public Promotion getPromotion(long promoId) {
        // Returns null when the ID is not in PromoDataHolder; no setup check is made.
        return PromoDataHolder.getInstance().getPromotion(promoId);
    }

    /**
     * Function for get promotion query parameters to retrieve promotion details
     */
    PromotionQuery getPromotionQuery(Context context, String playerName, Promotion promotion,
                                     int resumeStatus, String currency, String casinoSiteId,
                                     List<Long> drawableMgIds, List<Long> eligibleDrawingIds) {
        // resumeStatus and the promotion's numeric ID are turned into strings. The promotion's
        // separate promotion ID and its type are passed as they are, and baseUrl comes from
        // init().
        PromotionQuery promotionQuery = new PromotionQuery(playerName, casinoSiteId, String.valueOf(resumeStatus),
                currency, String.valueOf(promotion.getId()), promotion.getPromotionId(), promotion.getType(),
                baseUrl, drawableMgIds, eligibleDrawingIds, promotion.isWebURL());
        return promotionQuery;
    }

    /**
     * Function for get status of promotion
     *
     * @param context           Context
     * @param token             Player's token
     * @param status            Status
     * @param promoId           Promotion id
     * @param userId            User Id
     * @param promotionCallback {@link PromotionStatusCallback}
     */
    public void getPromotionStatus(final Context context, String token, int status, final int promoId,
                                   final String userId, final GeoMicroStatusEntity geoMicroStatus, final PromotionStatusCallback promotionCallback) {
        NetError error = checkLibInitialization();
        if (error != null) {
            promotionCallback.onError(error);
            return;
        }
        error = validateUserRegistration(context, userId);
        if (error != null) {
            promotionCallback.onError(error);
            return;
        }
        // The int promoId widens to long for the lookup. The request then carries the promotion's
        // own promotion ID, not the value passed in.
        final Promotion promotion = PromoDataHolder.getInstance().getPromotion(promoId);
        if (promotion == null) {
            promotionCallback.onError(new NetError("Could not find matching promotion in data"));
            return;
        }
        PromotionStatusRequest promotionStatusRequest
                = new PromotionStatusRequest(userId, token, status, promotion.getPromotionId(), geoMicroStatus);
        // The anonymous TypeToken subclass keeps the full generic response type at runtime so Gson
        // can deserialize BaseResponse<PromotionStatusResponse>.
        TypeToken<BaseResponse<PromotionStatusResponse>> typeToken =
                new TypeToken<BaseResponse<PromotionStatusResponse>>() {
                };
        // The endpoint path is appended to baseUrl with no separator added, so baseUrl must
        // already end where the path can follow. For example, a base ending in "/api/" gives
        // ".../api/promotions/GetPromotionStatus".
        mNetworkWrapper.makePostRequest(context, baseUrl.concat(PromotionURL.GET_PROMOTION_STATUS), promotionStatusRequest,
                typeToken, PromotionURL.GET_PROMOTION_STATUS, new NetworkCallback<BaseResponse<PromotionStatusResponse>>() {

                    @Override
                    public void onSuccess(NetResponse<BaseResponse<PromotionStatusResponse>> response) {
                        BaseResponse<PromotionStatusResponse> dataResponse = response.getResponse();
                        promotionCallback.onSuccess(dataResponse);
                    }

                    @Override
                    public void onError(NetError error) {
                        // Tags the failure with the endpoint path so callers sharing one error
                        // handler can tell which request failed.
                        error.setRequestName(PromotionURL.GET_PROMOTION_STATUS);
                        promotionCallback.onError(error);
                    }
                });
    }

    /**
     * Function for initialize promotion library
     *
     * @param context   Context
     * @param urlRoot   Base url
     * @param _network  {@link NetworkWrapper}
     * @param directory Dir name
     */
    public void init(Context context, String urlRoot, NetworkWrapper _network, String directory) {
        // init() must run before any checked method, because the base URL and wrapper set here are
        // what checkLibInitialization inspects. Calling it again replaces both and re-initialises
        // the two singletons with the new context and directory.
        baseUrl = urlRoot;
        PromoDataHolder.getInstance().init(context);
        PackageDownloadManager.getInstance().init(context, directory);
        mNetworkWrapper = _network;
    }

    /**
     * Reports the flag that getAllPromotionData and getOfferPromotion set after saving fresh
     * server data for the site.
     */
    public boolean isPromoCalledOnce(Context context, int casinoSiteId) {
        return PromoDataHolder.getInstance().isPromoCalledOnce(context, casinoSiteId);
    }

    /**
     * Function for Post data on server
     *
     * @param context          Context
     * @param url              URL
     * @param data             String request
     * @param postDataCallback {@link PostDataCallback}
     */
    public void postHtmlDataToServer(Context context, String url, String data, final PostDataCallback<String> postDataCallback) {
        // Requires init() even though the given URL is used as it is rather than joined to
        // baseUrl. The request is sent with an empty request name, and the callback receives the
        // NetResponse unchanged.
        NetError error = checkLibInitialization();
        if (error != null) {
            postDataCallback.onError(error);
            return;
        }
        TypeToken<String> type = new TypeToken<String>() {
        };
        mNetworkWrapper.makePostStringRequest(context, url, data, type, "",
                new NetworkCallback<String>() {

                    @Override
                    public void onError(NetError error) {
                        postDataCallback.onError(error);
                    }

                    @Override
                    public void onSuccess(NetResponse<String> response) {
                        postDataCallback.onSuccess(response);
                    }

                });
    }

    /**
     * Checks that init() has set the base URL and network wrapper; returns an error otherwise
     */
    private NetError checkLibInitialization() {
        NetError netError;
        // The base URL is checked before the wrapper, so when both are missing the message names
        // the base URL. Both cases share error code 3001 and differ only in their message.
        if (Utils.isValueNull(baseUrl)) {
            PromoLogUtils.getInstance().printLog(0, LOG_TAG, "In library initialization,Base URL not found/can not be empty");
            netError = new NetError("In library initialization,Base URL not found/can not be empty");
        } else if (mNetworkWrapper == null) {
            PromoLogUtils.getInstance().printLog(0, LOG_TAG, "In library initialization,Network manager not found");
            netError = new NetError("In library initialization,Network manager not found");
        } else {
            return null;
        }
        netError.setErrorCode(3001);
        return netError;
    }

    /**
     * Promotion API endpoint paths
     */
    class PromotionURL {
        /**
         * Paths relative to baseUrl. Each method that uses one also passes it to the network
         * wrapper as the request name.
         */
        static final String GET_PROMOTION_STATUS = "promotions/GetPromotionStatus";
        static final String GET_ALL_PROMOTIONS = "promotions/GetAllPromotionsData";
        static final String GET_OFFER_PROMOTIONS = "promotions/GetAllPromotions";
        static final String GET_PROMOTION_PARTICIPATE = "promotions/ParticipateInPromotion";
        static final String GET_PRIZES = "promotions/GetPrizes";
        static final String GET_ELIGIBLE_PRIZES = "promotions/GetEligiblePrizes";
        static final String GET_DEDUCT_POINTS = "promotions/DeductPoints";
        static final String GET_PROMOTION_LOG_EVENTS = "logging/PromotionLogEvents";
        static final String GET_DRAWING_STATUS = "promotions/GetDrawingStatus";
        static final String GET_DRAWING_PARTICIPATE = "promotions/ParticipateInDrawing";
        static final String SEASONS_GET_PERIODS = "seasons/GetPeriods";
        static final String SEASONS_GET_GAMES = "seasons/GetGames";
        static final String SEASONS_SAVEPICKS = "seasons/SavePicks";
        static final String SEASONS_PARTICIOATE_IN_PROMOTION = "seasons/SeasonParticipateInPromotion";
    }

    /**
     * Fetches promotions and offers in one request, brings local storage and downloaded files in
     * line with the response, and reports promotions followed by offers as one list.
     */
    private void getAllPromotionData(final Context context, PlayerData playerData, final String userId, final GeoMicroStatusEntity geoMicroStatus,
                                     final BaseRequest baseRequest, final PromotionCallback promotionCallback) {
        // The stored offer version is sent with the request. The server can then mark offers as
        // needing no update, and the response handling below falls back to the stored offers.
        String version = PromoDataHolder.getInstance().getOfferVersion(context, playerData.getCasinoSiteId());
        final MyPromotionRequest promotionRequest = new MyPromotionRequest(userId, playerData, version, geoMicroStatus, baseRequest);
        final TypeToken<BaseResponse<PromotionMixRes>> typeToken = new TypeToken<BaseResponse<PromotionMixRes>>() {
        };
        // Captures the calling thread's looper so each result is posted back to that thread rather
        // than delivered on the IO thread doing the request. Results never pass through the
        // emitter, which emits no value.
        final Handler handler = new Handler(Looper.myLooper());
        Observable.create(new ObservableOnSubscribe<PromotionMixRes>() {
            @Override
            public void subscribe(ObservableEmitter<PromotionMixRes> e) throws Exception {
                // Blocking request that runs on an RxJava IO thread because of subscribeOn below.
                // An exception thrown here or later in subscribe reaches the Observer's onError
                // instead of the handler path.
                NetCompoundRes netResponse = mNetworkWrapper.makePostRequestSync(context,
                        baseUrl.concat(PromotionURL.GET_ALL_PROMOTIONS), promotionRequest, typeToken,
                        PromotionURL.GET_ALL_PROMOTIONS);

                if (netResponse != null) {
                    if (netResponse.isSuccess()) {
                        final BaseResponse<PromotionMixRes> dataResponse = (BaseResponse<PromotionMixRes>) netResponse.getNetResponse().getResponse();
                        if (dataResponse.isResult()) {
                            if (dataResponse.getData() != null) {
                                List<Promotion> finalList = new ArrayList<>();
                                if (dataResponse.getData().getPromotionsDetail() != null) {
                                    List<Promotion> promotionList;
                                    String serverAssetUpdatedTime = dataResponse.getData().getPromotionsDetail().getDefaultAssetsUpdatedTime();
                                    String localAssetUpdatedTime = PromoDataHolder.getInstance().getDefaultAssetsUpdatedTime(context);
                                    // The flag is false only when both timestamps exist, the local
                                    // one is non-empty and they differ, and only then is the app
                                    // cache directory wiped. Example: local "t1" and server "t2"
                                    // clear the cache; a null or empty local time (first sync) or
                                    // a null server time keeps it.
                                    boolean promoAssetUpdated = !(serverAssetUpdatedTime != null && localAssetUpdatedTime != null && !serverAssetUpdatedTime.equalsIgnoreCase(localAssetUpdatedTime) &&
                                            !localAssetUpdatedTime.isEmpty());
                                    if (!promoAssetUpdated) {
                                        try {
                                            boolean deleteFlag = Utils.deleteDir(context.getCacheDir());
                                            PromoLogUtils.getInstance().printLog("Promotion Cache Clear", "" + deleteFlag);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    // The server time is stored after the comparison, so the next
                                    // sync compares against this value; a null server time is
                                    // stored as well.
                                    PromoDataHolder.getInstance().setDefaultAssetsUpdatedTime(context,
                                            serverAssetUpdatedTime);
                                    promotionList = dataResponse.getData().getPromotionsDetail().getPromotionsCollection();
                                    // promoIdsList is filled in step with promotionList, so
                                    // position i holds the ID of promotion i when both are saved
                                    // below.
                                    long[] promoIdsList = new long[promotionList.size()];
                                    // get promo URL
                                    HashSet<String> promoUrlResponseIds = new HashSet<>();
                                    for (int i = 0; i < promotionList.size(); i++) {
                                        Promotion promo = promotionList.get(i);
                                        // Promotions without HTML add no URL to the set, and only
                                        // URLs collected here keep local files from being deleted
                                        // below.
                                        if (promo.getHtml() != null)
                                            promoUrlResponseIds.add(promo.getHtml().getURL());
                                        promoIdsList[i] = promo.getId();
                                    }
                                    /* Delete other promotion/zip files those are removed from server */
                                    List<DbPromoFile> localPromoList = PromoDataHolder.getInstance().getDownloadedPromos(playerData.getCasinoSiteId());
                                    // Stale files are removed before the new list is saved, and
                                    // only packages recorded for this casino site are considered.
                                    if (localPromoList != null && localPromoList.size() > 0)
                                        deleteAdditionalPromoFiles(promoUrlResponseIds, localPromoList);
                                    PromoDataHolder.getInstance().savePromotionList(playerData.getCasinoSiteId(), promotionList, promoIdsList);
                                    // The returned list holds promotions first; offers are
                                    // appended after them below.
                                    finalList.addAll(promotionList);
                                }
                                // With no offers block, or one marked as needing no update, the
                                // offers saved earlier for the site are returned, and no offer
                                // version is saved on this path.
                                if (dataResponse.getData().getOffers() == null || dataResponse.getData().getOffers().isUpdateNotRequired()) {
                                    finalList.addAll(PromoDataHolder.getInstance().getOfferPromotionList(playerData.getCasinoSiteId()));
                                } else {
                                    List<Promotion> offerList = dataResponse.getData().getOffers().getPromotionsCollection();
                                    long[] offerIds = new long[offerList.size()];
                                    for (int i = 0; i < offerList.size(); i++) {
                                        offerIds[i] = offerList.get(i).getId();
                                    }
                                    // Saves the new offers for the site together with the version
                                    // the server sent and their IDs, indexed as in offerList.
                                    PromoDataHolder.getInstance().saveOfferList(context,
                                            playerData.getCasinoSiteId(), offerList,
                                            dataResponse.getData().getOffers().getVersion(), offerIds);
                                    finalList.addAll(offerList);
                                }
                                // Set only on this path, where response data was present; every
                                // error path leaves the flag as it was.
                                PromoDataHolder.getInstance().setPromoCalledOnce(context, playerData.getCasinoSiteId(), true);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        promotionCallback.onSuccess(finalList);
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        promotionCallback
                                                .onError(new NetError("Getting null data collection."));
                                    }
                                });
                            }
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A false result turns the server's error message and code
                                    // into a NetError, and the message fills both the error text
                                    // and its body.
                                    NetError netError = new NetError(
                                            dataResponse.getErrorMessage());
                                    netError.setErrorBody(dataResponse.getErrorMessage());
                                    netError.setErrorCode(dataResponse.getErrorCode());
                                    promotionCallback.onError(netError);
                                }
                            });
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Transport-level failure: the wrapper's own error is forwarded
                                // unchanged.
                                promotionCallback.onError(netResponse.getNetError());
                            }
                        });
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            promotionCallback.onError(new NetError("Getting null response"));
                        }
                    });
                }
                // Completes after every handled outcome, including errors already posted through
                // the handler, so the Observer's onError fires only for thrown exceptions.
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<PromotionMixRes>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PromotionMixRes promotions) {

            }

            @Override
            public void onError(Throwable e) {
                // Exceptions are reported by message only. This callback runs on the main thread
                // because of observeOn, while the handler path runs on the caller's looper.
                NetError netError = new NetError(e.getMessage());
                promotionCallback.onError(netError);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Offers-only variant for players without an ID. It uses the same version and threading scheme
     * as getAllPromotionData but sends only the casino site ID instead of the full player data.
     */
    private void getOfferPromotion(final Context context, PlayerData playerData, final String userId, final GeoMicroStatusEntity geoMicroStatus, final BaseRequest baseRequest, final PromotionCallback promotionCallback) {
        String version = PromoDataHolder.getInstance().getOfferVersion(context, playerData.getCasinoSiteId());
        final OfferReq promotionRequest = new OfferReq(userId, playerData.getCasinoSiteId(), version, geoMicroStatus, baseRequest);
        final TypeToken<BaseResponse<PromotionCollections>> typeToken = new TypeToken<BaseResponse<PromotionCollections>>() {
        };
        final Handler handler = new Handler(Looper.myLooper());
        Observable.create(new ObservableOnSubscribe<PromotionCollections>() {
            @Override
            public void subscribe(ObservableEmitter<PromotionCollections> e) throws Exception {
                NetCompoundRes netResponse = mNetworkWrapper.makePostRequestSync(context,
                        baseUrl.concat(PromotionURL.GET_OFFER_PROMOTIONS), promotionRequest, typeToken,
                        PromotionURL.GET_OFFER_PROMOTIONS);

                if (netResponse != null) {
                    if (netResponse.isSuccess()) {
                        final BaseResponse<PromotionCollections> dataResponse = (BaseResponse<PromotionCollections>) netResponse.getNetResponse().getResponse();
                        if (dataResponse.isResult()) {
                            List<Promotion> finalList;
                            // error code -1 means fall back to the stored offers
                            if (dataResponse.getErrorCode() != -1
                                    && dataResponse.getData() != null && dataResponse.getData().getPromotionsCollection() != null) {
                                // Fresh offers replace the stored ones along with their version.
                                // Error code -1, missing data or a missing collection each fall
                                // through to the stored list instead.
                                finalList = dataResponse.getData().getPromotionsCollection();
                                long[] offerIds = new long[finalList.size()];
                                for (int i = 0; i < finalList.size(); i++) {
                                    offerIds[i] = finalList.get(i).getId();
                                }
                                PromoDataHolder.getInstance().saveOfferList(context,
                                        playerData.getCasinoSiteId(), finalList,
                                        dataResponse.getData().getVersion(), offerIds);
                                // Only fresh offers mark the site as called once; a fallback to
                                // stored offers leaves the flag alone.
                                PromoDataHolder.getInstance().setPromoCalledOnce(context, playerData.getCasinoSiteId(), true);
                            } else {
                                // A true result with no usable data is still reported as success,
                                // returning whatever PromoDataHolder last saved for the site.
                                finalList = PromoDataHolder.getInstance().getOfferPromotionList(playerData.getCasinoSiteId());
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    promotionCallback.onSuccess(finalList);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the same mapping of server message and code into a
                                    // NetError as the combined request.
                                    NetError netError = new NetError(
                                            dataResponse.getErrorMessage());
                                    netError.setErrorBody(dataResponse.getErrorMessage());
                                    netError.setErrorCode(dataResponse.getErrorCode());
                                    promotionCallback.onError(netError);
                                }
                            });
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                promotionCallback.onError(netResponse.getNetError());
                            }
                        });
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            promotionCallback.onError(new NetError("Getting null response"));
                        }
                    });
                }
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<PromotionCollections>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PromotionCollections promotions) {

            }

            @Override
            public void onError(Throwable e) {
                NetError netError = new NetError(e.getMessage());
                promotionCallback.onError(netError);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Derives a placeholder image for promotions whose HTML URL is not a package. It returns null
     * when the ID is unknown, when the URL is missing or empty, or when the URL ends in ".zip".
     */
    public static String getPromotionBGImageUrl(long id) {
        Promotion promotion = PromoDataHolder.getInstance().getPromotion(id);
        if (promotion == null) {
            PromoLogUtils.getInstance().printLog(0, LOG_TAG, "Promo bg image: Could not find matching promotion in data");
            return null;
        } else if (promotion.getHtml() == null || Utils.isValueNull(promotion.getHtml().getURL())
                || promotion.getHtml().getURL().endsWith(ZIP_FORMAT)) {
            return null;
        } else {
            // Keeps everything up to and including the last "/" and appends the file name, so
            // "promos/7/index.html" becomes "promos/7/placeholder.jpg". A URL with no "/" gives
            // lastIndexOf -1, so the result is just "placeholder.jpg".
            return promotion.getHtml().getURL().substring(0, promotion.getHtml().getURL().lastIndexOf("/") + 1) + "placeholder.jpg";
        }
    }
}
