/*
 * Shows one promotion full screen in a PromotionWebView and closes itself once the user leaves it.
 * BaseActivity.onCreate sets the layout, which calls initViews; initViews makes this activity the
 * web view's callback and runs prepareLayout, which gathers player, site, geofence and beacon data
 * and starts playback. The web view reports failures through onError and onTimeOutError. These
 * show dialogs whose retry button reruns prepareLayout and whose cancel button finishes the
 * activity. onStop blanks the web view and sets wasStopped, so the next onResume finishes the
 * activity; onBack and onResume share lastBackPressTime, so two finish calls within a second
 * collapse into one.
 */
package com.ixremex.johnnyzcasino.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.WindowManager;

import com.calsarel.beaconmodule.manager.CasinoBeaconManager;
import com.calsarel.clubz.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixremex.geofencelibrary.managers.CasinoGeoFenceManager;
import com.ixremex.johnnyzcasino.config.AppConfig;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.ImageLoader;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.promotionlibrary.interfaces.PromoWebViewCallback;
import com.ixremex.promotionlibrary.manager.CasinoPromotionManager;
import com.ixremex.promotionlibrary.manager.PromotionWebView;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.sitelibrary.utility.Utils;
import com.ixremex.userlibrary.CasinoUserManager;

import java.util.Date;

public class PromoWebViewActivity extends BaseActivity
        implements PromoWebViewCallback {
    private static final String TAG = PromoWebViewActivity.class.getSimpleName();

    private PromotionWebView promotionWebView;
    private long promotionId;

    /**
     * The one retry/cancel dialog currently tracked; showDialog dismisses it before replacing it,
     * whatever error produced it.
     */
    private ConfirmationDialog progressDialog;

    /**
     * Set in onStop and never cleared, so any resume after a stop ends the activity.
     */
    private boolean wasStopped = false;

    /**
     * Elapsed-realtime stamp of the last finish from onBack or onResume; starting at zero lets the
     * first call through.
     */
    private long lastBackPressTime = 0;
    private final static long PRESSED_TIME_DELAY = 1000;
    /**
     * Passed to playPromotion as its last argument.
     */
    private static final long TIME_OUT_REPOST = 50000;

    /**
     * prepareLayout reads the ID back under the same "promotion_id" key and falls back to -1 when
     * the extra is missing.
     */
    public static Intent createIntent(Context context, long promotionId) {
        Intent intent = new Intent(context, PromoWebViewActivity.class);
        intent.putExtra("promotion_id", promotionId);
        return intent;
    }

    /**
     * Codes 1 and 403 build a SimpleDialog that falls through to show() at the end. Codes 1001 and
     * -123456 open a retry dialog through showDialog and return early. Any other code returns with
     * nothing shown.
     */
    private void handleNetError(final NetError error) {
        // Handle error
        if (isDestroyed()) {
            // A dialog cannot be shown on a destroyed activity's window, so errors arriving after
            // teardown are dropped.
            return;
        }

        SimpleDialog dialog = null;

        if (error.getErrorCode() == 1) {
            MobileMessage message = CasinoSiteManager.getInstance()
                    .getMobileMessage(getString(R.string.message_invalid_user),
                            getString(R.string.you_are_logout_please_login_again),
                            getString(R.string.dialog_title_default),
                            siteId);
            dialog = new SimpleDialog(this, message.getTitle(),
                    message.getMessage(),
                    getString(R.string.ok));
            dialog.setListener(new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    // Clears the user data first, then sends the user to the login screen.
                    NetworkUtils.clearUserData(PromoWebViewActivity.this);
                    NetworkUtils.navigateToLogin(PromoWebViewActivity.this);
                }

            });
        } else if (error.getErrorCode() == 403) {
            MobileMessage message = CasinoSiteManager.getInstance()
                    .getMobileMessage(getString(R.string.message_unregistered_user),
                            getString(R.string.you_are_logout_please_login_again),
                            getString(R.string.dialog_title_default),
                            siteId);
            dialog = new SimpleDialog(this, message.getTitle(),
                    message.getMessage(),
                    getString(R.string.ok));
            dialog.setListener(new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    NetworkUtils.handleUnregisteredUser(PromoWebViewActivity.this);
                }

            });
        } else if (error.getErrorCode() == 1001) {
            showNoInternetDialog(context, siteId, new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    // Retry replays only when the network is back and the web view still exists;
                    // offline, it re-enters handleNetError with the same error, which reopens the
                    // no-internet dialog.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (promotionWebView != null) {
                            prepareLayout();
                        }
                    } else {
                        handleNetError(error);
                    }
                }

                @Override
                public void onNegativeClick() {
                    finish();
                }
            });

            // Returns because showNoInternetDialog already showed its dialog; falling through
            // would call show() on the still-null dialog.
            return;
        } else if (error.getErrorCode() == -123456) {
            showSomethingWrongDialog(context, siteId, new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (promotionWebView != null) {
                            prepareLayout();
                        }
                    } else {
                        handleNetError(error);
                    }
                }

                @Override
                public void onNegativeClick() {
                    finish();
                }
            });

            return;
        } else {
            // Unhandled codes leave dialog null, so this return keeps dialog.show() from throwing.
            return;
        }
        dialog.show();
    }

    /**
     * Method to initialize views. WebView is initialized with basic data.
     */
    @Override
    public void initViews() {
        // initViews runs from BaseActivity.setContentView, so the view already exists; the
        // callback is set before prepareLayout starts playback so failures reach onError.
        promotionWebView = (PromotionWebView) findViewById(R.id.promotionWebView);
        promotionWebView.setPromoWebViewCallback(this);
        promotionWebView.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.promo_progress));
        prepareLayout();


        // Tracked once per view setup; retries go through prepareLayout and don't track the screen
        // again.
        AnalyticsTracker.trackScreen(this, "Promotion Play");
    }

    /**
     * Prepare Layout initial data
     */
    private void prepareLayout() {
        // Rerun by every retry, so each call rereads the intent extra and the current site and
        // replays the promotion from scratch.
        if (getIntent() != null) {
            promotionId = getIntent().getLongExtra("promotion_id", -1);

            // Get Player Id
            int selectedSiteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(context);
            // The site is read again here rather than taken from the siteId field cached in
            // onCreate, so playback uses whichever site is selected now.
            String playerId = CasinoUserManager.getInstance().getPlayerData(context, selectedSiteId).getPlayerId();
            String bpmUserId = CasinoUserManager.getInstance().getUserId(context);
            String bgImageUrl = CasinoPromotionManager.getPromotionBGImageUrl(promotionId);

            // The background image loads only when Utils.isValueNull rejects the URL, showing the
            // black placeholder meanwhile and using Glide's RESOURCE disk-cache strategy.
            if (!Utils.isValueNull(bgImageUrl)) {
                ImageLoader.with(context).load(bgImageUrl)
                        .placeholder(R.drawable.promo_web_placeholder_black)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(promotionWebView.getBackgroundImageView());
            }

            Log.i(TAG, "Webview Loaded At : " + new Date().toString());
            BaseRequest request = RequestFactory.createDefaultRequest();
            // Geofence and beacon IDs are those reported with status true for the selected site,
            // and the request comes fresh from RequestFactory on each call.
            promotionWebView.playPromotion(AppConfig.appId,
                    request,
                    promotionId,
                    playerId,
                    selectedSiteId,
                    bpmUserId,
                    CasinoGeoFenceManager.getInstance().getGeoFenceIdsByStatus(true, selectedSiteId),
                    CasinoBeaconManager.getInstance().getBeaconIdsByStatus(true, selectedSiteId),
                    TIME_OUT_REPOST);
        }
    }

    /**
     * Method to set the content view.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_promo_web_view;
    }

    @Override
    public void onContentReady() {
    }

    /**
     * Method to handle web view call back.
     */
    @Override
    public void onBack() {
        //To prevent multiple backpress
        if ((SystemClock.elapsedRealtime() - lastBackPressTime) < PRESSED_TIME_DELAY) {
            return;
        }
        // The stamp is taken after finish; a second call within PRESSED_TIME_DELAY returns early,
        // e.g. calls at 5000 ms and 5600 ms finish only once.
        this.finish();
        lastBackPressTime = SystemClock.elapsedRealtime();
    }

    /**
     * Method to handle web activity life cycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate because BaseActivity.onCreate sets the
        // content view and starts playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (promotionWebView != null) {
            // Nulling the field makes the retry listeners' null checks skip prepareLayout once the
            // web view is torn down.
            promotionWebView.destroyWebView();
            promotionWebView = null;
        }
    }

    /**
     * Method to handle web activity life cycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // After a stop the promotion isn't reloaded; the activity finishes instead, unless onBack
        // finished it less than a second ago.
        if (wasStopped) {
            //To prevent multiple backpress
            if ((SystemClock.elapsedRealtime() - lastBackPressTime) < PRESSED_TIME_DELAY) {
                return;
            }

            finish();
            lastBackPressTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (promotionWebView != null) {
            // The page is replaced via loadWebViewBlank, and onResume finishes the activity rather
            // than reloading the promotion.
            promotionWebView.loadWebViewBlank();
        }
    }

    /**
     * Method to handle network error ui changes.
     */
    @Override
    public void onError(NetError error) {
        handleNetError(error);
    }

    @Override
    public void onAlert(String title, String message) {
        // Do nothing.
    }

    /**
     * Method to show dialog with try again and cancel functionality.
     */
    public void showDialog(Context context, String title, String message, String retryTitle, String cancelTitle,
                           ConfirmationDialog.ConfirmationListener listener) {
        // Only one retry dialog is kept; an earlier one is dismissed before the field is
        // overwritten.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ConfirmationDialog(context, title, message);
        progressDialog.setPositiveText(retryTitle);
        progressDialog.setNegativeText(cancelTitle);
        progressDialog.setListener(listener);
        // Not cancelable, so the listener's retry or cancel button is the intended way out.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Method to show dialog when no internet is available.
     */
    public void showNoInternetDialog(Context context, int siteId, ConfirmationDialog.ConfirmationListener listener) {
        // Resolves the site's wording from the three resource strings and siteId, then reuses
        // showDialog with retry and cancel labels.
        MobileMessage message = CasinoSiteManager.getInstance()
                .getMobileMessage(context.getString(R.string.message_internet_not_available),
                        context.getString(R.string.msg_internet_not_available),
                        context.getString(R.string.dialog_title_default),
                        siteId);
        showDialog(context, message.getTitle(), message.getMessage(), context.getString(R.string.retry),
                context.getString(R.string.cancel), listener);
    }

    /**
     * Method to show dialog when something went wrong.
     */
    public void showSomethingWrongDialog(Context context, int siteId, ConfirmationDialog.ConfirmationListener listener) {
        // Same flow as showNoInternetDialog, with the something-went-wrong strings.
        MobileMessage message = CasinoSiteManager.getInstance()
                .getMobileMessage(context.getString(R.string.message_something_went_wrong),
                        context.getString(R.string.msg_something_went_wrong),
                        context.getString(R.string.dialog_title_default),
                        siteId);
        showDialog(context, message.getTitle(), message.getMessage(), context.getString(R.string.retry),
                context.getString(R.string.cancel), listener);
    }

    @Override
    public void onTimeOutError() {
        MobileMessage message;
        // The timeout wording is used when the network is up, the no-internet wording when it is
        // down.
        if (NetworkUtils.isNetworkAvailable(context)) {
            message = CasinoSiteManager.getInstance()
                    .getMobileMessage(getString(R.string.message_promotion_play_timeout),
                            getString(R.string.msg_promotion_play_timeout),
                            getString(R.string.dialog_title_default),
                            siteId);
        } else {
            message = CasinoSiteManager.getInstance()
                    .getMobileMessage(getString(R.string.message_internet_not_available),
                            getString(R.string.msg_internet_not_available),
                            getString(R.string.dialog_title_default),
                            siteId);
        }

        showDialog(context, message.getTitle(),
                message.getMessage(),
                getString(R.string.retry),
                getString(R.string.cancel),
                new ConfirmationDialog.ConfirmationListener() {
                    @Override
                    public void onPositiveClick() {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            if (promotionWebView != null) {
                                prepareLayout();
                            }
                        } else {
                            // Still offline: re-enters onTimeOutError, which now picks the
                            // no-internet wording and replaces this dialog.
                            onTimeOutError();
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        finish();
                    }
                });
    }
}
