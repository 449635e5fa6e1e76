/*
 * Shows one menu entry's content in a WebView, either a web URL or a downloaded HTML package
 * opened as a local file URL with user, site and player query parameters, and lets its pages drive
 * the app through a JavaScript bridge. initView finds the views and calls initWebview, which
 * installs the clients and the bridge and then starts loadDataOnWebView. loadUrlInWebView records
 * rootUrl and onPageStarted records currentPageUrl. Every non-empty bridge method first compares
 * the two through isTrustedPage, and most then drop calls made within one second of mLastClickTime
 * before posting work to mHandler. Page service calls run through postHtmlDataToServer, whose
 * errors become dialogs in manageErrorCode.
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
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.dialog.AccountUpdateDialog;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.listeners.RefreshListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DateUtil;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.NetResponse;
import com.ixremex.networkinterface.interfaces.NetworkCallback;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.interfaces.FileDownloadCallback;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicScreenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag used by the SSL error handler.
     */
    private final String TAG = DynamicScreenFragment.class.getSimpleName();
    /**
     * Request tag given to the package download and cancelled under the same string in onStop, so
     * the two places must keep using this one constant.
     */
    private static final String DOWNLOAD_HTML_PACKAGE_TAG = "downloadHtmlPackageTag";

    /**
     * Argument key written by getInstance and read back in onCreate; the other two argument keys
     * are plain literals that must match in the same way.
     */
    private static final String IS_ZOOM = "isZoom";
    /**
     * Delay in milliseconds for every mHandler.postDelayed call made from the popup client and the
     * bridge.
     */
    private static final int SCREEN_NAV_DELAY = 50;

    private WebView webView;
    private DynamicMenuEntity dynamicMenuEntity;

    private TextView txtError;
    private ImageView ivRetry;
    private ProgressBar progressBar;
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted tap, shared by the popup client
     * and the bridge methods. A call within 1000 ms is dropped: with a last tap at 5000, a call at
     * 5600 gives 600 and is ignored, while one at 6100 gives 1100 and is accepted.
     */
    private long mLastClickTime;
    /**
     * Built in onCreate with the no-argument constructor, so it posts to the looper of the thread
     * running onCreate, the main thread. Bridge methods run on a WebView thread and use it to move
     * their UI work onto the main thread.
     */
    private Handler mHandler;
    /**
     * Set true by the account update dialog's refresh; onResume consumes it through reloadFragment
     * to reload once more.
     */
    private boolean isFromNative = false;
    /**
     * Analytics screen name resolved in onCreate; also returned as the fragment title and passed
     * along to every page opened from here.
     */
    private String gaScreenName = "";

    /**
     * Last URL handed to loadUrlInWebView; onReceivedError compares failing URLs with it and
     * isTrustedPage takes its scheme and host.
     */
    private String rootUrl = "";
    /**
     * Written on the UI thread in onPageStarted and read on the bridge thread in isTrustedPage,
     * hence volatile. While still empty, Uri.parse gives no scheme or host, so bridge calls are
     * rejected.
     */
    private volatile String currentPageUrl = "";
    private boolean isZoomEnable = false;

    /**
     * Base percentage for the initial scale, multiplied by the current WebView scale when zoom is
     * on; with a scale of 1.5 this gives 120.
     */
    private static int zoomLevel = 80;


    /**
     * Packs the entity, the analytics path and the zoom flag into the arguments bundle; onCreate
     * reads them back under the same three keys.
     */
    public static DynamicScreenFragment getInstance(DynamicMenuEntity dynamicMenuEntity, String menuTitlePath, boolean isZoom) {
        DynamicScreenFragment dynamicScreenFragment = new DynamicScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("next_screen", dynamicMenuEntity);
        bundle.putString("ga_screen_path", menuTitlePath);
        bundle.putBoolean(IS_ZOOM, isZoom);
        dynamicScreenFragment.setArguments(bundle);
        return dynamicScreenFragment;
    }


    /**
     * Views must be found before initWebview runs, because initWebview also starts the first load,
     * whose callbacks touch the spinner, error text and retry icon.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {

        webView = view.findViewById(R.id.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);

        txtError = view.findViewById(R.id.txtError);

        TextView txtScreenTitle = view.findViewById(R.id.txtScreenTitle);
        txtScreenTitle.setText(dynamicMenuEntity.getTitle());

        ivRetry = view.findViewById(R.id.ivRetry);
        ivRetry.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        progressBar = view.findViewById(R.id.progressBar);


        // Only an entity of type URL whose URL matches Patterns.WEB_URL gets a white background;
        // any other entity keeps the transparent one, so the layout behind shows through pages
        // that paint no background.
        if (dynamicMenuEntity != null &&
                dynamicMenuEntity.getType() != null &&
                dynamicMenuEntity.getType().equalsIgnoreCase("URL")
                && Patterns.WEB_URL.matcher(dynamicMenuEntity.getURL()).matches()) {
            webView.setBackgroundColor(Color.WHITE);
        } else {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Configures the clients and bridge and then starts loading; the screen is tracked only
        // after that call returns.
        initWebview();

        AnalyticsTracker.trackScreen(mContext, gaScreenName);
    }

    @Override
    public String getFragmentTitle() {
        return gaScreenName;
    }

    @Override
    public void setListeners() {

        ivRetry.setOnClickListener(this);
    }

    /**
     * Answers from the WebView's own history; together with goBack it lets a caller step back
     * through pages before leaving this screen.
     */
    public boolean canGoBack() {

        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * Empty override; changing the selected site does nothing on this screen.
     */
    @Override
    public void setCurrentCasino() {

    }


    @Override
    public void setUserVisibleHint(boolean visible) {

        super.setUserVisibleHint(visible);
    }

    @Override
    public int setContentView() {

        return R.layout.fragment_dynamic_screen;
    }

    /**
     * Getter and setter for the one-shot reload flag consumed by reloadFragment.
     */
    public boolean isFromNative() {
        return isFromNative;
    }

    public void setFromNative(boolean fromNative) {
        isFromNative = fromNative;
    }

    /**
     * Keeps the context as the activity used for dialogs and intents; a context that is not an
     * Activity makes this cast throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;

    }

    /**
     * Creates mHandler and reads the arguments before any view exists; a missing bundle leaves
     * zoom off, the entity null and the screen name empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mHandler = new Handler();

        if (bundle != null) {

            // Bundle.getBoolean gives false when the key is absent, so zoom stays off for
            // fragments not made by getInstance.
            isZoomEnable = bundle.getBoolean(IS_ZOOM);
            dynamicMenuEntity = (DynamicMenuEntity) bundle.getSerializable("next_screen");
            // Falls back to an empty path, which AnalyticsTracker then turns into the final screen
            // name using the entity.
            gaScreenName = bundle.getString("ga_screen_path", "");
            gaScreenName = AnalyticsTracker.getScreenName(mContext, dynamicMenuEntity, gaScreenName);
        }

    }

    /**
     * The WebView is not reloaded on every resume, only after a native screen or dialog has set
     * the isFromNative flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        reloadFragment();
    }

    /**
     * Stops any load in progress and releases the WebView before the base class finishes
     * destroying the fragment.
     */
    @Override
    public void onDestroy() {

        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Clears the flag before reloading, so only the first resume after a native refresh reloads
     * the page.
     */
    private void reloadFragment() {
        if (isFromNative()) {
            setFromNative(false);
            reloadWebView();
        }
    }

    @Override
    public void onClick(View view) {
        // The retry icon runs the same choice as the first load, either the entity URL or a fresh
        // package download.
        switch (view.getId()) {

            case R.id.ivRetry:

                loadDataOnWebView();
                break;
        }
    }

    /**
     * Used to display progress bar till html file will load completely to webview
     */
    private void displayProgressBar() {

        // Callbacks can arrive after the fragment is detached; views and resources are touched
        // only while it is attached.
        if (!isAdded()) {
            return;
        }

        // Also makes the WebView visible again, undoing the GONE set by displayError after a
        // failure.
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        txtError.setVisibility(View.INVISIBLE);
        ivRetry.setVisibility(View.INVISIBLE);
    }

    /**
     * Used to dismiss progress bar after html file loaded to webview
     */
    private void dismissProgressBar() {

        if (!isAdded()) {
            return;
        }

        // Acts only while the spinner is showing. displayError already hides the spinner, so a
        // later onPageFinished leaves its error text and retry icon on screen.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);

            txtError.setVisibility(View.INVISIBLE);
            ivRetry.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Spinner only, for service calls: the page, the error text and the retry icon keep their
     * state while a request runs.
     */
    private void displayProgressBarForApi() {

        if (!isAdded()) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of displayProgressBarForApi; hides the spinner whether or not a page load is
     * still running.
     */
    private void dismissProgressDialogForApi() {

        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Used to load and display html content on web view
     */
    private void loadDataOnWebView() {

        // With no HTML package and the inner-HTML flag set, the entity URL is loaded directly;
        // entities made by loadNextPageWithZoom set that flag and a file URL. Every other
        // combination goes to downloadHtmlPackage.
        if (dynamicMenuEntity.getHTML() == null && dynamicMenuEntity.isInnerHTML()) {

            // An empty URL leaves the screen as it is, with no spinner and no error text.
            if (!DateUtil.isEmpty(dynamicMenuEntity.getURL())) {

                loadUrlInWebView(dynamicMenuEntity.getURL());
            }
        } else {
            downloadHtmlPackage();
        }
    }

    /**
     * Used to display error messages
     */

    private void displayError(String errorString) {

        // GONE takes the WebView out of the layout so the error text and retry icon take its
        // place; displayProgressBar restores it.
        if (!isAdded()) {
            return;
        }

        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);

        txtError.setText(errorString);
        txtError.setVisibility(View.VISIBLE);
        ivRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Used to load url in web view
     */
    private void loadUrlInWebView(String url) {

        // rootUrl is set before loadUrl so that onPageStarted, onReceivedError and isTrustedPage
        // already compare against the new root when the first callbacks fire.
        displayProgressBar();

        rootUrl = url;
        webView.loadUrl(url);
    }


    /**
     * Used to download html package to internal memory
     */
    private void downloadHtmlPackage() {

        // Also reached from the retry buttons of the network dialogs, which may fire after the
        // fragment has left.
        if (!isAdded()) {
            return;
        }

        displayProgressBar();

        // The callback receives the local directory of the package; success builds its index.html
        // file URL, appends the query and loads it.
        CasinoSiteManager.getInstance().
                downloadHtmlPackage(mActivity, dynamicMenuEntity.getHTML(), DOWNLOAD_HTML_PACKAGE_TAG, new FileDownloadCallback() {

                    @Override
                    public void onSuccess(String localPath) {

                        if (!isAdded()) {
                            return;
                        }

                        Logger.getInstance().log("@@@", "localPath :: " + localPath);
                        // An empty path is treated as a failed download and shown as the no-data
                        // error instead of loading.
                        if (!TextUtils.isEmpty(localPath)) {
                            String rooturl = getUrlOfHtmlPackage(localPath);
                            rooturl = getQueryUrl(rooturl);
                            loadUrlInWebView(rooturl);

                        } else {

                            // Looks up the message for the selected site with the string resources
                            // as arguments; only its message text is shown inline.
                            displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());
                        }
                    }

                    @Override
                    public void onError(NetError netError) {

                        if (!isAdded()) {
                            return;
                        }
                        // Shared error handling runs first, then this screen offers its own retry
                        // or cancel dialog for the same error.
                        NetworkUtils.handleNetError(mActivity, netError);

                        displayNetError(netError);

                    }
                });

    }

    /**
     * Error code 1001 gets the no-internet message and any other code the server-timeout message.
     * In both dialogs retry downloads the package again and cancel shows the inline error with the
     * retry icon.
     */
    private void displayNetError(NetError netError) {

        Logger.getInstance().log("@@@", "onError message :: " + netError.getMessage() +
                ", errorCode :: " + netError.getErrorCode() + ", errorBody :: " + netError.getErrorBody() +
                ", errorBody :: " + netError.getErrorDetail());

        String dialogTitle;
        String dialogMessage;
        String retryButtonText;
        String cancelButtonText;

        if (netError.getErrorCode() == 1001) {

            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available), getString(R.string.msg_internet_not_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            dialogTitle = mobileMessage.getTitle();
            dialogMessage = mobileMessage.getMessage();
            retryButtonText = getString(R.string.retry);
            cancelButtonText = getString(R.string.cancel);

            DialogUtils.showConfirmationDialog(mActivity, dialogTitle, dialogMessage, retryButtonText, cancelButtonText, new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {

                    // downloadHtmlPackage checks isAdded itself, so a retry tapped after the
                    // fragment left does nothing.
                    downloadHtmlPackage();

                }

                @Override
                public void onNegativeClick() {

                    if (!isAdded()) {
                        return;
                    }
                    displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available), getString(R.string.msg_internet_not_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());
                }
            });

        } else {

            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_server_timeout), getString(R.string.msg_server_connection_error), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            dialogTitle = mobileMessage.getTitle();
            dialogMessage = mobileMessage.getMessage();
            retryButtonText = getString(R.string.retry);
            cancelButtonText = getString(R.string.cancel);

            DialogUtils.showConfirmationDialog(mActivity, dialogTitle, dialogMessage, retryButtonText, cancelButtonText, new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {

                    downloadHtmlPackage();

                }

                @Override
                public void onNegativeClick() {

                    if (!isAdded()) {
                        return;
                    }

                    displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());
                }
            });
        }
    }

    /**
     * Used to create url of html package file
     */
    public String getUrlOfHtmlPackage(String directoryPath) {

        return "file:///" + directoryPath + File.separator + "index.html";
    }

    /**
     * Same prefix without index.html, used for pages inside a package and as the prefix that
     * getPackageDirectory strips.
     */
    private String getUrlOfHtmlPackageWithOutIndex(String directoryPath) {

        return "file:///" + directoryPath;
    }

    /**
     * Used to check that a file name resolves to a location inside the given directory
     */
    private boolean isInsideDirectory(String directoryPath, String fileName) {

        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(directoryPath).getCanonicalPath();
            String target = new File(directoryPath, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Used to check that the page currently shown belongs to the content this screen loaded
     */
    private boolean isTrustedPage() {

        Uri page = Uri.parse(currentPageUrl);
        Uri root = Uri.parse(rootUrl);
        if ("file".equalsIgnoreCase(page.getScheme())) {
            return "file".equalsIgnoreCase(root.getScheme());
        }
        return page.getHost() != null && page.getHost().equalsIgnoreCase(root.getHost());
    }

    /**
     * Used to get the local directory of the html package this screen belongs to
     */
    private String getPackageDirectory() {

        String baseDirectory = CasinoSiteManager.getInstance().getDirectoryPathForDynamicScreen();
        if (dynamicMenuEntity.getHTML() != null) {
            return baseDirectory + dynamicMenuEntity.getHTML().getURL().hashCode();
        }
        String prefix = getUrlOfHtmlPackageWithOutIndex(baseDirectory);
        String url = dynamicMenuEntity.getURL();
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        String rest = url.substring(prefix.length());
        int end = rest.indexOf(File.separator);
        // A rest that starts with the separator or has none gives end of 0 or -1, and null blocks
        // the navigation.
        return end > 0 ? baseDirectory + rest.substring(0, end) : null;
    }

    /**
     * Used to append user id, casino site id and player id to the url
     */
    private String getQueryUrl(String url) {

        String queryUrl = url + "?userid=" + CasinoUserManager.getInstance().getUserId(mActivity) + "&casinositeid="
                + String.valueOf(CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)) + "&playerid="
                + CasinoUserManager.getInstance().getPlayerNumber(mActivity, CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
        Logger.getInstance().log("Promotion", "Dynamic screen query Url : " + queryUrl);
        return queryUrl;
    }

    /**
     * Used to configure webview
     */
    private void initWebview() {

        // With multiple windows supported and scripts allowed to open windows, a page opening a
        // new window arrives here. A throwaway WebView is handed back through the transport
        // message, and its first navigation is caught below to learn the target URL.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // sendToTarget must follow setWebView, because the WebView reads the new view from
                // the transport when the message is delivered.
                WebView newWebView = new WebView(getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView newWebView, String url) {

                        // The popup view only carries the URL, so it is released once this
                        // callback has returned.
                        destroyPopup(newWebView);

                        // Uses the same one-second throttle as the bridge, so a popup right after
                        // a bridge tap, or the reverse, is dropped.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                            return true;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // Mail and phone links go to other apps; a missing mail app shows a toast,
                        // a missing dialer is only logged, and both return true.
                        if (url.startsWith("mailto:")) {
                            try {
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                startActivity(emailIntent);
                                return true;
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(mActivity, getString(R.string.no_email_client_found), Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        } else if (url.startsWith("tel:")) {
                            try {
                                Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(callIntent);
                            } catch (ActivityNotFoundException ex) {
                                Logger.getInstance().log("DynamicFragment", "No app found for " + url);
                            }
                            return true;
                        }

                        // Any other popup URL is opened through NetworkUtils under this entity's
                        // title after the short delay on the main thread.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                NetworkUtils.openPage(mContext, NetworkUtils.buildPageLink(dynamicMenuEntity.getTitle(), url), gaScreenName);

                            }
                        }, SCREEN_NAV_DELAY);


                        // Returning true keeps the popup view from loading the URL itself.
                        return true;
                    }
                });

                // Returning true tells the WebView a new window was supplied through the
                // transport.
                return true;
            }
        });

        // used to observe various webview events
        webView.setWebViewClient(new WebViewClient() {

            // Every finished page, main frame or not, runs the guarded spinner dismissal.
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                if (!isAdded()) {
                    return;
                }

                dismissProgressBar();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Recorded as each navigation starts, so bridge calls are judged against the page
                // the WebView is moving to, not the one it left.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }


            // Newer overload, forwarding to the older one with the request URL so both paths share
            // one check.
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);

                if (isAdded()) {

                    // Only a failure of the exact root URL, compared ignoring case, replaces the
                    // page with the error; failed subresources or later links leave it shown.
                    if (rootUrl.equalsIgnoreCase(failingUrl)) {

                        dismissProgressBar();

                        displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());
                    }
                }
            }

            // The message built here goes only to the log; the user sees the generic no-data
            // error. The base implementation cancels the request, so the page does not load.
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
                Logger.getInstance().log(TAG, message);

                if (!isAdded()) {
                    return;
                }

                dismissProgressBar();

                displayError(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_webview), getString(R.string.no_data_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());

                super.onReceivedSslError(view, handler, error);
            }

            // Mail and phone links are handed to other apps and consumed; anything else goes to
            // the base implementation, which lets the WebView load it in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                if (url.startsWith("mailto:")) {
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(emailIntent);
                        return true;
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(mActivity, getString(R.string.no_email_client_found), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if (url.startsWith("tel:")) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException ex) {
                        Logger.getInstance().log("DynamicFragment", "No app found for " + url);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        WebSettings webSettings;
        webSettings = webView.getSettings();

        // register class containing methods to be exposed to JavaScript
        MyJavaScriptInterface javaScriptInterface = new MyJavaScriptInterface(mActivity);
        // Pages reach the bridge as AndroidFunction.method(...); each exposed method performs its
        // own trust check.
        webView.addJavascriptInterface(javaScriptInterface, "AndroidFunction");

        // enable JavaScript for the app
        webSettings.setJavaScriptEnabled(true);

        if (isZoomEnable) {

            // Initial scale is a percentage: 80 at a current scale of 2.0 gives 160.
            int scale = (int) (zoomLevel * webView.getScale());
            webView.setInitialScale(scale);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }

        // Needed with setSupportMultipleWindows below for window opens to reach onCreateWindow
        // rather than being ignored.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // enable Local Storage for the app
        webSettings.setDomStorageEnabled(true);

        // do not let file urls read other local files
        webSettings.setAllowFileAccessFromFileURLs(false);

        //allow auto video play on the mobile device
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // allow to call activity for opening links in new
        // browser
        webSettings.setSupportMultipleWindows(true);

        webSettings.setEnableSmoothTransition(true);

        // Hardware layer on KitKat and later, software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Each load fetches fresh content instead of reusing the WebView cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        webSettings.setMediaPlaybackRequiresUserGesture(false);
        loadDataOnWebView();
    }

    /**
     * Used to cancel all download requests
     */
    @Override
    public void onStop() {

        super.onStop();
        HttpNetworkWrapper.getInstance().cancelRequest(DOWNLOAD_HTML_PACKAGE_TAG);
    }

    /**
     * Posts the page's data to the page's URL and reads the reply as JSON. A true result is passed
     * back by calling the page's postserviceresult; a false result with a non-zero errorCode
     * becomes a dialog; a false result with code 0 is ignored.
     */
    public void postHtmlDataToServer(String url, String requestData, final String callbackType) {

        displayProgressBarForApi();

        TypeToken<String> typeToken = new TypeToken<String>() {
        };
        HttpNetworkWrapper.getInstance().makePostStringRequest(mContext, url, requestData, typeToken, "", new NetworkCallback<String>() {

            @Override
            public void onError(NetError error) {

                // A transport failure hides the spinner and maps the failure's error code through
                // the same table as server codes.
                dismissProgressDialogForApi();

                manageErrorCode(error.getErrorCode());

            }

            @Override
            public void onSuccess(NetResponse<String> netResponse) {

                try {

                    String replacedResponse = netResponse.getResponse();

                    JSONObject loginResponse = new JSONObject(replacedResponse);
                    // optBoolean gives false when result is missing, so a reply without it takes
                    // the error path.
                    boolean result = loginResponse.optBoolean("result");

                    if (!result) {
                        int errorNumber = loginResponse.optInt("errorCode");
                        if (errorNumber != 0) {
                            manageErrorCode(errorNumber);
                        }
                    } else {
                        Logger.getInstance().log("DynamicScreenFragment", "Replaced response :" + replacedResponse);
                        // pass the values as escaped JavaScript string literals
                        webView.loadUrl("javascript:postserviceresult(" + JSONObject.quote(replacedResponse) + "," + JSONObject.quote(callbackType) + ")");
                        Logger.getInstance().log("WebViewActivity", "postserviceresult called response : " + replacedResponse);
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON is only printed; the spinner is still hidden below.
                    e.printStackTrace();
                }

                dismissProgressDialogForApi();
            }
        });
    }

    /**
     * Reloads the current page; the null check covers calls before initView has found the WebView.
     */
    public void reloadWebView() {

        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Turns a server or network error code into a dialog. Only 1001, 101, 408 and unknown codes
     * offer a retry; 1 and 403 lead to sign-in handling; 7, 8 and 1908 log out when dismissed.
     */
    private void manageErrorCode(int errorCode) {

        if (!isAdded()) {
            return;
        }

        switch (errorCode) {

            case 1001:

                MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available), getString(R.string.msg_internet_not_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                // Retry in this dialog reloads the current page, since openErrorDialog accepts
                // 1001.
                openErrorDialog(mobileMessage.getTitle(), mobileMessage.getMessage(), 1001, getString(R.string.retry), getString(R.string.cancel));

                break;

            case 1:

                MobileMessage userInvalidMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user), getString(R.string.you_are_logout_please_login_again), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                // Code 1 in openUserDialog clears the session and restarts the app when OK is
                // pressed.
                openUserDialog(userInvalidMessage.getTitle(), userInvalidMessage.getMessage(), 1, getString(R.string.ok));
                break;
            case 7:

                MobileMessage ipBlockedMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_ip_blocked), getString(R.string.msg_ip_blocked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                // The OK button logs the user out.
                DialogUtils.showSimpleDialog(mContext, ipBlockedMessage.getTitle(), ipBlockedMessage.getMessage(), getResources().getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {

                    @Override
                    public void onButtonClick() {

                        NetworkUtils.logout(mActivity);

                    }
                });

                break;
            case 8:

                MobileMessage userInActiveMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_user_id_blocked), getString(R.string.msg_user_id_blocked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                DialogUtils.showSimpleDialog(mContext, userInActiveMessage.getTitle(), userInActiveMessage.getMessage(), getResources().getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {

                    @Override
                    public void onButtonClick() {

                        NetworkUtils.logout(mActivity);

                    }
                });

                break;
            case 403:

                MobileMessage userNotAuthorizedMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user), getString(R.string.you_are_logout_please_login_again), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                // Code 403 in openUserDialog opens the login screen.
                openUserDialog(userNotAuthorizedMessage.getTitle(), userNotAuthorizedMessage.getMessage(), 403, getString(R.string.ok));
                break;

            case 9:

                MobileMessage pinLockedMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_pin_locked), getString(R.string.pin_locked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                // PIN lock only informs; the OK button does nothing.
                DialogUtils.showSimpleDialog(mContext, pinLockedMessage.getTitle(), pinLockedMessage.getMessage(), getResources().getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {

                    @Override
                    public void onButtonClick() {

                    }

                });

                break;

            case 1908:

                MobileMessage accountBlockedMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_account_blocked), getString(R.string.msg_account_blocked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                DialogUtils.showSimpleDialog(mContext, accountBlockedMessage.getTitle(), accountBlockedMessage.getMessage(), getResources().getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {

                    @Override
                    public void onButtonClick() {

                        NetworkUtils.logout(mActivity);

                    }
                });

                break;

            // Both codes share one message and are passed on as 101, which still allows a retry.
            case 408:
            case 101:

                MobileMessage pkmsFailureMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_pkmsfailure), getString(R.string.msg_pkmsfailure), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                openErrorDialog(pkmsFailureMessage.getTitle(), pkmsFailureMessage.getMessage(), 101, getString(R.string.retry), getString(R.string.cancel));

                break;
            default:

                MobileMessage unknownErrorMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_server_timeout), getString(R.string.msg_server_connection_error), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                // Unknown codes use the server-timeout message but are passed as 1001 so that
                // retry reloads the page.
                openErrorDialog(unknownErrorMessage.getTitle(), unknownErrorMessage.getMessage(), 1001, getString(R.string.retry), getString(R.string.cancel));

                break;
        }
    }

    /**
     * Retry reloads the page on the UI thread, and only for codes 101, 408 and 1001; cancel hides
     * the page, keeping its space with INVISIBLE, and shows the message with the retry icon, whose
     * tap runs loadDataOnWebView.
     */
    private void openErrorDialog(String dialogTitle, final String dialogMessage, final int errorCode, String positiveButtonText, String negativeButtonText) {

        DialogUtils.showConfirmationDialog(mActivity, dialogTitle, dialogMessage, positiveButtonText, negativeButtonText, new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {

                if (!isAdded()) {
                    return;
                }

                if (errorCode == 101 || errorCode == 408 || errorCode == 1001) {

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            reloadWebView();
                        }
                    });

                }
            }

            @Override
            public void onNegativeClick() {

                if (!isAdded()) {
                    return;
                }

                webView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);

                txtError.setText(dialogMessage);
                txtError.setVisibility(View.VISIBLE);
                ivRetry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Offers to repeat a service call with the same URL, data and callback type; cancel does
     * nothing.
     */
    private void openNetworkDialog(final String url, final String requestData, final String callbackType) {

        MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available), getString(R.string.msg_internet_not_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

        DialogUtils.showConfirmationDialog(mActivity, mobileMessage.getTitle(), mobileMessage.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onPositiveClick() {

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        postHtmlDataToServer(url, requestData, callbackType);
                    }
                });
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * The button's action depends on the code: 403 opens login, 1 clears the session and restarts
     * the app, 1001 reloads the page, and any other code only closes the dialog.
     */
    private void openUserDialog(String dialogTitle, String dialogMessage, final int errorCode, String positiveButtonText) {

        DialogUtils.showSimpleDialog(mActivity, dialogTitle, dialogMessage, positiveButtonText, new SimpleDialog.SimpleDialogListener() {

            @Override
            public void onButtonClick() {

                switch (errorCode) {

                    case 403:

                        NetworkUtils.navigateToLogin(mActivity);

                        break;
                    case 1:

                        NetworkUtils.clearUserSession(mActivity);
                        NetworkUtils.restartApp(mActivity);
                        break;

                    case 1001:

                        reloadWebView();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // our app API class - implements methods declared in JavaScript
    private class MyJavaScriptInterface {

        Activity mContext;

        MyJavaScriptInterface(Activity context) {
            mContext = context;
        }

        /**
         * Clears the session and restarts the app after the short delay; unlike most bridge
         * methods it has no one-second throttle.
         */
        @JavascriptInterface
        public void sessionclose() {

            if (!isTrustedPage()) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Logger.getInstance().log("WebViewActivity", "sessionclose");

                    NetworkUtils.clearUserSession(mActivity);
                    NetworkUtils.restartApp(mActivity);

                }
            }, SCREEN_NAV_DELAY);
        }

        /**
         * Three-argument form; always opens the next page without zoom.
         */
        @JavascriptInterface
        public void loadNextPage(final String title, final String fileName, final String type) {

            if (!isTrustedPage()) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    loadNextPageWithZoom(title, fileName, type, false);

                }
            }, SCREEN_NAV_DELAY);

            // The timestamp is taken after posting, while the throttle check above runs before;
            // the overloads below follow the same order.
            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * Same as the three-argument form but passes the page's zoom choice on to the next screen.
         */
        @JavascriptInterface
        public void loadNextPage(final String title, final String fileName, final String type, final boolean isZoom) {

            if (!isTrustedPage()) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Logger.getInstance().log("DynamicFragment", "Load next page called. Title : " + title + " filename : " + fileName + " type : " + type);
                    loadNextPageWithZoom(title, fileName, type, isZoom);

                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * Runs on the main thread after the delay. A type of URL opens fileName as an external
         * page; any other type builds a package entity whose URL points at fileName inside this
         * screen's package directory and asks DashboardActivity to show it.
         */
        private void loadNextPageWithZoom(final String title, final String fileName, final String type, final boolean isZoom) {

            if (type.equalsIgnoreCase("URL")) {

                NetworkUtils.openPage(mContext, NetworkUtils.buildPageLink(title, fileName), gaScreenName);

            } else {

                DynamicMenuEntity nextDynamicMenuEntity = new DynamicMenuEntity();
                nextDynamicMenuEntity.setTitle(title);
                nextDynamicMenuEntity.setInnerHTML(true);
                nextDynamicMenuEntity.setType("PACKAGE");

                // Navigation is refused when the package directory cannot be found or fileName
                // resolves outside it.
                String packageDirectory = getPackageDirectory();

                if (packageDirectory == null || !isInsideDirectory(packageDirectory, fileName)) {
                    Logger.getInstance().log("DynamicFragment", "Load next page ignored. filename : " + fileName);
                    return;
                }

                String packagePath = packageDirectory + File.separator + fileName;

                String url = getUrlOfHtmlPackageWithOutIndex(packagePath);
                url = getQueryUrl(url);


                nextDynamicMenuEntity.setURL(url);

                ((DashboardActivity) mContext).showDynamicScreen(nextDynamicMenuEntity, gaScreenName, 2, isZoom);
            }

        }

        /**
         * Passes a page back request to the activity's own back handling after the delay.
         */
        @JavascriptInterface
        public void onBack() {

            if (!isTrustedPage()) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.getInstance().log("Web View Activity", "Web view activity onBack called. : ");
                    mContext.onBackPressed();
                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * Asks DashboardActivity to clear its fragments, returning to its home content.
         */
        @JavascriptInterface
        public void goToHomePage() {

            if (!isTrustedPage()) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.getInstance().log("DynamicFragment", "Go To home page called");
                    ((DashboardActivity) mContext).clearFragments();
                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * Opens a native screen chosen by the page's identifier and title.
         */
        @JavascriptInterface
        public void navigatelistforslide(final String identifier, final String title) {

            if (!isTrustedPage()) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    DynamicMenuEntity nextScreenEntity = new DynamicMenuEntity();
                    nextScreenEntity.setTitle(title);
                    nextScreenEntity.setIdentifier(identifier);

                    ((DashboardActivity) mActivity).showNativeScreen(nextScreenEntity, 2);

                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * Accept page calls and do nothing.
         */
        @JavascriptInterface
        public void showDialog() {

        }

        @JavascriptInterface
        public void hideDialog() {

        }

        /**
         * Shows the page's title and message in a simple dialog whose OK button only closes it.
         */
        @JavascriptInterface
        public void displayAlert(final String title, final String message) {

            if (!isTrustedPage()) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showSimpleDialog(mContext, title, message, mContext.getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {

                        }
                    });
                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * Opens the dialer for the page's number after the delay, through openDialScreen.
         */
        @JavascriptInterface
        public void calltonumber(final String phoneNumber) {

            if (!isTrustedPage()) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    openDialScreen(phoneNumber);

                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * An empty URL is ignored; otherwise the page is opened through NetworkUtils under the
         * page's title.
         */
        @JavascriptInterface
        public void openurl(final String title, final String url) {

            if (!isTrustedPage()) {
                return;
            }

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!DateUtil.isEmpty(url)) {

                        NetworkUtils.openPage(mContext, NetworkUtils.buildPageLink(title, url), gaScreenName);
                    }

                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * Checks attachment before logging, since getString is used in the delayed work. With a
         * URL, only the update-account identifier does something; without a URL, the identifier
         * opens a native screen.
         */
        @JavascriptInterface
        public void navigatetonativescreen(final String identifier, final String title, final String url) {

            if (!isTrustedPage()) {
                return;
            }

            if (!isAdded()) {
                return;
            }

            Logger.getInstance().log("DynamicFragment", "navigatetonativescreen");

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!DateUtil.isEmpty(url)) {

                        if (identifier.equalsIgnoreCase(mContext.getString(R.string.updateaccount_identifier))) {

                            AccountUpdateDialog accountUpdateDialog = new AccountUpdateDialog(mContext, title, url, null);
                            accountUpdateDialog.setUpdateListener(new RefreshListener() {
                                @Override
                                public void onRefresh() {

                                    // Sets the one-shot flag as well as reloading now, so the next
                                    // resume reloads the page once more.
                                    setFromNative(true);
                                    reloadWebView();

                                }

                                @Override
                                public void onRetry() {

                                }
                            });
                            accountUpdateDialog.show();
                        }

                    } else {

                        DynamicMenuEntity nextScreenEntity = new DynamicMenuEntity();
                        nextScreenEntity.setTitle(title);
                        nextScreenEntity.setIdentifier(identifier);

                        ((DashboardActivity) mActivity).showNativeScreen(nextScreenEntity, 2);
                    }

                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }

        /**
         * Has no one-second throttle, so every call with non-empty data sends its own request;
         * empty data does nothing.
         */
        @JavascriptInterface
        public void makeservicecall(final String url, final String data, final String callbackidentifier) {

            if (!isTrustedPage()) {
                return;
            }

            if (!isAdded()) {
                return;
            }

            Logger.getInstance().log("WebViewActivity", "makeservicecall called url : " + url + " data : " + data + " identifier : " + callbackidentifier);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!DateUtil.isEmpty(data)) {

                        postHtmlDataToServer(url, data, callbackidentifier);
                    }

                }
            }, SCREEN_NAV_DELAY);
        }

        /**
         * Same as makeservicecall without the log line.
         */
        @JavascriptInterface
        public void makeservicecallpip(final String url, final String data, final String callbackidentifier) {

            if (!isTrustedPage()) {
                return;
            }

            if (!isAdded()) {
                return;
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!DateUtil.isEmpty(data)) {

                        postHtmlDataToServer(url, data, callbackidentifier);
                    }

                }
            }, SCREEN_NAV_DELAY);
        }

        /**
         * Only the title and url are used. A non-empty url is appended, unencoded, to a hosted
         * document viewer address, and the result is opened as a page.
         */
        @JavascriptInterface
        public void navigatetodocument(final String title, final String url, final String param1, final String param2, final boolean appendScreenName, final boolean isBack) {

            if (!isTrustedPage()) {
                return;
            }

            Logger.getInstance().log("DynamicFragment", "navigatetodocument called. url : " + url);

            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!DateUtil.isEmpty(url)) {

                        String urlToLoad = "http://drive.google.com/viewerng/viewer?embedded=true&url=" + url;
                        NetworkUtils.openPage(mContext, NetworkUtils.buildPageLink(title, urlToLoad), gaScreenName);

                    }

                }
            }, SCREEN_NAV_DELAY);

            mLastClickTime = SystemClock.elapsedRealtime();
        }
    }


    /**
     * ACTION_DIAL fills in the dialer without placing the call; with no app to handle it, only a
     * log line is written.
     */
    private void openDialScreen(String phoneNumber) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Logger.getInstance().log("DynamicFragment", "No app found for " + phoneNumber);
        }
    }

}
