/*
 * Keeps app-wide settings for the casino client in the shared PreferenceStore: the selected site
 * id, per-site flags and cached server data, permission counters and string values stored through
 * SafeCipher. Per-site keys append the site id to a fixed prefix, so each site gets its own entry.
 * requestGasDiscount and requestHotSlots post a request through the given NetworkWrapper. On a
 * usable response they set the site's called-once flag and cache the data before notifying the
 * listener. getGasDiscount and getHotSlots read that cache back and return null until something
 * has been saved.
 */
package com.ixremex.johnnyzcasino.settings;

import android.content.Context;

import com.calsarel.inboxlibrary.manager.InboxManager;
import com.ixremex.johnnyzcasino.config.AppConfig;
import com.ixremex.johnnyzcasino.entities.GetHotSlotsRequest;
import com.ixremex.johnnyzcasino.entities.GetZStopDiscountRequest;
import com.ixremex.johnnyzcasino.entities.HotSlotCollectionEntity;
import com.ixremex.johnnyzcasino.entities.HotSlotsResponseEntity;
import com.ixremex.johnnyzcasino.entities.ZStopDiscountResponseEntity;
import com.ixremex.johnnyzcasino.listeners.NetworkListener;
import com.ixremex.johnnyzcasino.util.SafeCipher;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.sitelibrary.entity.CasinoSiteCollection;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CasinoSettings {

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static CasinoSettings instance;

    public static CasinoSettings getInstance() {
        if (instance == null) {
            instance = new CasinoSettings();
        }
        return instance;
    }

    /**
     * A stored 0 means no site was chosen, because getInteger returns 0 for a missing key. That
     * case is reported as site 1, so callers that need to know whether a choice exists should use
     * hasSelectedCasinoSite.
     */
    public int getSelectedCasinoSiteId(Context context) {
        int selectedSiteId = PreferenceStore.getInstance().getInteger(context, "selectedCasinoSiteId");
        if (selectedSiteId == 0) {
            selectedSiteId = 1;
        }
        return selectedSiteId;
    }

    public void setSelectedCasinoSiteId(Context context, int selectedSiteId) {
        PreferenceStore.getInstance().setInteger(context, "selectedCasinoSiteId", selectedSiteId);
    }

    public boolean hasSelectedCasinoSite(Context context) {
        // Reads the raw stored value, so it returns false even while getSelectedCasinoSiteId falls
        // back to site 1.
        return PreferenceStore.getInstance().getInteger(context, "selectedCasinoSiteId") != 0;
    }

    /**
     * Wipes every key in the preference file, not only one group: the selected site, all flags,
     * cached data, counters and cipher values.
     */
    public void clearPreferences(Context context) {
        PreferenceStore.getInstance().clearAll(context);
    }

    public boolean isAllDefAssetsDownloaded(Context context) {
        return PreferenceStore.getInstance().getBoolean(context, "is_all_def_assets_downloaded");
    }

    public void setAllDefAssetsDownloaded(Context context, boolean isDefAssetsDownloaded) {
        PreferenceStore.getInstance().setBoolean(context, "is_all_def_assets_downloaded", isDefAssetsDownloaded);
    }

    public boolean isHotSlotCalled(Context context, int casinoSiteId) {
        // Key example: site 3 reads is_hotslot_called_once3. A missing key reads as false.
        return PreferenceStore.getInstance().getBoolean(context, "is_hotslot_called_once" + casinoSiteId);
    }

    public void setHotSlotCalled(Context context, int casinoSiteId, boolean isCalledOnce) {
        PreferenceStore.getInstance().setBoolean(context, "is_hotslot_called_once" + casinoSiteId, isCalledOnce);
    }

    public boolean isZStopDiscountCalled(Context context, int casinoSiteId) {
        // The key is built per site the same way, and a missing flag reads as false.
        return PreferenceStore.getInstance().getBoolean(context, "is_zstop_discount_called_once" + casinoSiteId);
    }

    public void setZStopDiscountCalled(Context context, int casinoSiteId, boolean isCalledOnce) {
        PreferenceStore.getInstance().setBoolean(context, "is_zstop_discount_called_once" + casinoSiteId, isCalledOnce);
    }

    public void saveGasDiscount(Context context, ZStopDiscountResponseEntity gasDiscount, int casinoSiteId) {
        // The value is stored as Gson JSON under account/GetGasDiscount plus the site id. Passing
        // null removes the entry, as PreferenceStore.setObject explains.
        PreferenceStore.getInstance().setObject(context, "account/GetGasDiscount" + casinoSiteId, gasDiscount);
    }

    public ZStopDiscountResponseEntity getGasDiscount(Context context, int casinoSiteId) {
        // A missing or empty entry returns the null default given to getObject.
        Type type = new TypeToken<ZStopDiscountResponseEntity>() {
        }.getType();
        return (ZStopDiscountResponseEntity) PreferenceStore.getInstance().getObject(
                context,
                "account/GetGasDiscount" + casinoSiteId,
                type,
                null
        );
    }

    public void saveHotSlots(Context context, List<HotSlotCollectionEntity> hotSlots, int casinoSiteId) {
        PreferenceStore.getInstance().setObject(context, "hotslot/GetHotSlots" + casinoSiteId, hotSlots);
    }

    public List<HotSlotCollectionEntity> getHotSlots(Context context, int casinoSiteId) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // HotSlotCollectionEntity items rather than maps.
        Type type = new TypeToken<List<HotSlotCollectionEntity>>() {
        }.getType();
        return (List<HotSlotCollectionEntity>) PreferenceStore.getInstance().getObject(
                context,
                "hotslot/GetHotSlots" + casinoSiteId,
                type,
                null
        );
    }

    /**
     * Fills the request with the site's player data, the caller's base request and the user id. It
     * posts the request to AppConfig.appId joined with the endpoint path, and the same path serves
     * as the request name. For each callback from the wrapper the listener gets exactly one call.
     * It gets onSuccess only when the response exists, reports a result and carries data; every
     * other case goes to onError.
     */
    public void requestGasDiscount(final Context context, NetworkWrapper networkWrapper, final int casinoSiteId, BaseRequest baseRequest, final NetworkListener listener) {
        GetZStopDiscountRequest request = new GetZStopDiscountRequest();
        request.setPlayerData(CasinoUserManager.getInstance().getPlayerData(context, casinoSiteId));
        request.setBaseRequest(baseRequest);
        request.setUserID(CasinoUserManager.getInstance().getUserId(context));
        networkWrapper.makePostRequest(
                context,
                AppConfig.appId
                        .concat("account/GetGasDiscount"),
                request,
                new TypeToken<BaseResponse<ZStopDiscountResponseEntity>>() {
                },
                "account/GetGasDiscount",
                new NetworkCallback<BaseResponse<ZStopDiscountResponseEntity>>() {
                    @Override
                    public void onSuccess(NetResponse<BaseResponse<ZStopDiscountResponseEntity>> netResponse) {
                        BaseResponse<ZStopDiscountResponseEntity> baseResponse = netResponse.getResponse();
                        NetError error = null;
                        if (baseResponse != null) {
                            if (baseResponse.isResult()) {
                                if (baseResponse.getData() != null) {
                                    // The flag and the cache are written before onSuccess, so the
                                    // listener can already read them through isZStopDiscountCalled
                                    // and getGasDiscount.
                                    setZStopDiscountCalled(context, casinoSiteId, true);
                                    saveGasDiscount(context, baseResponse.getData(), casinoSiteId);
                                    listener.onSuccess();
                                } else {
                                    error = new NetError("Getting null data/message collection");
                                }
                            } else {
                                // A server-side failure passes on the server's message as both the
                                // message and the body, together with the server's error code.
                                error = new NetError(baseResponse.getErrorMessage());
                                error.setErrorBody(baseResponse.getErrorMessage());
                                error.setErrorCode(baseResponse.getErrorCode());
                            }
                        } else {
                            error = new NetError("Getting null response");
                        }
                        if (error != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onError(NetError netError) {
                        // Transport failures are tagged with the endpoint name and then passed on.
                        netError.setRequestName("account/GetGasDiscount");
                        listener.onError(netError);
                    }
                }
        );
    }

    /**
     * Follows the same flow as requestGasDiscount, with two differences. It also requires a
     * non-null hot slot collection inside the data, and it caches only that list rather than the
     * whole response entity.
     */
    public void requestHotSlots(final Context context, NetworkWrapper networkWrapper, final int casinoSiteId, BaseRequest baseRequest, final NetworkListener listener) {
        GetHotSlotsRequest request = new GetHotSlotsRequest();
        request.setPlayerData(CasinoUserManager.getInstance().getPlayerData(context, casinoSiteId));
        request.setBaseRequest(baseRequest);
        request.setUserID(CasinoUserManager.getInstance().getUserId(context));
        networkWrapper.makePostRequest(
                context,
                AppConfig.appId
                        .concat("hotslot/GetHotSlots"),
                request,
                new TypeToken<BaseResponse<HotSlotsResponseEntity>>() {
                },
                "hotslot/GetHotSlots",
                new NetworkCallback<BaseResponse<HotSlotsResponseEntity>>() {
                    @Override
                    public void onSuccess(NetResponse<BaseResponse<HotSlotsResponseEntity>> netResponse) {
                        BaseResponse<HotSlotsResponseEntity> baseResponse = netResponse.getResponse();
                        NetError error = null;
                        if (baseResponse != null) {
                            if (baseResponse.isResult()) {
                                if (baseResponse.getData() != null) {
                                    if (baseResponse.getData().getHotSlotCollection() != null) {
                                        setHotSlotCalled(context, casinoSiteId, true);
                                        saveHotSlots(context, baseResponse.getData().getHotSlotCollection(), casinoSiteId);
                                        listener.onSuccess();
                                    } else {
                                        error = new NetError("Getting null data/message collection");
                                    }
                                } else {
                                    error = new NetError("Getting null data/message collection");
                                }
                            } else {
                                error = new NetError(baseResponse.getErrorMessage());
                                error.setErrorBody(baseResponse.getErrorMessage());
                                error.setErrorCode(baseResponse.getErrorCode());
                            }
                        } else {
                            error = new NetError("Getting null response");
                        }
                        if (error != null) {
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onError(NetError netError) {
                        netError.setRequestName("hotslot/GetHotSlots");
                        listener.onError(netError);
                    }
                }
        );
    }

    /**
     * Records that the app has been launched (SplashActivity sets it at each start).
     */
    public void setAppLaunched(Context context, boolean isAppLaunched) {
        PreferenceStore.getInstance().setBoolean(context, "is_app_launched", isAppLaunched);
    }

    public void setPromotionOpenFirstTime(Context context, boolean isPromotionOpenFirstTime) {
        PreferenceStore.getInstance().setBoolean(context, "is_promotion_open_first_time", isPromotionOpenFirstTime);
    }

    /**
     * Takes the selected site's collection and searches its menu entries first, then its home
     * tiles. It returns the first entry whose identifier equals name, ignoring case, so a menu
     * entry wins over a home tile with the same identifier. Entries with null identifiers are
     * skipped. The result is null when the site has no collection or nothing matches.
     */
    public DynamicMenuEntity findMenuEntity(Context context, String name) {
        DynamicMenuEntity menuEntity = null;
        // This uses the selected site id, which falls back to site 1 when none is stored.
        CasinoSiteCollection mCurrentSelectedSiteEntity = CasinoSiteManager.getInstance().getCasinoSiteCollection(getInstance().getSelectedCasinoSiteId(context));
        if (mCurrentSelectedSiteEntity != null) {
            List<DynamicMenuEntity> listMenu = new ArrayList<>();
            listMenu.addAll(mCurrentSelectedSiteEntity.getMenu());
            listMenu.addAll(mCurrentSelectedSiteEntity.getHomeTile());
            if (!listMenu.isEmpty()) {
                for (int i = 0; i < listMenu.size(); i++) {
                    if (listMenu.get(i).getIdentifier() != null) {
                        if (listMenu.get(i).getIdentifier().equalsIgnoreCase(name)) {
                            menuEntity = listMenu.get(i);
                            break;
                        }
                    }
                }
            }
        }
        return menuEntity;
    }

    public void removeAllInboxMessages(Context context, int casinoSiteId) {
        InboxManager.getInstance().removeAllMessageSiteWise(context, casinoSiteId);
    }

    public String getFavoriteEventsId(Context context) {
        return PreferenceStore.getInstance().getString(context, "favorite_events_id");
    }

    public void setFavoriteEventsId(Context context, String favoriteEventsId) {
        PreferenceStore.getInstance().setString(context, "favorite_events_id", favoriteEventsId);
    }

    /**
     * A non-blank URL is stored in the form returned by SafeCipher.encryptOrFallback for the given
     * salt code. Empty or whitespace-only values are stored as given. getImageBaseUrl reverses the
     * step with decryptOrFallback and the salt code it receives.
     */
    public void setImageBaseUrl(Context context, String url, String saltCode) {
        // The isEmpty check runs first; the trimmed comparison then catches whitespace-only input
        // such as "  ".
        if (!url.isEmpty() && !url.trim().equalsIgnoreCase("")) {
            url = SafeCipher.encryptOrFallback(saltCode, url);
        }
        PreferenceStore.getInstance().setString(context, "imageBaseURL", url);
    }

    public String getImageBaseUrl(Context context, String saltCode) {
        // A missing key reads as an empty string and is returned unchanged. Whitespace-only values
        // are also returned without decrypting, matching how the setter stored them.
        String baseImageUrl = PreferenceStore.getInstance().getString(context, "imageBaseURL");
        if (!baseImageUrl.isEmpty()) {
            if (baseImageUrl.trim().equalsIgnoreCase("")) {
                return baseImageUrl;
            } else {
                baseImageUrl = SafeCipher.decryptOrFallback(saltCode, baseImageUrl);
            }
        }
        return baseImageUrl;
    }

    /**
     * Uses the same scheme as setImageBaseUrl, under the start_time key.
     */
    public void setStartTime(Context context, String startTime, String saltCode) {
        if (!startTime.isEmpty() && !startTime.trim().equalsIgnoreCase("")) {
            startTime = SafeCipher.encryptOrFallback(saltCode, startTime);
        }
        PreferenceStore.getInstance().setString(context, "start_time", startTime);
    }

    /**
     * Mirrors getImageBaseUrl for start_time: empty and blank values come back unchanged, and all
     * others go through decryptOrFallback.
     */
    public String getStartTime(Context context, String saltCode) {
        String startTime = PreferenceStore.getInstance().getString(context, "start_time");
        if (!startTime.isEmpty()) {
            if (startTime.trim().equalsIgnoreCase("")) {
                return startTime;
            } else {
                startTime = SafeCipher.decryptOrFallback(saltCode, startTime);
            }
        }
        return startTime;
    }

    /**
     * Unlike the start and stop times, this value is stored and read as plain text, and saltCode
     * is not used.
     */
    public void setStopEnd(Context context, String stopEnd, String saltCode) {
        PreferenceStore.getInstance().setString(context, "stop_end", stopEnd);
    }

    public String getStopEnd(Context context, String saltCode) {
        return PreferenceStore.getInstance().getString(context, "stop_end");
    }

    /**
     * Uses the same scheme as setImageBaseUrl, under the stop_time key.
     */
    public void setStopTime(Context context, String stopTime, String saltCode) {
        if (!stopTime.isEmpty() && !stopTime.trim().equalsIgnoreCase("")) {
            stopTime = SafeCipher.encryptOrFallback(saltCode, stopTime);
        }
        PreferenceStore.getInstance().setString(context, "stop_time", stopTime);
    }

    /**
     * Mirrors getImageBaseUrl for stop_time.
     */
    public String getStopTime(Context context, String saltCode) {
        String stopTime = PreferenceStore.getInstance().getString(context, "stop_time");
        if (!stopTime.isEmpty()) {
            if (stopTime.trim().equalsIgnoreCase("")) {
                return stopTime;
            } else {
                stopTime = SafeCipher.decryptOrFallback(saltCode, stopTime);
            }
        }
        return stopTime;
    }

    public void setLocationPermissionDetermined(Context context, boolean isDetermined) {
        PreferenceStore.getInstance().setBoolean(context, "is_location_permission_determine", isDetermined);
    }

    public boolean isLocationPermissionDetermined(Context context) {
        return PreferenceStore.getInstance().getBoolean(context, "is_location_permission_determine");
    }

    /**
     * A counter that was never set reads as 0.
     */
    public int getDenyAppOccurance(Context context) {
        return PreferenceStore.getInstance().getInteger(context, "deny_app_occurance");
    }

    public void setDenyAppOccurance(Context context, int value) {
        PreferenceStore.getInstance().setInteger(context, "deny_app_occurance", value);
    }

    public int getNotAskAgainAppOccurance(Context context) {
        return PreferenceStore.getInstance().getInteger(context, "not_ask_again_app_occurance");
    }

    public void setNotAskAgainAppOccurance(Context context, int value) {
        PreferenceStore.getInstance().setInteger(context, "not_ask_again_app_occurance", value);
    }

}
