/*
 * Shows the web page named by a menu entity inside a WebView and switches the screen between a
 * progress bar, the page and an error layout. getInstance stores the entity in the arguments, and
 * onCreate reads it back along with its title. initView binds the views. onActivityCreated then
 * runs initWebview, which installs the clients and settings and starts the first load through
 * loadDataOnWebView and loadUrlInWebView. loadUrlInWebView records rootUrl, which the error
 * callbacks use to tell main-page failures from sub-resource failures. Pages that open a new
 * window are not shown here; their URL is passed to DashboardActivity.showUrlScreen as a new
 * entity, with mLastClickTime limiting how often that can happen.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;

public class DynamicScreenURLFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag used for the SSL message and for tel: links with no handling app.
     */
    private final String TAG = "DynamicScreenURLFragment";

    /**
     * Set in onCreate from the "dynamicMenuEntity" argument; loadDataOnWebView reads its URL, so
     * the fragment must be created through getInstance with a non-null entity.
     */
    private DynamicMenuEntity dynamicMenuEntity;
    /**
     * Shown in the screen header and copied into every entity built for a popup URL; it stays
     * empty if the arguments hold no entity.
     */
    private String title = "";
    /**
     * The last URL passed to loadUrlInWebView; onReceivedError compares each failing URL with it,
     * ignoring case.
     */
    private String rootUrl = "";
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Set in onAttach; it is later cast to DashboardActivity, so the host activity must be of that
     * type.
     */
    private Activity mActivity;
    /**
     * Delay in milliseconds before a popup URL is handed to the dashboard.
     */
    private static final int SCREEN_NAV_DELAY = 50;
    private TextView txtError;
    private RelativeLayout layoutError = null;
    private ImageView ivRetry;
    /**
     * elapsedRealtime of the last popup navigation that was rerouted; it starts at 0, so the first
     * one passes the 1000 ms check.
     */
    private long mLastClickTime;

    /**
     * Hides both the spinner and the error layout but leaves the WebView as it is; the isAdded
     * guard covers WebView callbacks that arrive after the fragment is detached.
     */
    private void dismissProgressBar() {
        if (!isAdded()) {
            return;
        }

        progressBar.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
    }

    /**
     * Hides the page and the spinner before showing the message, so only the error layout stays on
     * screen.
     */
    private void displayError(String message) {
        if (!isAdded()) {
            return;
        }

        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        txtError.setText(message);
        layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the WebView visible again, undoing displayError, so a retry shows the page in place of
     * the error layout.
     */
    private void displayProgressBar() {
        if (!isAdded()) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
    }

    /**
     * Uses the same key that onCreate reads, so the two must stay in step.
     */
    public static DynamicScreenURLFragment getInstance(DynamicMenuEntity dynamicMenuEntity) {
        DynamicScreenURLFragment mFragment = new DynamicScreenURLFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("dynamicMenuEntity", dynamicMenuEntity);
        mFragment.setArguments(bundle);

        return mFragment;
    }

    /**
     * Replaces whatever the WebView is showing, such as its own error page, with an empty
     * document.
     */
    private void hideErrorPage(WebView webView) {
        String unencodedHtml = "<html></html>";

        webView.loadData(unencodedHtml, "text/html", null);
    }

    /**
     * The clients and settings are all set before loadDataOnWebView runs, so the first load
     * already uses them. webView is used directly here, so initView must have bound it before
     * onActivityCreated.
     */
    private void initWebview() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // This view is never added to a layout; it exists only to receive the popup's
                // first navigation.
                WebView newWebView = new WebView(getContext());
                // The WebView multi-window handshake: the new view goes into the transport from
                // resultMsg, and sendToTarget hands it back so the popup loads into it.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                        // The popup view only carries the URL, so it is released once this
                        // callback has returned.
                        destroyPopup(view);

                        // A second navigation within 1000 ms of the last one is not rerouted. For
                        // example, clicks at 5000 ms and 5600 ms are 600 ms apart, so the second
                        // one is dropped.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return true;
                        }

                        mLastClickTime = SystemClock.elapsedRealtime();

                        // mailto: and tel: links open external apps and never reach the dashboard;
                        // both still update mLastClickTime first.
                        if (url.startsWith("mailto:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                startActivity(intent);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(mActivity, getString(R.string.no_email_client_found), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        } else if (url.startsWith("tel:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Logger.getInstance().log(TAG, "No app found for " + url);
                            }
                            return true;
                        }

                        // A Handler built with no argument uses the current thread's looper, so
                        // showUrlScreen runs on the thread that delivered this callback, 50 ms
                        // later.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // The new entity is built with this screen's title, type "URL" and
                                // the inner-HTML flag set.
                                DynamicMenuEntity dynamicMenuEntity = new DynamicMenuEntity();
                                dynamicMenuEntity.setTitle(title);
                                dynamicMenuEntity.setInnerHTML(true);
                                dynamicMenuEntity.setType("URL");
                                dynamicMenuEntity.setURL(url);
                                ((DashboardActivity) mActivity).showUrlScreen(dynamicMenuEntity, 2);

                            }
                        }, SCREEN_NAV_DELAY);

                        // Returning true keeps the popup view from loading the URL itself.
                        return true;
                    }
                });
                // Returning true tells the WebView that a new window was supplied through the
                // transport.
                return true;
            }

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!isAdded()) {
                    return;
                }

                Logger.getInstance().log("@@@", "onPageFinished url :: " + url);
                progressBar.setVisibility(View.GONE);
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity)).getMessage());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /* Show the invalid URL screen. */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (!isAdded()) {
                    return;
                }

                Logger.getInstance().log("@@@", "onReceivedError errorCode :: " + errorCode + ", description :: " + description + ", failingUrl :: " + failingUrl + ", rootUrl :: " + rootUrl);
                // When the network is up, a failure whose URL differs from rootUrl, such as an
                // image on the page, returns here with the page still shown. A failure of rootUrl
                // itself stops loading, clears history and blanks the view before showing the
                // error. When the network is down, every failure shows the error.
                dismissProgressBar();
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    if (!rootUrl.equalsIgnoreCase(failingUrl)) {
                        return;
                    } else {
                        webView.stopLoading();
                        webView.clearHistory();
                        hideErrorPage(view);
                    }
                }

                displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity)).getMessage());
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                String message = "SSL Certificate error.";

                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }

                message += " Do you want to continue anyway?";
                // Logging happens before the isAdded check, so the message is recorded even when
                // the fragment is detached.
                Logger.getInstance().log(TAG, message);

                if (!isAdded()) {
                    return;
                }

                dismissProgressBar();
                displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity)).getMessage());
                // The default WebViewClient implementation cancels the request through the
                // handler, so the page is not loaded.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mActivity, getString(R.string.no_email_client_found), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.getInstance().log(TAG, "No app found for " + url);
                    }
                    return true;
                } else {
                    // While offline, returning true blocks the navigation and shows the error.
                    // While online, super returns false, so the WebView loads the URL itself.
                    if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity)).getMessage());
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // These settings, together with setSupportMultipleWindows(true), let the WebView call
        // onCreateWindow above; without them popups would not reach that callback.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setEnableSmoothTransition(true);

        // This overrides the software layer that initView set, so on KitKat and later the hardware
        // layer wins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAppCacheEnabled(true);

        loadDataOnWebView();
    }

    /**
     * Runs from initWebview and from the retry button. When offline it shows the error without
     * touching rootUrl.
     */
    private void loadDataOnWebView() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            loadUrlInWebView(dynamicMenuEntity.getURL());
        } else {
            if (isAdded()) {
                dismissProgressBar();
                displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity)).getMessage());
            }
        }
    }

    /**
     * rootUrl is set before loading so that error callbacks for this load compare against the
     * right URL.
     */
    private void loadUrlInWebView(String urlToLoad) {
        displayProgressBar();
        rootUrl = urlToLoad;

        // Only on Android O and later is the network checked again here; on older versions the URL
        // is loaded regardless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                dismissProgressBar();
                displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mActivity)).getMessage());
                return;
            }
        }

        webView.loadUrl(urlToLoad);
    }

    /**
     * Reports whether the WebView has earlier history entries; like goBack, it requires webView to
     * be bound.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public String getFragmentTitle() {
        return title;
    }

    public void goBack() {
        webView.goBack();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The background resource is chosen from the selected site id.
        RelativeLayout rlMainLay = mView.findViewById(R.id.rlFragmentMain);
        int backgrnd = NetworkUtils.getBackgroundResource(mContext, selectedSiteId);
        rlMainLay.setBackgroundResource(backgrnd);

        webView = view.findViewById(R.id.webView);
        txtError = view.findViewById(R.id.txtError);
        TextView txtScreenTitle = view.findViewById(R.id.txtScreenTitle);
        txtScreenTitle.setText(title);
        ivRetry = view.findViewById(R.id.ivRetry);
        ivRetry.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        progressBar = view.findViewById(R.id.progressBar);
        layoutError = view.findViewById(R.id.layoutError);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // A software layer is set here; initWebview runs later and may replace it.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.getInstance().log(TAG, "onActivityCreated");
        initWebview();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity without a check.
        mActivity = (Activity) context;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ivRetry) {
            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                loadDataOnWebView();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // title keeps its empty default if there are no arguments or the entity is null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dynamicMenuEntity = (DynamicMenuEntity) bundle.getSerializable("dynamicMenuEntity");

            if (dynamicMenuEntity != null) {
                title = dynamicMenuEntity.getTitle();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment whose view was never bound. stopLoading runs before
        // destroy so the current load ends first.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes, it asks the dashboard to show its slider button.
        super.onResume();
        ((DashboardActivity) mActivity).showSliderButton();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unlike canGoBack and goBack, this method does nothing when the WebView is not bound.
     */
    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_dynamic_url_screen;
    }

    /**
     * Left empty; switching casinos does not affect this screen.
     */
    @Override
    public void setCurrentCasino() {

    }

    @Override
    public void setListeners() {
        ivRetry.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
