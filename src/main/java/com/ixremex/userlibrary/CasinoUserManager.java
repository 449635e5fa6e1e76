/*
 * Keeps a player's device registration, per-casino login state and cached account data on the
 * device, and exchanges them with a remote service through the injected NetworkWrapper. Stored
 * values are read and written through UserSharedPreferenceManger. Per-casino entries append the
 * casino id to a base key, and the player number passes through KeyStoreHelper under the alias
 * given to init. Each request method builds a request entity from stored values and posts it to
 * baseUrl plus a path from UserModuleUrl. It then maps the response to the caller's callback: a
 * null body, a false result or, for most calls, null data becomes a NetError, while success may
 * first update stored state. init must run before any request; registration then stores the user
 * id and device values that later requests read back.
 */
package com.ixremex.userlibrary;

import android.content.Context;
import android.os.Build;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.entity.PlayerData;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.networkinterface.interfaces.NetworkWrapper;
import com.ixremex.networkinterface.interfaces.ResponseCallback;
import com.ixremex.userlibrary.entity.AccountDetailEntity;
import com.ixremex.userlibrary.entity.AppRatingRequest;
import com.ixremex.userlibrary.entity.ContactUsEntity;
import com.ixremex.userlibrary.entity.DeviceDetails;
import com.ixremex.userlibrary.entity.GetAccountDetailRequest;
import com.ixremex.userlibrary.entity.GetCountrylistEntity;
import com.ixremex.userlibrary.entity.PlayerDetailsEntity;
import com.ixremex.userlibrary.entity.PlayerFields;
import com.ixremex.userlibrary.entity.PlayerLoginRequest;
import com.ixremex.userlibrary.entity.UpdateEmailRequest;
import com.ixremex.userlibrary.entity.UpdatePlayerDataEntity;
import com.ixremex.userlibrary.entity.UserRegisterRequest;
import com.ixremex.userlibrary.interfaces.AccountInformationCallback;
import com.ixremex.userlibrary.interfaces.AppRatingCallback;
import com.ixremex.userlibrary.interfaces.PlayerLoginCallback;
import com.ixremex.userlibrary.interfaces.PlayerLogoutCallback;
import com.ixremex.userlibrary.interfaces.UpdateAccountDetailsCallback;
import com.ixremex.userlibrary.interfaces.UpdateDeviceTokenCallback;
import com.ixremex.userlibrary.interfaces.UserRegisterCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared entry point whose fields hold only configuration set by init and setCacheMode, while
 * player, device and account values live in the preference store and are re-read on every call.
 */
public class CasinoUserManager {
    /**
     * Lazily created by getInstance; requestContactUs also reaches it through getInstance rather
     * than through this.
     */
    private static CasinoUserManager userManager;
    private NetworkWrapper networkWrapper;
    /**
     * Stays empty until init runs. Request URLs are built by concat with a path from
     * UserModuleUrl, which adds no separator, so a base ending in /api/ gives
     * /api/user/playerlogin.
     */
    private String baseUrl = "";
    /**
     * Fixed operating system name placed in every DeviceDetails built by getDeviceDetails.
     */
    private String OS = "Android";
    /**
     * KeyStore alias used by init to create keys and by setPlayerNumber and getPlayerNumber to
     * encrypt and decrypt; it is null until init sets it.
     */
    private String aliasName;
    /**
     * Starts at NONE (0), so account details are not cached by getAccountInformation and
     * getStoredAccountInfo throws until setCacheMode raises this to ACCOUNT_INFO (1).
     */
    private int cacheMode = CacheMode.NONE;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CasinoUserManager getInstance() {
        if (userManager == null) {
            userManager = new CasinoUserManager();
        }
        return userManager;
    }

    /**
     * Writes the device uid under a global key with no casino suffix; requestToRegister calls it
     * before getDeviceDetails so the new uid is read back into the request.
     */
    private void setDeviceUid(Context context, String deviceUid) {
        UserSharedPreferenceManger.getInstance().setString(context, Key.DEVICE_UID, deviceUid);
    }

    /**
     * Preference key names. Per-casino values append the casino id to the base name, so
     * PLAYER_NAME with casino 12 gives playerName12 and ACCOUNT_INFO with 12 gives
     * account_info_12. DEVICE_UID, IS_USER_REGISTERED, USER_ID and DEVICE_TOKEN are used without a
     * suffix and are shared by all casinos.
     */
    private class Key {
        private static final String DEVICE_UID = "device_uid";
        private static final String IS_USER_REGISTERED = "isUserRegistered";
        private static final String IS_USER_LOGGED_IN = "isUserLoggedIn";
        private static final String PLAYER_PIN = "playerPin";
        private static final String PLAYER_NUMBER = "playerNumber";
        private static final String PLAYER_NAME = "playerName";
        private static final String USER_ID = "userId";
        private static final String DEVICE_TOKEN = "device_token";
        private static final String COUNTRY_LIST = "country_list";
        private static final String ACCOUNT_INFO = "account_info_";
        private static final String IS_ACCOUNT_INFO_CALLED_ONCE = "is_account_info_called_once_";
    }

    /**
     * Stores the login flag for one casino; the boolean parameter carries the logged-in state
     * whatever its name says. Marking a casino logged out also resets its account-info-called-once
     * flag, so the next session starts as if account info had never been fetched. Marking it
     * logged in leaves that flag as it was.
     */
    private void setIsUserLoggedIn(Context context, boolean isUserRegistered, int casinoid) {
        if (!isUserRegistered) {
            setAccountCalledOnce(context, casinoid, false);
        }
        UserSharedPreferenceManger.getInstance().setBoolean(context, Key.IS_USER_LOGGED_IN + casinoid, isUserRegistered);
    }

    /**
     * Global flag, set true only after a successful register or device token response.
     */
    private void setIsUserRegistered(Context context, boolean isUserRegistered) {
        UserSharedPreferenceManger.getInstance().setBoolean(context, Key.IS_USER_REGISTERED, isUserRegistered);
    }

    /**
     * Stored as given with no encryption, unlike the player number.
     */
    private void setPlayerName(Context context, String playerName, int casinoid) {
        UserSharedPreferenceManger.getInstance().setString(context, Key.PLAYER_NAME + casinoid, playerName);
    }

    /**
     * Stores the player number for one casino, encrypting it with the KeyStore alias first unless
     * the value is blank.
     */
    private void setPlayerNumber(Context context, String playerNumber, int casinoid) {
        // Only a value with visible characters is encrypted. An empty or whitespace-only value,
        // such as the empty string written on logout or clearing, is stored as it is, and
        // getPlayerNumber applies the same test before decrypting, so the two stay in step.
        if (!playerNumber.isEmpty() && !playerNumber.trim().equalsIgnoreCase("")) {
            playerNumber = KeyStoreHelper.encrypt(aliasName, playerNumber);
            UserSharedPreferenceManger.getInstance().setString(context, Key.PLAYER_NUMBER + casinoid, playerNumber);
        } else {
            UserSharedPreferenceManger.getInstance().setString(context, Key.PLAYER_NUMBER + casinoid, playerNumber);
        }
    }

    /**
     * Cancels by the tag the account request was posted with, which is the ACCOUNT_INFO path
     * passed in getAccountInformation. The null check makes this a no-op when init has not
     * supplied a wrapper.
     */
    public void cancelGetAccountInformationRequest() {
        if (networkWrapper != null) {
            networkWrapper.cancelRequest(UserModuleUrl.ACCOUNT_INFO);
        }
    }

    /**
     * Hands the whole clear to the preference manager in one call, instead of resetting chosen
     * casinos one by one as clearUserData does.
     */
    public void clearAllData(Context context) {
        UserSharedPreferenceManger.getInstance().clearUserDataPreference(context);
    }

    /**
     * Logs the player out locally, with no network call, for every casino in siteIds, or for
     * casinoId alone when the list is null or empty. Each casino gets its login flag set false,
     * which also resets the called-once flag, plus an empty player number and name and a null
     * cached account entry. Example: siteIds [3, 5] with casinoId 9 clears 3 and 5 and leaves 9
     * untouched.
     */
    public void clearUserData(Context context, List<Integer> siteIds, int casinoId) {
        if (siteIds != null && !siteIds.isEmpty()) {
            for (int casinoid : siteIds) {
                setIsUserLoggedIn(context, false, casinoid);
                setPlayerNumber(context, "", casinoid);
                setPlayerName(context, "", casinoid);
                setAccountInfo(context, null, casinoid);
            }
        } else {
            setIsUserLoggedIn(context, false, casinoId);
            setPlayerNumber(context, "", casinoId);
            setPlayerName(context, "", casinoId);
            setAccountInfo(context, null, casinoId);
        }
    }

    /**
     * Fetches account details for one casino using the stored user id and the decrypted player
     * number. Registration and login must therefore have stored those values for the request to
     * identify the player.
     */
    public void getAccountInformation(Context context,
                                      final int casinoId,
                                      int applicationId,
                                      String requesId,
                                      final AccountInformationCallback accountInformationCallback) {
        GetAccountDetailRequest accountDetailRequest = new GetAccountDetailRequest();
        accountDetailRequest.setUserId(getUserId(context));
        accountDetailRequest.setPlayerData(getPlayerData(context, casinoId));
        // The caller's application id and request id are wrapped in a BaseRequest that rides
        // inside the request body.
        BaseRequest baseRequest = new BaseRequest(applicationId, requesId);
        accountDetailRequest.setBaseRequest(baseRequest);
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResponse<AccountDetailEntity>, so the wrapper can deserialize the nested data rather
        // than an untyped body.
        TypeToken<BaseResponse<AccountDetailEntity>> typeToken = new TypeToken<BaseResponse<AccountDetailEntity>>() {
        };
        // The same path is passed below as the request tag, which is what
        // cancelGetAccountInformationRequest cancels by.
        String url = baseUrl.concat(UserModuleUrl.ACCOUNT_INFO);
        networkWrapper.makePostRequest(context,
                                       url,
                                       accountDetailRequest,
                                       typeToken,
                                       UserModuleUrl.ACCOUNT_INFO,
                                       new NetworkCallback<BaseResponse<AccountDetailEntity>>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse<AccountDetailEntity>> response) {
                                               BaseResponse<AccountDetailEntity> accountDetailEntityBaseResponse = response.getResponse();
                                               // Three failure cases are kept apart and each
                                               // reaches onError: a null body, a body whose result
                                               // flag is false, and a true result that carries no
                                               // data.
                                               if (accountDetailEntityBaseResponse != null) {
                                                   if (accountDetailEntityBaseResponse.isResult()) {
                                                       if (accountDetailEntityBaseResponse.getData() != null) {
                                                           // The caller is notified before the called-once flag
                                                           // and the cache are written. Code running inside
                                                           // onSuccess therefore still sees the previous
                                                           // isAccountCalledOnce value and the previous cached
                                                           // entry.
                                                           accountInformationCallback.onSuccess(
                                                                   accountDetailEntityBaseResponse.getData());
                                                           // Marks that account info has been fetched for this
                                                           // casino; the flag stays true until a logout or
                                                           // clear sets the login flag false.
                                                           setAccountCalledOnce(
                                                                   context,
                                                                   casinoId,
                                                                   true);
                                                           // Caching depends on the numeric mode. With NONE (0)
                                                           // nothing is stored; with ACCOUNT_INFO (1) or
                                                           // higher, the data replaces this casino's cached
                                                           // entry.
                                                           if (cacheMode >= CacheMode.ACCOUNT_INFO) {
                                                               setAccountInfo(context,
                                                                              accountDetailEntityBaseResponse.getData(),
                                                                              casinoId);
                                                           }
                                                       } else {
                                                           accountInformationCallback.onError(new NetError(
                                                                   "Getting null data"));
                                                       }
                                                   } else {
                                                       // A server-side rejection carries the server's
                                                       // message as both message and body, plus its error
                                                       // code, so callers can branch on the code instead of
                                                       // parsing text.
                                                       NetError netError = new NetError(accountDetailEntityBaseResponse
                                                                                                .getErrorMessage());
                                                       netError.setErrorBody(accountDetailEntityBaseResponse.getErrorMessage());
                                                       netError.setErrorCode(accountDetailEntityBaseResponse.getErrorCode());
                                                       accountInformationCallback.onError(netError);
                                                   }
                                               } else {
                                                   accountInformationCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               // Transport errors are tagged with the request path
                                               // before being passed on, so one shared listener can
                                               // tell which call failed.
                                               netError.setRequestName(UserModuleUrl.ACCOUNT_INFO);
                                               accountInformationCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Reads the list saved by requestGetCountryList or setCountryList for this casino. The cast
     * relies on the List<String> type handed to the preference manager, and the null argument is
     * passed through to getObject.
     */
    public List<String> getCountryList(Context context, int casinoId) {
        TypeToken<List<String>> typeToken = new TypeToken<List<String>>() {
        };
        return (List<String>) UserSharedPreferenceManger.getInstance()
                                                        .getObject(context,
                                                                   Key.COUNTRY_LIST + casinoId,
                                                                   typeToken.getType(),
                                                                   null);
    }

    /**
     * Assembles device info from the stored uid and token plus the model and OS release read from
     * android.os.Build. The stored values must be written first, which is why the register and
     * token-update requests store them before calling this.
     */
    public DeviceDetails getDeviceDetails(Context context) {
        DeviceDetails deviceDetails = new DeviceDetails();
        deviceDetails.setDeviceUid(getDeviceUid(context));
        deviceDetails.setDeviceToken(getDeviceToken(context));
        deviceDetails.setDeviceModel(Build.MODEL);
        deviceDetails.setOperatingSystem(OS);
        deviceDetails.setOsVersion(Build.VERSION.RELEASE);
        return deviceDetails;
    }

    /**
     * Global token, written by setDeviceToken and by both request methods that take a token.
     */
    public String getDeviceToken(Context context) {
        return UserSharedPreferenceManger.getInstance().getString(context, Key.DEVICE_TOKEN);
    }

    public String getDeviceUid(Context context) {
        return UserSharedPreferenceManger.getInstance().getString(context, Key.DEVICE_UID);
    }

    /**
     * Login flag for one casino, written by login, logout and clearUserData through
     * setIsUserLoggedIn.
     */
    public boolean getIsUserLoggedIn(Context context, int casinoId) {
        return UserSharedPreferenceManger.getInstance()
                                         .getBoolean(context, Key.IS_USER_LOGGED_IN + casinoId);
    }

    /**
     * Set only by successful register or device-token responses; nothing in this class sets it
     * back to false.
     */
    public boolean getIsUserRegistered(Context context) {
        return UserSharedPreferenceManger.getInstance().getBoolean(context, Key.IS_USER_REGISTERED);
    }

    /**
     * Pairs the casino id with the decrypted stored player number. After logout or clearing that
     * number is the empty string, so requests built from it identify no player.
     */
    public PlayerData getPlayerData(Context context, int casinoId) {
        PlayerData playerData = new PlayerData(casinoId, getPlayerNumber(context, casinoId));
        return playerData;
    }

    public String getPlayerName(Context context, int casinoId) {
        return UserSharedPreferenceManger.getInstance()
                                         .getString(context, Key.PLAYER_NAME + casinoId);
    }

    /**
     * Reads the stored value and decrypts it only when it has visible characters, mirroring
     * setPlayerNumber. A cleared entry therefore comes back as the empty string it was saved as,
     * without a decrypt attempt.
     */
    public String getPlayerNumber(Context context, int casinoId) {
        String playerNumber = UserSharedPreferenceManger.getInstance()
                                                        .getString(context,
                                                                   Key.PLAYER_NUMBER + casinoId);
        if (!playerNumber.isEmpty() && !playerNumber.trim().equalsIgnoreCase("")) {
            return KeyStoreHelper.decrypt(aliasName, playerNumber);
        }
        return (playerNumber);
    }

    /**
     * Returns the cached account details for a casino, as written by getAccountInformation when
     * caching is on, or directly by setAccountInfo.
     */
    public AccountDetailEntity getStoredAccountInfo(Context context, int casinoId) {
        // Reading is refused below ACCOUNT_INFO by throwing RuntimeException, so the cache mode
        // must be raised before both writing and reading cached account info.
        if (cacheMode < CacheMode.ACCOUNT_INFO) {
            throw (new RuntimeException(
                    "Please set Cache Mode to enable saving account info. Call setCacheMode() method."));
        }
        // The TypeToken gives the concrete type the stored object is deserialized into; the result
        // is cast back to AccountDetailEntity.
        TypeToken<AccountDetailEntity> typeToken = new TypeToken<AccountDetailEntity>() {
        };
        return (AccountDetailEntity) UserSharedPreferenceManger.getInstance()
                                                               .getObject(context,
                                                                          Key.ACCOUNT_INFO +
                                                                                  casinoId,
                                                                          typeToken.getType(),
                                                                          null);
    }

    /**
     * Global user id sent by every request except registration, which sends an empty id because
     * none exists yet.
     */
    public String getUserId(Context context) {
        return UserSharedPreferenceManger.getInstance().getString(context, Key.USER_ID);
    }

    /**
     * Must run before any request method, because those methods dereference the base URL and
     * network wrapper set here. The alias it sets is also the one player number encryption uses.
     */
    public void init(Context context,
                     String aliasName,
                     String baseUrl,
                     NetworkWrapper networkWrapper) {
        this.baseUrl = baseUrl;
        this.networkWrapper = networkWrapper;
        this.aliasName = aliasName;
        // Key creation failures of the three checked kinds are printed and swallowed. init returns
        // normally with the fields above already set, even when no key was created.
        try {
            KeyStoreHelper.createKeys(context, aliasName);
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * True once getAccountInformation has succeeded for this casino since the last logout or
     * clear, because both of those reset it through setIsUserLoggedIn.
     */
    public boolean isAccountCalledOnce(Context context, int casinoId) {
        return UserSharedPreferenceManger.getInstance()
                                         .getBoolean(context,
                                                     Key.IS_ACCOUNT_INFO_CALLED_ONCE + casinoId);
    }

    /**
     * Sends a contact form tagged with the stored user id; the email, name and phone come from the
     * caller rather than from stored player data.
     */
    public void requestContactUs(Context context,
                                 String emailAddress,
                                 String fullname,
                                 String mobileNumber,
                                 int subjectId,
                                 String message,
                                 int applicationId,
                                 String requesId,
                                 final ResponseCallback responseCallback) {
        BaseRequest baseRequest = new BaseRequest(applicationId, requesId);
        // The user id is read through getInstance, which returns this same shared object.
        ContactUsEntity contactUsEntity = new ContactUsEntity(subjectId,
                                                              message,
                                                              CasinoUserManager.getInstance()
                                                                               .getUserId(context),
                                                              emailAddress,
                                                              fullname,
                                                              mobileNumber,
                                                              baseRequest);
        TypeToken<BaseResponse<Boolean>> typeToken = new TypeToken<BaseResponse<Boolean>>() {
        };
        String url = baseUrl.concat(UserModuleUrl.CONTACT_US);
        networkWrapper.makePostRequest(context,
                                       url,
                                       contactUsEntity,
                                       typeToken,
                                       UserModuleUrl.CONTACT_US,
                                       new NetworkCallback<BaseResponse<Boolean>>() {
                                           @Override
                                           public void onError(NetError netError) {
                                               // Tagged with the contact path so a shared error
                                               // handler can tell which request failed.
                                               netError.setRequestName(UserModuleUrl.CONTACT_US);
                                               responseCallback.onError(netError);
                                           }

                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse<Boolean>> response) {
                                               BaseResponse<Boolean> response1 = response.getResponse();
                                               if (response1 != null) {
                                                   // Success requires a true result and non-null data.
                                                   // The Boolean value itself is not examined, so data
                                                   // of false still reaches onSuccess.
                                                   if (response1.isResult()) {
                                                       if (response1.getData() != null) {
                                                           responseCallback.onSuccess();
                                                       } else {
                                                           responseCallback.onError(new NetError(
                                                                   "Getting null data"));
                                                       }
                                                   } else {
                                                       // Rejection carries the server message and code, in
                                                       // the same pattern as the other requests.
                                                       NetError netError = new NetError(response1
                                                                                                .getErrorMessage());
                                                       netError.setErrorBody(response1.getErrorMessage());
                                                       netError.setErrorCode(response1.getErrorCode());
                                                       responseCallback.onError(netError);
                                                   }
                                               } else {
                                                   responseCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }
                                       });
    }

    /**
     * Fetches the country list for a casino with caller-supplied metadata, and stores the list
     * locally before reporting success.
     */
    public void requestGetCountryList(Context context,
                                      final int casinoId,
                                      String metadata,
                                      int applicationId,
                                      String requestId,
                                      final ResponseCallback responseCallback) {
        GetCountrylistEntity countryListEntity = new GetCountrylistEntity(metadata,
                                                                          new BaseRequest(
                                                                                  applicationId,
                                                                                  requestId));
        String url = baseUrl.concat(UserModuleUrl.GET_COUNTRY_LIST);
        // The TypeToken is built inline, so the wrapper deserializes the data as List<String>.
        networkWrapper.makePostRequest(context,
                                       url,
                                       countryListEntity,
                                       new TypeToken<BaseResponse<List<String>>>() {
                                       },
                                       UserModuleUrl.GET_COUNTRY_LIST,
                                       new NetworkCallback<BaseResponse<List<String>>>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse<List<String>>> response) {
                                               BaseResponse<List<String>> response1 = response.getResponse();
                                               if (response1 != null) {
                                                   if (response1.isResult()) {
                                                       if (response1.getData() != null) {
                                                           // Saving comes before onSuccess, so a caller can
                                                           // read getCountryList from inside the callback and
                                                           // get the new list for this casino.
                                                           CasinoUserManager.this.setCountryList(
                                                                   context, casinoId,
                                                                   response1.getData());
                                                           responseCallback.onSuccess();
                                                       } else {
                                                           responseCallback.onError(new NetError(
                                                                   "Getting null data"));
                                                       }
                                                   } else {
                                                       NetError netError = new NetError(response1
                                                                                                .getErrorMessage());
                                                       netError.setErrorBody(response1.getErrorMessage());
                                                       netError.setErrorCode(response1.getErrorCode());
                                                       responseCallback.onError(netError);
                                                   }
                                               } else {
                                                   responseCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               // Error path stores nothing, so any previously saved
                                               // list for this casino stays readable.
                                               netError.setRequestName(UserModuleUrl.GET_COUNTRY_LIST);
                                               responseCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Logs a player in. The given id and pin are sent with the current casino id, the stored user
     * id and device details, so registration should already have stored the user id and device
     * values.
     */
    public void requestToPlayerLogin(Context context,
                                     String playerId,
                                     String pin,
                                     final List<Integer> selectedCasinoIds,
                                     final int currentCasinoId,
                                     int applicationId,
                                     String requestId,
                                     final PlayerLoginCallback playerLoginCallback) {
        PlayerLoginRequest playerLoginRequest = new PlayerLoginRequest();
        playerLoginRequest.setUserId(getUserId(context));
        playerLoginRequest.setDeviceInfo(getDeviceDetails(context));
        // The pin travels only inside this request and is never written to preferences.
        playerLoginRequest.setPlayerData(new PlayerData(currentCasinoId,
                                                        playerId,
                                                        pin));
        playerLoginRequest.setBaseRequest(new BaseRequest(applicationId, requestId));
        TypeToken<BaseResponse<PlayerDetailsEntity>> typeToken =
                new TypeToken<BaseResponse<PlayerDetailsEntity>>() {
                };
        String url = baseUrl.concat(UserModuleUrl.PLAYER_LOGIN);
        networkWrapper.makePostRequest(context,
                                       url,
                                       playerLoginRequest,
                                       typeToken,
                                       UserModuleUrl.PLAYER_LOGIN,
                                       new NetworkCallback<BaseResponse<PlayerDetailsEntity>>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse<PlayerDetailsEntity>> response) {
                                               BaseResponse<PlayerDetailsEntity> playerDetailsEntityBaseResponse =
                                                       response.getResponse();
                                               if (playerDetailsEntityBaseResponse != null) {
                                                   if (playerDetailsEntityBaseResponse
                                                           .isResult()) {
                                                       if (playerDetailsEntityBaseResponse
                                                               .getData() != null) {
                                                           // The same login result is stored for every selected
                                                           // casino, or only for the current one when the list
                                                           // is null or empty. Example: selected [2, 4] with
                                                           // current 7 marks 2 and 4 logged in and stores
                                                           // nothing for 7.
                                                           if (selectedCasinoIds != null &&
                                                                   !selectedCasinoIds.isEmpty()) {
                                                               for (int casinoId : selectedCasinoIds) {
                                                                   setIsUserLoggedIn(context,
                                                                                     true,
                                                                                     casinoId);
                                                                   // The id stored is the one the server returned, not
                                                                   // the playerId argument, and setPlayerNumber
                                                                   // encrypts it unless it is blank.
                                                                   setPlayerNumber(context,
                                                                                   playerDetailsEntityBaseResponse
                                                                                           .getData()
                                                                                           .getPlayerId(),
                                                                                   casinoId);
                                                                   setPlayerName(context,
                                                                                 playerDetailsEntityBaseResponse
                                                                                         .getData()
                                                                                         .getPlayerName(),
                                                                                 casinoId);
                                                               }
                                                           } else {
                                                               setIsUserLoggedIn(context,
                                                                                 true,
                                                                                 currentCasinoId);
                                                               setPlayerNumber(context,
                                                                               playerDetailsEntityBaseResponse
                                                                                       .getData()
                                                                                       .getPlayerId(),
                                                                               currentCasinoId);
                                                               setPlayerName(context,
                                                                             playerDetailsEntityBaseResponse
                                                                                     .getData()
                                                                                     .getPlayerName(),
                                                                             currentCasinoId);
                                                           }
                                                           // Fires only after every affected casino's flag,
                                                           // number and name are written, so callers can read
                                                           // them straight away.
                                                           playerLoginCallback.onSuccess();
                                                       } else {
                                                           playerLoginCallback.onError(new NetError(
                                                                   "Getting null data"));
                                                       }
                                                   } else {
                                                       NetError netError =
                                                               new NetError(
                                                                       playerDetailsEntityBaseResponse
                                                                               .getErrorMessage());
                                                       netError.setErrorBody(
                                                               playerDetailsEntityBaseResponse
                                                                       .getErrorMessage());
                                                       netError.setErrorCode(
                                                               playerDetailsEntityBaseResponse
                                                                       .getErrorCode());
                                                       playerLoginCallback.onError(netError);
                                                   }
                                               } else {
                                                   // A null body leaves all stored login state
                                                   // unchanged.
                                                   playerLoginCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               netError.setRequestName(UserModuleUrl.PLAYER_LOGIN);
                                               playerLoginCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Logs the player out remotely, identified by the stored player data of the current casino,
     * then clears local login state only on a successful response.
     */
    public void requestToPlayerLogout(final Context context,
                                      final List<Integer> selectedCasinoIds,
                                      final int currentCasinoId,
                                      int applicationId,
                                      String requestId,
                                      final PlayerLogoutCallback playerLogoutCallback) {
        PlayerLoginRequest playerLoginRequest = new PlayerLoginRequest();
        playerLoginRequest.setUserId(getUserId(context));
        playerLoginRequest.setDeviceInfo(getDeviceDetails(context));
        playerLoginRequest.setPlayerData(getPlayerData(context, currentCasinoId));
        playerLoginRequest.setBaseRequest(new BaseRequest(applicationId, requestId));
        // A raw BaseResponse is used because only the result flag is read; unlike most calls here,
        // a response without data still counts as success.
        TypeToken<BaseResponse> typeToken = new TypeToken<BaseResponse>() {
        };
        String url = baseUrl.concat(UserModuleUrl.PLAYER_LOGOUT);
        networkWrapper.makePostRequest(context,
                                       url,
                                       playerLoginRequest,
                                       typeToken,
                                       UserModuleUrl.PLAYER_LOGOUT,
                                       new NetworkCallback<BaseResponse>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse> response) {
                                               BaseResponse playerDetailsEntityBaseResponse = response
                                                       .getResponse();
                                               if (playerDetailsEntityBaseResponse != null) {
                                                   if (playerDetailsEntityBaseResponse.isResult()) {
                                                       // Cleared casinos follow the same rule as login: the
                                                       // given list when it is present, otherwise the
                                                       // current casino. Setting the login flag false
                                                       // resets the called-once flag, but the cached
                                                       // account entry is kept, unlike in clearUserData.
                                                       if (selectedCasinoIds != null &&
                                                               !selectedCasinoIds.isEmpty()) {
                                                           for (int casinoId : selectedCasinoIds) {
                                                               setIsUserLoggedIn(context,
                                                                                 false,
                                                                                 casinoId);
                                                               setPlayerNumber(context,
                                                                               "",
                                                                               casinoId);
                                                               setPlayerName(context,
                                                                             "",
                                                                             casinoId);
                                                           }
                                                       } else {
                                                           setIsUserLoggedIn(context,
                                                                             false,
                                                                             currentCasinoId);
                                                           setPlayerNumber(context,
                                                                           "",
                                                                           currentCasinoId);
                                                           setPlayerName(context,
                                                                         "",
                                                                         currentCasinoId);
                                                       }
                                                       // Reached only after local state is cleared; on a
                                                       // rejection or transport error nothing local
                                                       // changes, and the player stays logged in on the
                                                       // device.
                                                       playerLogoutCallback.onSuccess();
                                                   } else {
                                                       NetError netError =
                                                               new NetError(
                                                                       playerDetailsEntityBaseResponse
                                                                               .getErrorMessage());
                                                       netError.setErrorBody(
                                                               playerDetailsEntityBaseResponse
                                                                       .getErrorMessage());
                                                       netError.setErrorCode(
                                                               playerDetailsEntityBaseResponse
                                                                       .getErrorCode());
                                                       playerLogoutCallback.onError(netError);
                                                   }
                                               } else {
                                                   playerLogoutCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               netError.setRequestName(UserModuleUrl.PLAYER_LOGOUT);
                                               playerLogoutCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Registers the device. The given uid and token are stored first, then the request is sent
     * with an empty user id because none exists yet.
     */
    public void requestToRegister(Context context,
                                  String deviceToken,
                                  String deviceUid,
                                  int applicationId,
                                  String requestId,
                                  final UserRegisterCallback userRegisterCallback) {
        UserRegisterRequest userRegisterRequest = new UserRegisterRequest();
        userRegisterRequest.setUserId("");
        // Both writes must come before getDeviceDetails, which reads them back into the request
        // body. They stay stored even if the request later fails.
        setDeviceUid(context, deviceUid);
        setDeviceToken(context, deviceToken);
        userRegisterRequest.setDeviceInfo(getDeviceDetails(context));
        userRegisterRequest.setBaseRequest(new BaseRequest(applicationId, requestId));
        TypeToken<BaseResponse<String>> typeToken = new TypeToken<BaseResponse<String>>() {
        };
        String url = baseUrl.concat(UserModuleUrl.USER_REGISTER);
        networkWrapper.makePostRequest(context,
                                       url,
                                       userRegisterRequest,
                                       typeToken,
                                       UserModuleUrl.USER_REGISTER,
                                       new NetworkCallback<BaseResponse<String>>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse<String>> response) {
                                               BaseResponse<String> stringBaseResponse = response
                                                       .getResponse();
                                               if (stringBaseResponse != null) {
                                                   if (stringBaseResponse.isResult()) {
                                                       if (stringBaseResponse.getData() != null) {
                                                           // The returned data is the new user id. It is stored
                                                           // globally along with the registered flag and is
                                                           // read by every later request.
                                                           setIsUserRegistered(context, true);
                                                           setUserId(context,
                                                                     stringBaseResponse.getData()
                                                                                       .toString());
                                                           userRegisterCallback.onSuccess();
                                                       } else {
                                                           userRegisterCallback.onError(new NetError(
                                                                   "Getting null data"));
                                                       }
                                                   } else {
                                                       NetError netError =
                                                               new NetError(stringBaseResponse
                                                                                    .getErrorMessage());
                                                       netError.setErrorBody(stringBaseResponse
                                                                                     .getErrorMessage());
                                                       netError.setErrorCode(stringBaseResponse
                                                                                     .getErrorCode());
                                                       userRegisterCallback.onError(netError);
                                                   }
                                               } else {
                                                   userRegisterCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               // Failure leaves the registered flag and user id as
                                               // they were, but the uid and token written above
                                               // remain.
                                               netError.setRequestName(UserModuleUrl.USER_REGISTER);
                                               userRegisterCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Sends the current player's updated email, phone and notification choices for one casino.
     * Nothing is stored locally from the response.
     */
    public void requestToUpdatePlayer(Context context,
                                      String emailId,
                                      String mobileNumber,
                                      boolean allowEmail,
                                      boolean allowSMS,
                                      boolean allowPush,
                                      int casinoId,
                                      int applicationId,
                                      String requestId,
                                      final UpdateAccountDetailsCallback updateAccountDetailsCallback) {
        // Despite the variable name, this is an UpdateEmailRequest, and it carries every field set
        // below.
        UpdateEmailRequest playerLoginRequest = new UpdateEmailRequest();
        playerLoginRequest.setUserId(getUserId(context));
        playerLoginRequest.setPlayerEmail(emailId);
        playerLoginRequest.setPlayerPhone(mobileNumber);
        playerLoginRequest.setAllowEmail(allowEmail);
        playerLoginRequest.setAllowSMS(allowSMS);
        playerLoginRequest.setAllowPushNotification(allowPush);
        // The player is identified by the decrypted stored number for this casino, so the player
        // must be logged in there.
        playerLoginRequest.setPlayerData(getPlayerData(context, casinoId));
        playerLoginRequest.setBaseRequest(new BaseRequest(applicationId, requestId));
        TypeToken<BaseResponse> typeToken = new TypeToken<BaseResponse>() {
        };
        String url = baseUrl.concat(UserModuleUrl.UPDATE_PLAYER_DATA);
        networkWrapper.makePostRequest(context,
                                       url,
                                       playerLoginRequest,
                                       typeToken,
                                       UserModuleUrl.UPDATE_PLAYER_DATA,
                                       new NetworkCallback<BaseResponse>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse> response) {
                                               BaseResponse playerDetailsEntityBaseResponse = response
                                                       .getResponse();
                                               if (playerDetailsEntityBaseResponse != null) {
                                                   // Only the result flag decides success here; data is
                                                   // not checked.
                                                   if (playerDetailsEntityBaseResponse.isResult()) {
                                                       updateAccountDetailsCallback.onSuccess();
                                                   } else {
                                                       NetError netError =
                                                               new NetError(
                                                                       playerDetailsEntityBaseResponse
                                                                               .getErrorMessage());
                                                       netError.setErrorBody(
                                                               playerDetailsEntityBaseResponse
                                                                       .getErrorMessage());
                                                       netError.setErrorCode(
                                                               playerDetailsEntityBaseResponse
                                                                       .getErrorCode());
                                                       updateAccountDetailsCallback.onError(
                                                               netError);
                                                   }
                                               } else {
                                                   updateAccountDetailsCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               netError.setRequestName(
                                                       UserModuleUrl.UPDATE_PLAYER_DATA);
                                               updateAccountDetailsCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Replaces the device token. It is stored locally first, then sent with the stored user id and
     * the caller's BaseRequest.
     */
    public void requestUpdateDeviceToken(final Context context,
                                         String deviceToken,
                                         BaseRequest baseRequest,
                                         final UpdateDeviceTokenCallback updateDeviceTokenCallback) {
        UserRegisterRequest userRegisterRequest = new UserRegisterRequest();
        userRegisterRequest.setUserId(getUserId(context));
        // Written before the request, so the new token stays stored and appears in
        // getDeviceDetails whatever the outcome of the call.
        setDeviceToken(context, deviceToken);
        userRegisterRequest.setDeviceInfo(getDeviceDetails(context));
        userRegisterRequest.setBaseRequest(baseRequest);
        TypeToken<BaseResponse<String>> typeToken = new TypeToken<BaseResponse<String>>() {
        };
        String url = baseUrl.concat(UserModuleUrl.UPDATE_DEVICE_TOKEN);
        networkWrapper.makePostRequest(context,
                                       url,
                                       userRegisterRequest,
                                       typeToken,
                                       UserModuleUrl.UPDATE_DEVICE_TOKEN,
                                       new NetworkCallback<BaseResponse<String>>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse<String>> response) {
                                               BaseResponse<String> stringBaseResponse = response
                                                       .getResponse();
                                               if (stringBaseResponse != null) {
                                                   if (stringBaseResponse.isResult()) {
                                                       if (stringBaseResponse.getData() != null) {
                                                           // As with registration, the response data is stored
                                                           // as the user id and the registered flag is set, so
                                                           // this call can also replace the stored user id.
                                                           setIsUserRegistered(context, true);
                                                           setUserId(context,
                                                                     stringBaseResponse.getData()
                                                                                       .toString());
                                                           updateDeviceTokenCallback.onSuccess();
                                                       } else {
                                                           updateDeviceTokenCallback.onError(new NetError(
                                                                   "Getting null data"));
                                                       }
                                                   } else {
                                                       NetError netError =
                                                               new NetError(stringBaseResponse
                                                                                    .getErrorMessage());
                                                       netError.setErrorBody(stringBaseResponse
                                                                                     .getErrorMessage());
                                                       netError.setErrorCode(stringBaseResponse
                                                                                     .getErrorCode());
                                                       updateDeviceTokenCallback.onError(netError);
                                                   }
                                               } else {
                                                   updateDeviceTokenCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               netError.setRequestName(
                                                       UserModuleUrl.UPDATE_DEVICE_TOKEN);
                                               updateDeviceTokenCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Posts a caller-built profile update entity as it is; unlike the other requests, no user id,
     * player data or base request is added here.
     */
    public void requestUpdatePlayerData(Context context,
                                        UpdatePlayerDataEntity updatePlayerData,
                                        final int casinoId,
                                        final ResponseCallback responseCallback) {
        String url = baseUrl.concat(UserModuleUrl.UPDATE_PLAYER_PROFILE);
        networkWrapper.makePostRequest(context,
                                       url,
                                       updatePlayerData,
                                       new TypeToken<BaseResponse<Boolean>>() {
                                       },
                                       UserModuleUrl.UPDATE_PLAYER_PROFILE,
                                       new NetworkCallback<BaseResponse<Boolean>>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse<Boolean>> response) {
                                               BaseResponse<Boolean> response1 = response.getResponse();
                                               if (response1 != null) {
                                                   if (response1.isResult()) {
                                                       if (response1.getData() != null) {
                                                           // The caller is notified first. The stored name is
                                                           // updated afterwards from the fields that were sent,
                                                           // not from the response.
                                                           responseCallback.onSuccess();
                                                           // getFields is parsed with Gson into PlayerFields,
                                                           // and the stored name becomes first and last name
                                                           // joined by one space, so Ana and Diaz become Ana
                                                           // Diaz.
                                                           PlayerFields playerFields =
                                                                   new Gson().fromJson(
                                                                           updatePlayerData
                                                                                   .getFields(),
                                                                           PlayerFields.class);
                                                           // When parsing yields no object, the stored name is
                                                           // left as it was.
                                                           if (playerFields != null) {
                                                               CasinoUserManager.this.setPlayerName(
                                                                       context,
                                                                       playerFields.getFirstName() +
                                                                               " " +
                                                                               playerFields.getLastName(),
                                                                       casinoId);
                                                           }
                                                       } else {
                                                           responseCallback.onError(new NetError(
                                                                   "Getting null data"));
                                                       }
                                                   } else {
                                                       NetError netError =
                                                               new NetError(
                                                                       response1.getErrorMessage());
                                                       netError.setErrorBody(
                                                               response1.getErrorMessage());
                                                       netError.setErrorCode(
                                                               response1.getErrorCode());
                                                       responseCallback.onError(netError);
                                                   }
                                               } else {
                                                   responseCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               // Tagged with the profile path, which differs from
                                               // the UPDATE_PLAYER_DATA path used by
                                               // requestToUpdatePlayer.
                                               netError.setRequestName(UserModuleUrl.UPDATE_PLAYER_PROFILE);
                                               responseCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Submits an app rating with the stored user id and the decrypted player number of the given
     * casino, which is empty when no player is stored there.
     */
    public void requestUpdateUserRating(Context context,
                                        float rating,
                                        String comment,
                                        BaseRequest baseRequest,
                                        int casinoId,
                                        final AppRatingCallback appRatingCallback) {
        AppRatingRequest appRatingRequest = new AppRatingRequest();
        appRatingRequest.setUserId(getUserId(context));
        appRatingRequest.setPlayerId(getPlayerNumber(context, casinoId));
        appRatingRequest.setBaseRequest(baseRequest);
        appRatingRequest.setRating(rating);
        appRatingRequest.setComment(comment);
        String url = baseUrl.concat(UserModuleUrl.UPDATE_USER_RATING);
        networkWrapper.makePostRequest(context,
                                       url,
                                       appRatingRequest,
                                       new TypeToken<BaseResponse>() {
                                       },
                                       UserModuleUrl.UPDATE_USER_RATING,
                                       new NetworkCallback<BaseResponse>() {
                                           @Override
                                           public void onSuccess(NetResponse<BaseResponse> response) {
                                               BaseResponse response1 = response.getResponse();
                                               if (response1 != null) {
                                                   if (response1.isResult()) {
                                                       // Unlike logout and player update, this call
                                                       // requires non-null data even though the body is
                                                       // read as a raw BaseResponse.
                                                       if (response1.getData() != null) {
                                                           appRatingCallback.onSuccess();
                                                       } else {
                                                           appRatingCallback.onError(new NetError(
                                                                   "Getting null data"));
                                                       }
                                                   } else {
                                                       NetError netError =
                                                               new NetError(
                                                                       response1.getErrorMessage());
                                                       netError.setErrorBody(
                                                               response1.getErrorMessage());
                                                       netError.setErrorCode(
                                                               response1.getErrorCode());
                                                       appRatingCallback.onError(netError);
                                                   }
                                               } else {
                                                   appRatingCallback.onError(new NetError(
                                                           "Getting null response"));
                                               }
                                           }

                                           @Override
                                           public void onError(NetError netError) {
                                               netError.setRequestName(UserModuleUrl.UPDATE_USER_RATING);
                                               appRatingCallback.onError(netError);
                                           }
                                       });
    }

    /**
     * Public so callers can mark or reset the flag themselves; getAccountInformation sets it true,
     * and setIsUserLoggedIn with false sets it false.
     */
    public void setAccountCalledOnce(Context context, int casinoId, boolean calledOnce) {
        UserSharedPreferenceManger.getInstance()
                                  .setBoolean(context,
                                              Key.IS_ACCOUNT_INFO_CALLED_ONCE + casinoId,
                                              calledOnce);
    }

    /**
     * Writes the cached entry for one casino without checking cacheMode, so it stores data even
     * while getStoredAccountInfo would refuse to read it. clearUserData passes null here.
     */
    public void setAccountInfo(Context context,
                               AccountDetailEntity accountDetailEntity,
                               int casinoId) {
        UserSharedPreferenceManger.getInstance()
                                  .setObject(context,
                                             Key.ACCOUNT_INFO + casinoId,
                                             accountDetailEntity);
    }

    /**
     * Accepts a CacheMode value. The annotation only lets tools check the argument; any int is
     * stored, and the checks compare it numerically.
     */
    public void setCacheMode(@CacheMode int mode) {
        cacheMode = mode;
    }

    /**
     * A null list is replaced by an empty one before saving, so the value written is always a
     * list.
     */
    public void setCountryList(Context context, int casinoId, List<String> countryList) {
        List stringList;
        if (countryList == null) {
            stringList = new ArrayList();
        } else {
            stringList = countryList;
        }
        UserSharedPreferenceManger.getInstance()
                                  .setObject(context, Key.COUNTRY_LIST + casinoId, stringList);
    }

    /**
     * The token is global to the device, not stored per casino.
     */
    public void setDeviceToken(Context context, String deviceToken) {
        UserSharedPreferenceManger.getInstance()
                                  .setString(context, Key.DEVICE_TOKEN, deviceToken);
    }

    /**
     * Stores the id every later request reads through getUserId.
     */
    public void setUserId(Context context, String userId) {
        UserSharedPreferenceManger.getInstance().setString(context, Key.USER_ID, userId);
    }

    /**
     * Paths appended to baseUrl. Each one also serves as the request tag passed to the wrapper and
     * as the request name set on transport errors.
     */
    class UserModuleUrl {
        static final String ACCOUNT_INFO = "account/getaccountinfo";
        static final String CONTACT_US = "contact/ContactUsRequest";
        static final String GET_COUNTRY_LIST = "account/GetCountryList";
        static final String PLAYER_LOGIN = "user/playerlogin";
        static final String PLAYER_LOGOUT = "user/PlayerLogout";
        static final String UPDATE_DEVICE_TOKEN = "user/UpdateDeviceToken";
        static final String UPDATE_PLAYER_DATA = "account/UpdatePlayerData";
        static final String UPDATE_PLAYER_PROFILE = "account/UpdatePlayerProfile";
        static final String UPDATE_USER_RATING = "userrating/UpdateUserRating";
        static final String USER_REGISTER = "user/UserRegistration";
    }

    /**
     * Source-retention typedef: the annotation is dropped at compile time and only marks int
     * parameters for tools. Checks compare modes numerically, so any value at or above
     * ACCOUNT_INFO turns on account caching.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheMode {
        int ACCOUNT_INFO = 1;
        int NONE = 0;
    }
}
