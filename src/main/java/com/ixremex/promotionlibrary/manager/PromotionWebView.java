/*
 * Hosts a promotion page in a WebView and bridges it to the host app and to the promotion web
 * services. playPromotion looks up the promotion, validates the query that locates the page and
 * loads it. For a remote page it also starts a fake progress animation and a timeout, and both
 * stop when the page calls loadgame. The inner bridge class turns page calls into JSON POST
 * requests built from the ids stored by playPromotion. It adds geofence and beacon data, then
 * returns each reply to the page's postserviceresult function or reports the failure through
 * PromoWebViewCallback. Errors from loading, the network receiver and the bridge all reach the
 * host through that callback.
 */
package com.ixremex.promotionlibrary.manager;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.BaseResponse;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.promotionlibrary.R;
import com.ixremex.promotionlibrary.config.AppConstants;
import com.ixremex.promotionlibrary.entity.GeoMicroStatusEntity;
import com.ixremex.promotionlibrary.entity.GetDeductPoints;
import com.ixremex.promotionlibrary.entity.GetDrawingStatus;
import com.ixremex.promotionlibrary.entity.GetEligiblePrizes;
import com.ixremex.promotionlibrary.entity.GetParticipateDrawing;
import com.ixremex.promotionlibrary.entity.GetParticipatePromo;
import com.ixremex.promotionlibrary.entity.GetPrizes;
import com.ixremex.promotionlibrary.entity.GetPromotionLogEvents;
import com.ixremex.promotionlibrary.entity.GetPromotionStatus;
import com.ixremex.promotionlibrary.entity.GetSeasonsGamesReq;
import com.ixremex.promotionlibrary.entity.GetSeasonsPeriodsReq;
import com.ixremex.promotionlibrary.entity.SeasonsParticipateInPromoReq;
import com.ixremex.promotionlibrary.entity.SeasonsSavepicksReq;
import com.ixremex.promotionlibrary.interfaces.PostDataCallback;
import com.ixremex.promotionlibrary.interfaces.PromoWebViewCallback;
import com.ixremex.promotionlibrary.utility.NetworkUtility;
import com.ixremex.promotionlibrary.utility.PromoLogUtils;
import com.ixremex.promotionlibrary.utility.Utils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FrameLayout that holds a WebView, a progress bar and a background image inflated from
 * layout_promo_webview; the progress bar and image cover the page until it reports it is ready.
 */
public class PromotionWebView extends FrameLayout {
    private final static String ANDROID_JAVA_SCRIPT_FUN = "AndroidFunction";
    private final static String LOG_TAG = "PromotionWebView";
    private static final long ANIMATE_DURATION = 400;

    private WebView promoWebView;
    private PromoWebViewCallback promoWebViewCallback;
    private ProgressBar promoProgressBar;
    private AppCompatImageView imgVPromoBg;

    private Context mContext;
    private Handler mHandler;
    private PromotionQuery promotionQuery;
    /**
     * Set by playPromotion and read by every bridge request, so bridge calls made before
     * playPromotion build requests from null values.
     */
    private String promotionId, playerId, userId, baseURL;
    private BaseRequest baseRequest;
    private int siteId;
    private long startTime;
    private Timer progressTimer;
    private int progressValue;
    private ObjectAnimator animation;
    /**
     * Elapsed-realtime stamp of the last onBack that reached the callback, used to debounce
     * repeated back calls from the page.
     */
    private long mLastClickTime = 0;
    private Timer timeOutTimer;
    /**
     * Timeout in milliseconds before a remote page that never calls loadgame is blanked;
     * playPromotion overwrites this default with its argument.
     */
    private long timeOutDuration = 50000;
    /**
     * Geofence and beacon ids copied into every outgoing request body by postDataToServer; null or
     * empty lists produce empty arrays.
     */
    private List<Long> geoIds, microIds;

    /**
     * Registered on the context in init and unregistered only in destroyWebView, so destroyWebView
     * must run once per view to release it.
     */
    private BroadcastReceiver networkStatusChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts also arrive when the network comes back; only a lost
            // connection reports the internet error and stops the progress timer, and nothing
            // happens without a callback.
            if (!NetworkUtility.isNetworkAvailable(context)) {
                if (promoWebViewCallback != null) {
                    NetError error = AppConstants.getInternetError();
                    promoWebViewCallback.onError(error);
                    cancelProgress(true);
                }
            }
        }
    };

    public PromotionWebView(Context context) {
        super(context);
        init(context);
    }

    public PromotionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PromotionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PromotionWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Always stops the running progress animation; the repeating progress timer is stopped only
     * when isValid is true, so incrementProgress can swap animations without ending the timer that
     * drives them.
     */
    private void cancelProgress(boolean isValid) {
        if (animation != null) {
            animation.cancel();
        }

        if (isValid && progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /**
     * Nulls the field after cancelling so startTimeOutTimer can call this unconditionally before
     * creating a new timer.
     */
    private void cancelTimeOutTimer() {
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
            timeOutTimer = null;
        }
    }

    /**
     * Animates the bar from its current progress to value over animatedValue milliseconds; a value
     * at or below the current progress is ignored, so the bar never moves backwards.
     */
    private void incrementProgress(int value, long animatedValue) {
        if (value > promoProgressBar.getProgress()) {
            cancelProgress(false);
            animation = ObjectAnimator.ofInt(promoProgressBar, "progress", value);
            animation.setDuration(animatedValue);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();
        }
    }

    /**
     * Shared by all four constructors: registers the network receiver, inflates the child views
     * and configures the WebView before any load.
     */
    private void init(Context context) {
        mContext = context;
        // The Handler binds to the looper of the thread building the view, so timer and bridge
        // work posted to it runs on that thread.
        mHandler = new Handler();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkStatusChangeReceiver, intentFilter);

        LayoutInflater.from(mContext).inflate(R.layout.layout_promo_webview, this, true);

        promoWebView = (WebView) findViewById(R.id.promoWebView);
        promoProgressBar = (ProgressBar) findViewById(R.id.promoProgressBar);
        imgVPromoBg = (AppCompatImageView) findViewById(R.id.imgVPromoBg);

        // JavaScript must stay enabled because the page talks to the app only through the bridge
        // object registered at the end of init.
        WebSettings webSettings = promoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        promoWebView.setVerticalScrollBarEnabled(false);
        promoWebView.setHorizontalScrollBarEnabled(false);

        // Swallow move events so the view does not scroll
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return (motionEvent.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        webSettings.setUseWideViewPort(true);

        // File URLs may not read other file URLs or cross-origin content, which limits what a
        // locally packaged promotion page can reach.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Only logs page start and finish times relative to startTime; the progress UI is not
        // driven by these events but by the page's loadgame call.
        promoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PromoLogUtils.getInstance().printLog(LOG_TAG, LOG_TAG + " Page finished: " + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                PromoLogUtils.getInstance().printLog(LOG_TAG, LOG_TAG + " Page started: " + (System.currentTimeMillis() - startTime));
            }

            // Maps a load error to a NetError. With no network it uses code 1001, or defers to
            // super if no callback is set. The listed connection, SSL, URL and timeout codes get
            // -123456. Any other code goes straight to super without hiding the page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                PromoLogUtils.getInstance().printLog(LOG_TAG, "onReceived web view error : " + description);

                NetError promotionError;
                int promotionErrorCode;
                // The network check comes first, so a failed host lookup while offline is reported
                // as 1001 rather than -123456.
                if (!NetworkUtility.isNetworkAvailable(mContext)) {
                    promotionError = new NetError("Internet not available / Network issue");
                    if (promoWebViewCallback == null) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        return;
                    }

                    promotionErrorCode = 1001;
                } else if (errorCode == WebViewClient.ERROR_AUTHENTICATION || errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
                        || errorCode == WebViewClient.ERROR_BAD_URL || errorCode == WebViewClient.ERROR_CONNECT
                        || errorCode == WebViewClient.ERROR_UNKNOWN
                        || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_IO
                        || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION || errorCode == WebViewClient.ERROR_REDIRECT_LOOP
                        || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_TOO_MANY_REQUESTS
                        || errorCode == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME || errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                    promotionError = new NetError("Promotion Web view error");
                    promotionErrorCode = -123456;
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    return;
                }

                promotionError.setErrorCode(promotionErrorCode);
                if (promoWebViewCallback != null) {
                    promoWebViewCallback.onError(promotionError);
                }

                // Hides the failed page and stops the progress animation and timer; the background
                // image and progress bar stay visible.
                view.setVisibility(View.GONE);

                cancelProgress(true);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        // This bridge carries a null callback, so its callback-dependent methods do nothing until
        // setPromoWebViewCallback registers a replacement under the same name.
        promoWebView.setWebChromeClient(new WebChromeClient());
        PromoWebJavaScriptInterface javaScriptInterface = new PromoWebJavaScriptInterface(context, this, null);
        promoWebView.addJavascriptInterface(javaScriptInterface, ANDROID_JAVA_SCRIPT_FUN);
    }

    private void loadUrl(String url) {
        promoWebView.loadUrl(url);
    }

    private void muteAudio() {
        try {
            AudioManager amanager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (amanager != null) {
                amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the bar and background over a hidden page and resets progress to 0. Every 400 ms it
     * adds 3: tick k sets 3(k+1), reaching 90 at about 11.6 s. The tick at 12 s finds 90 and
     * cancels the timer, so the bar holds at 90 until hideProgressBar finishes it.
     */
    private void startProgress() {
        promoWebView.setVisibility(INVISIBLE);
        promoProgressBar.setVisibility(VISIBLE);
        imgVPromoBg.setVisibility(VISIBLE);
        promoProgressBar.setProgress(0);
        progressValue = 0;

        // Cancels a timer left from an earlier playPromotion so two timers never advance the same
        // counter.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the view update is posted to the
                // Handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressValue < 90) {
                            progressValue += 3;
                            incrementProgress(progressValue, ANIMATE_DURATION);
                        } else {
                            if (progressTimer != null) {
                                progressTimer.cancel();
                            }
                        }
                    }
                });
            }
        }, 0, ANIMATE_DURATION);
    }

    /**
     * Fires once after timeOutDuration milliseconds unless loadgame or destroyWebView cancels it
     * first; it then stops progress, blanks the page and calls onTimeOutError.
     */
    private void startTimeOutTimer() {
        cancelTimeOutTimer();

        timeOutTimer = new Timer();
        timeOutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }

                        if (promoWebView != null) {
                            promoWebView.loadUrl("about:blank");
                        }

                        if (promoWebViewCallback != null) {
                            promoWebViewCallback.onTimeOutError();
                        }
                    }
                });
            }
        }, timeOutDuration);
    }

    /**
     * Checks the query fields in a fixed order and reports only the first empty one, each with
     * code 1005. A null query is also rejected, with the promotion id message. With no callback
     * the failure is silent and only the false result remains.
     */
    private boolean validatePromotionQuery(PromotionQuery promotionQuery) {
        boolean isValidQuery = false;
        NetError error = null;
        if (promotionQuery != null) {
            if (Utils.isValueNull(promotionQuery.getBaseUrl())) {
                error = new NetError("BaseUrl can not be null/empty");
            } else if (Utils.isValueNull(promotionQuery.getUserId())) {
                error = AppConstants.getInValidUserError();
            } else if (Utils.isValueNull(promotionQuery.getLocalPath())) {
                error = new NetError("Local path can not be null/empty");
            } else if (Utils.isValueNull(promotionQuery.getPdType())) {
                error = new NetError("PdType can not be null/empty");
            } else if (Utils.isValueNull(promotionQuery.getPkmsId())) {
                error = new NetError("PKMM Id can not be null/empty");
            } else if (Utils.isValueNull(promotionQuery.getPlayerId())) {
                error = new NetError("Player Id can not be null/empty");
            } else if (Utils.isValueNull(promotionQuery.getPromotionId())) {
                error = new NetError("Promotion Id can not be null/empty");
            } else if (Utils.isValueNull(promotionQuery.getSiteId())) {
                error = new NetError("Site Id can not be null/empty");
            } else {
                isValidQuery = true;
            }
        } else {
            error = new NetError("Promotion Id can not be null/empty");
        }

        if (!isValidQuery && promoWebViewCallback != null) {
            error.setErrorCode(1005);
            promoWebViewCallback.onError(error);
        }
        return isValidQuery;
    }

    /**
     * Cancels both timers and unregisters the network receiver before blanking the page and
     * detaching it from its parent. The receiver would leak if this were skipped, and a second
     * call would try to unregister it again.
     */
    public void destroyWebView() {
        cancelTimeOutTimer();
        cancelProgress(true);
        mContext.unregisterReceiver(networkStatusChangeReceiver);
        promoWebView.clearFormData();
        promoWebView.loadUrl("about:blank");
        if (promoWebView != null){
            ((ViewGroup) promoWebView.getParent()).removeAllViews();
            promoWebView.removeAllViews();
        }
    }

    public AppCompatImageView getBackgroundImageView() {
        return imgVPromoBg;
    }

    /**
     * Called from the bridge once the page is ready. It stops the tick timer, animates the bar to
     * 100 over 400 ms, then after the same 400 ms hides the bar and background and reveals the
     * page.
     */
    void hideProgressBar() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }

        incrementProgress(100, ANIMATE_DURATION);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                promoProgressBar.setVisibility(GONE);
                imgVPromoBg.setVisibility(GONE);
                promoWebView.setVisibility(VISIBLE);
            }
        }, ANIMATE_DURATION);
    }

    public void loadWebViewBlank() {
        promoWebView.loadUrl("about:blank");
    }

    /**
     * Entry point for showing a promotion; every argument is stored first because the bridge later
     * builds each server request from these fields.
     */
    public void playPromotion(String baseURL, BaseRequest baseRequest, long promotionId, String playerId, int siteId, String userId
            , List<Long> geoIds, List<Long> microIds, long timeOutDuration) {

        this.geoIds = geoIds;
        this.microIds = microIds;
        this.baseURL = baseURL;
        // The numeric id is stored as text, the form passed to every request entity.
        this.promotionId = String.valueOf(promotionId);
        this.playerId = playerId;
        this.siteId = siteId;
        this.userId = userId;
        this.baseRequest = baseRequest;
        this.timeOutDuration = timeOutDuration;
        // The promotion must already be cached in PromoDataHolder; otherwise only an error without
        // a code is reported and nothing is loaded.
        Promotion promotion = PromoDataHolder.getInstance().getPromotion(promotionId);

        if (promotion != null) {
            // A web promotion loads its URL directly, while a packaged one resolves the same URL
            // field to a local package path.
            String localPath = promotion.isWebURL() ? promotion.getHtml().getURL()
                    : PromoDataHolder.getInstance().getPromoPackagePath(promotion.getHtml().getURL());

            PromoLogUtils.getInstance().printLog(LOG_TAG, "Promo local path :: " + localPath);
            promotionQuery = CasinoPromotionManager.getInstance().getPromotionQuery(mContext, localPath, promotion, siteId, playerId, userId, geoIds, microIds);
            if (validatePromotionQuery(promotionQuery)) {
                PromoLogUtils.getInstance().printLog(LOG_TAG, "Webview promo path :: " + promotionQuery.getPromotionQueryPath());

                startTime = System.currentTimeMillis();

                // The load starts before the timers, and only for a remote page. A local package
                // is shown at once, with no progress UI and no timeout.
                promoWebView.loadUrl(promotionQuery.getPromotionQueryPath());
                if (promotion.isWebURL()) {
                    startTimeOutTimer();
                    startProgress();
                } else {
                    promoProgressBar.setVisibility(GONE);
                    imgVPromoBg.setVisibility(GONE);
                }
            }
        } else {
            PromoLogUtils.getInstance().printLog(0, LOG_TAG, "Could not find matching promotion in data");
            if (promoWebViewCallback != null) {
                promoWebViewCallback.onError(new NetError("Could not find matching promotion in data"));
            }
        }
    }

    public void reloadWebView() {
        promoWebView.reload();
    }

    public void setJavaScriptInterface(PromoWebJavaScriptInterface javaScriptInterface) {
        promoWebView.addJavascriptInterface(javaScriptInterface, ANDROID_JAVA_SCRIPT_FUN);
    }

    public void setProgressDrawable(Drawable progressDrawable) {
        promoProgressBar.setProgressDrawable(progressDrawable);
    }

    /**
     * Keeps the callback for view-level errors and registers a new bridge bound to it under the
     * same JavaScript name. Each bridge copies its callback when built, so later pages use only
     * the latest registration; call this before playPromotion so the loaded page gets the new
     * bridge.
     */
    public void setPromoWebViewCallback(PromoWebViewCallback promoWebViewCallback) {
        this.promoWebViewCallback = promoWebViewCallback;
        PromoWebJavaScriptInterface javaScriptInterface = new PromoWebJavaScriptInterface(mContext, this, promoWebViewCallback);
        promoWebView.addJavascriptInterface(javaScriptInterface, ANDROID_JAVA_SCRIPT_FUN);
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        promoWebView.setWebViewClient(webViewClient);
    }

    /**
     * Object exposed to page scripts as AndroidFunction. Its annotated methods run on a WebView
     * background thread, so UI work is posted to the handler. Request methods read playerId,
     * promotionQuery and related fields from the enclosing view.
     */
    public class PromoWebJavaScriptInterface {

        private Context mContext;
        private PromoWebViewCallback promoWebViewCallback;
        private PromotionWebView promotionWebView;
        /**
         * Created on the thread that builds the bridge, which is the view's own thread in both
         * places this class is constructed.
         */
        private Handler handler;

        PromoWebJavaScriptInterface(Context context, PromotionWebView mPromotionWebView, PromoWebViewCallback promoWebViewCallback) {
            this.mContext = context;
            this.promoWebViewCallback = promoWebViewCallback;
            this.promotionWebView = mPromotionWebView;
            handler = new Handler();
        }

        /**
         * Builds the request entity, serializes it with Gson and hands it to postDataToServer.
         * baseURL must end with a path separator because concat adds none. The other call methods
         * below follow the same pattern with different endpoints and entities.
         */
        private void callDrawingDeductPoints(String identifier, String drawingId, boolean deductPoints) {
            final String url = baseURL.concat("promotions/DeductPoints");
            GetDeductPoints getDrawingDeductPoints = new GetDeductPoints(userId, promotionQuery.getPkmsId(), siteId, playerId, promotionId, drawingId, deductPoints, baseRequest);
            String requestJson = new Gson().toJson(getDrawingDeductPoints);
            postDataToServer(url, requestJson, identifier);
        }

        private void callDrawingParticipate(String identifier) {
            final String url = baseURL.concat("promotions/ParticipateInDrawing");
            GetParticipateDrawing getParticipateDrawing = new GetParticipateDrawing(userId, promotionQuery.getPkmsId(), siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(getParticipateDrawing);
            postDataToServer(url, requestJson, identifier);
        }

        private void callDrawingStatus(String identifier) {
            final String url = baseURL.concat("promotions/GetDrawingStatus");
            GetDrawingStatus getDrawingStatus = new GetDrawingStatus(userId, promotionQuery.getPkmsId(), siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(getDrawingStatus);
            postDataToServer(url, requestJson, identifier);
        }

        private void callGetEligiblePrizes(String identifier) {
            final String url = baseURL.concat("promotions/GetEligiblePrizes");
            GetEligiblePrizes getEligiblePrizes = new GetEligiblePrizes(userId, promotionQuery.getPkmsId(), siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(getEligiblePrizes);
            postDataToServer(url, requestJson, identifier);
        }

        private void callGetPrizes(String identifier) {
            final String url = baseURL.concat("promotions/GetPrizes");
            GetPrizes getPrizes = new GetPrizes(userId, promotionQuery.getPkmsId(), siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(getPrizes);
            postDataToServer(url, requestJson, identifier);
        }

        /**
         * Unlike the promotion calls, the logging entity carries no PKMS or promotion id, only the
         * user, site, player, event and time.
         */
        private void callLogging(String identifier, String eventName, String eventValue) {
            // The timestamp has milliseconds and a numeric zone offset; Locale.US keeps the digits
            // ASCII whatever the device locale.
            String eventTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
            final String url = baseURL.concat("logging/PromotionLogEvents");
            GetPromotionLogEvents promotionLogEvents = new GetPromotionLogEvents(userId, siteId, playerId, eventTime, eventName, eventValue, baseRequest);
            String requestJson = new Gson().toJson(promotionLogEvents);
            postDataToServer(url, requestJson, identifier);
        }

        /**
         * Reports a participation result; a null coupon picks the entity constructor without a
         * coupon field.
         */
        private void callParticipate(String identifier, boolean isWon, String prizeIdentity, String coupon) {
            System.out.println(" isWon " + isWon + " - prizeIdentity " + prizeIdentity);
            final String url = baseURL.concat("promotions/ParticipateInPromotion");
            GetParticipatePromo getParticipatePromo = coupon == null ? new GetParticipatePromo(userId, promotionQuery.getPkmsId(), siteId, playerId, promotionId, isWon, prizeIdentity, baseRequest)
                    : new GetParticipatePromo(userId, promotionQuery.getPkmsId(), siteId, playerId, promotionId, isWon, prizeIdentity, coupon, baseRequest);
            String requestJson = new Gson().toJson(getParticipatePromo);
            postDataToServer(url, requestJson, identifier);
        }

        private void callPromoStatus(String identifier) {
            final String url = baseURL.concat("promotions/GetPromotionStatus");
            GetPromotionStatus getPromotionStatus = new GetPromotionStatus(userId, promotionQuery.getPkmsId(), siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(getPromotionStatus);
            postDataToServer(url, requestJson, identifier);
        }

        // Escapes a value for use inside a single-quoted JavaScript string literal
        private String escapeJavaScriptString(String value) {
            if (value == null) {
                return null;
            }
            // The backslash is replaced first so the backslashes added for quotes and line breaks
            // are not doubled. For example, it's becomes it\'s and a line break becomes \n.
            return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        }

        /**
         * Passes a reply to the page by running its postserviceresult function with the response
         * and identifier as quoted string arguments; a null value is concatenated as the text
         * null.
         */
        private void postDataToHTML(final String serviceResponse, final String identifier) {
            PromoLogUtils.getInstance().printLog(LOG_TAG, "postserviceresult called response : " + serviceResponse);
            promotionWebView.loadUrl("javascript:postserviceresult('" + escapeJavaScriptString(serviceResponse) + "','" + escapeJavaScriptString(identifier) + "')");
        }

        /**
         * Adds the GeoFenceData and MicroFenceData arrays and the Bluetooth and location status
         * flags to the serialized request, then posts it. If the request is not valid JSON the
         * JSONException is logged and the unaugmented request is sent.
         */
        private void postDataToServer(final String url, String request, final String identifier) {

            try {
                JSONObject mJsonObj = null;
                JSONArray geolocationArray = new JSONArray();
                JSONArray microlocationArray = new JSONArray();
                // Each id becomes an entry with zero-string coordinates or beacon fields; two
                // geofence ids, for example, give two entries that differ only in geofenceid.
                if (geoIds != null && geoIds.size() > 0) {
                    for (int i = 0; i < geoIds.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("currentlatitude", "0");
                        jsonObject.put("currentlongitude", "0");
                        jsonObject.put("currentdistanceformlocation", "0");
                        jsonObject.put("geofenceid", geoIds.get(i));
                        geolocationArray.put(jsonObject);
                    }
                }
                if (microIds != null && microIds.size() > 0) {
                    for (int i = 0; i < microIds.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("uuid", "0");
                        jsonObject.put("major", "0");
                        jsonObject.put("minor", "0");
                        jsonObject.put("beaconid", microIds.get(i));
                        microlocationArray.put(jsonObject);
                    }

                }
                // Re-parsing the Gson output lets the extra keys be added without changing the
                // request entity classes.
                mJsonObj = new JSONObject(request);
                mJsonObj.put("GeoFenceData", geolocationArray);
                mJsonObj.put("MicroFenceData", microlocationArray);

                GeoMicroStatusEntity geoMicroStatusEntity = Utils.getGeoMicroStatus(mContext);
                mJsonObj.put("IsBluetoothEnabled", geoMicroStatusEntity.isBluetoothEnabled());
                mJsonObj.put("IsLocationEnabled", geoMicroStatusEntity.isLocationEnabled());
                mJsonObj.put("IsLocationPermissionEnabled", geoMicroStatusEntity.isLocationPermissionEnabled());
                request = mJsonObj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PromoLogUtils.getInstance().printLog("Identifier CallBack: ", identifier);
            CasinoPromotionManager.getInstance().postHtmlDataToServer(mContext, url, request, new PostDataCallback<String>() {
                @Override
                public void onError(final NetError promotionError) {
                    // Failures reach the host first, then the page gets an empty response for the
                    // same identifier so it is not left waiting.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (promoWebViewCallback != null) {
                                promoWebViewCallback.onError(promotionError);
                            }
                            postDataToHTML("", identifier);
                        }
                    });
                }

                @Override
                public void onSuccess(final NetResponse<String> response) {
                    // A successful HTTP reply still goes through BaseResponse. A true result is
                    // forwarded to the page unchanged. Error codes 1 and 403 go only to the host,
                    // and the page gets no reply. Any other error code is forwarded as the raw
                    // response, and so is a null parse after the host is told.
                    try {
                        Gson gson = new Gson();
                        Type responseType = new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                        BaseResponse<Object> baseResponse = gson.fromJson(response.getResponse(), responseType);
                        if (baseResponse != null) {
                            if (baseResponse.isResult()) {
                                postDataToHTML(response.getResponse(), identifier);
                            } else {
                                int errorCode = baseResponse.getErrorCode();
                                // For example, an error code of 403 produces a NetError carrying
                                // the server message and code 403, and postDataToHTML is not
                                // called for this identifier.
                                if (1 == errorCode || 403 == errorCode) {
                                    PromoLogUtils.getInstance().printLog(0, LOG_TAG, "postserviceresult called errorCode : " + errorCode + " Message: " + baseResponse.getErrorMessage());
                                    if (promoWebViewCallback != null) {
                                        final NetError promotionError = new NetError(baseResponse.getErrorMessage());
                                        promotionError.setErrorCode(errorCode);
                                        promoWebViewCallback.onError(promotionError);
                                    }
                                } else {
                                    postDataToHTML(response.getResponse(), identifier);
                                }
                            }
                        } else {
                            if (promoWebViewCallback != null) {
                                NetError netError = new NetError("Postserviceresult is getting null");
                                netError.setErrorCode(-123456);
                                promoWebViewCallback.onError(netError);
                            }
                            postDataToHTML(response.getResponse(), identifier);
                        }
                    } catch (JsonSyntaxException e) {
                        // Unparseable JSON is reported to the host with code -123456 and the page
                        // receives an empty response.
                        e.printStackTrace();
                        PromoLogUtils.getInstance().printLog(0, LOG_TAG, "postserviceresult called Message: " + e.getMessage());
                        if (promoWebViewCallback != null) {
                            NetError netError = new NetError(e.getMessage());
                            netError.setErrorCode(-123456);
                            promoWebViewCallback.onError(netError);
                        }
                        postDataToHTML("", identifier);
                    }
                }
            });
        }

        /**
         * Page entry for an event log request; the second and third arguments become the event
         * name and value.
         */
        @JavascriptInterface
        public void dcba(String identifier, String json, String customJson) {
            callLogging(identifier, json, customJson);
        }

        @JavascriptInterface
        public void efgh(String valueAsJSONSting) {
            callGetPrizes(valueAsJSONSting);
        }

        @JavascriptInterface
        public void ijkl(String valueAsJSONSting) {
            callGetEligiblePrizes(valueAsJSONSting);
        }

        /**
         * The page calls this when ready; the posted work finishes the progress bar and cancels
         * the timeout so onTimeOutError cannot fire afterwards.
         */
        @JavascriptInterface
        public void loadgame() {
            handler.post(new Runnable() {
                public void run() {
                    promotionWebView.hideProgressBar();
                    promotionWebView.cancelTimeOutTimer();
                    PromoLogUtils.getInstance().printLog(LOG_TAG, LOG_TAG + " loadgame: " + (System.currentTimeMillis() - startTime));
                }
            });
        }

        /**
         * Two overloads share this name; the shorter one sends no coupon.
         */
        @JavascriptInterface
        public void mnop(String identifier, boolean isWon, String value) {
            callParticipate(identifier, isWon, value, null);
        }

        @JavascriptInterface
        public void mnop(String identifier, boolean isWon, String prizeIdentity, String coupon) {
            callParticipate(identifier, isWon, prizeIdentity, coupon);
        }

        @JavascriptInterface
        public void onAlert(final String content, final String title) {
            handler.post(new Runnable() {
                public void run() {
                    if (promoWebViewCallback != null) {
                        promoWebViewCallback.onAlert(content, title);
                    }
                }
            });
        }

        /**
         * Ignores back requests within 1000 ms of the last one that went through. With calls at
         * 5000 and 5600 ms, the second is dropped; a call at 6100 ms passes. Only calls that pass
         * update the stamp.
         */
        @JavascriptInterface
        public void onBack() {
            handler.post(new Runnable() {
                public void run() {
                    if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000)
                        return;

                    if (promoWebViewCallback != null) {
                        promoWebViewCallback.onBack();
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                }
            });
        }

        /**
         * Runs on the bridge thread without posting. When offline it reports the standard internet
         * error whatever isValid says; when online it reports the page's code and message only if
         * isValid is true.
         */
        @JavascriptInterface
        public void onInternetIssue(int errorCode, String errorMessage, boolean isValid) {
            if (promoWebViewCallback == null) {
                return;
            }
            if (!NetworkUtility.isNetworkAvailable(mContext)) {
                NetError error = AppConstants.getInternetError();
                promoWebViewCallback.onError(error);
            } else if (isValid) {
                NetError promotionError = new NetError(errorMessage);
                promotionError.setErrorCode(errorCode);
                promoWebViewCallback.onError(promotionError);
            }
        }

        @JavascriptInterface
        public void pqrs(String identifier) {
            callDrawingStatus(identifier);
        }

        @JavascriptInterface
        public void qrst(String identifier, String drawingId, boolean deductPoints) {
            callDrawingDeductPoints(identifier, drawingId, deductPoints);
        }

        /**
         * The seasons request methods carry no JavascriptInterface annotation, so the page reaches
         * them only through wxyz, xyza, yzab and zabc below.
         */
        public void seasonParticipateInPromotion(String identifier, String picksNumber) {
            final String url = baseURL.concat("seasons/SeasonParticipateInPromotion");
            SeasonsParticipateInPromoReq promoReq = new SeasonsParticipateInPromoReq(userId, promotionQuery.getPkmsId(), picksNumber, siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(promoReq);
            postDataToServer(url, requestJson, identifier);
        }

        public void seasonsGetGames(String identifier, String totalPicks) {
            final String url = baseURL.concat("seasons/GetGames");
            GetSeasonsGamesReq promoReq = new GetSeasonsGamesReq(userId, promotionQuery.getPkmsId(), totalPicks, siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(promoReq);
            postDataToServer(url, requestJson, identifier);
        }

        public void seasonsGetPeriods(String identifier, String SeasonId) {
            final String url = baseURL.concat("seasons/GetPeriods");
            GetSeasonsPeriodsReq promoReq = new GetSeasonsPeriodsReq(userId, promotionQuery.getPkmsId(), SeasonId, siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(promoReq);
            postDataToServer(url, requestJson, identifier);
        }

        public void seasonsSavePicks(String identifier, String pick) {
            final String url = baseURL.concat("seasons/SavePicks");
            SeasonsSavepicksReq promoReq = new SeasonsSavepicksReq(userId, promotionQuery.getPkmsId(), pick, siteId, playerId, promotionId, baseRequest);
            String requestJson = new Gson().toJson(promoReq);
            postDataToServer(url, requestJson, identifier);
        }

        @JavascriptInterface
        public void tuvw(String identifier) {
            callPromoStatus(identifier);
        }

        @JavascriptInterface
        public void uvwx(String identifier) {
            callDrawingParticipate(identifier);
        }

        /**
         * Page entry for the seasons period lookup, passing the page's season id through
         * unchanged.
         */
        @JavascriptInterface
        public void wxyz(String identifier, String SeasonsId) {
            seasonsGetPeriods(identifier, SeasonsId);
        }

        @JavascriptInterface
        public void xyza(String identifier, String totalpicks) {
            seasonsGetGames(identifier, totalpicks);
        }

        @JavascriptInterface
        public void yzab(String identifier, String pick) {
            seasonsSavePicks(identifier, pick);
        }

        @JavascriptInterface
        public void zabc(String identifier, String value) {
            seasonParticipateInPromotion(identifier, value);
        }
    }
}
