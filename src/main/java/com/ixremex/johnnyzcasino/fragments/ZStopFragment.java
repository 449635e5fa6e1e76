/*
 * Shows the member's tier discount, current tier and tier progress for the selected casino site.
 * It fills the screen first from the discount data CasinoSettings already holds, then asks for
 * fresh data over the network. initView binds the views, fills the server-provided labels and the
 * images already stored on the device, draws the stored entity through showDiscountInfo and then
 * calls loadData. The success and error callbacks only change the layout when CasinoSettings
 * reports that this site's discount has not been requested before, and errors are routed to
 * handleError, which picks a dialog by error code. The circular bar animates to the tier progress
 * once, when scrolling brings it into view, and two flags keep it from running twice.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.animation.Animator;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.customviews.CircularProgressBar;
import com.ixremex.johnnyzcasino.customviews.InteractiveScrollView;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.entities.ZStopDiscountResponseEntity;
import com.ixremex.johnnyzcasino.listeners.NetworkListener;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MiscImagesEntity;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class ZStopFragment extends BaseFragment {

    /**
     * Stays empty unless onCreate finds the "screen_title" argument; both the header text and
     * getFragmentTitle read it.
     */
    private String title = "";
    private Button directionButton;
    private CircularProgressBar progressBar;
    private TextView emptyDataText;
    private TextView discountValueText;
    private TextView tierText;
    private TextView tierPointsValueText;
    /**
     * Bound to the same view id as scrollView in initView; this reference is used for showing and
     * hiding the content, and scrollView is used for scroll tracking.
     */
    private InteractiveScrollView nestedScrollView;
    private TextView pointsText;
    private InteractiveScrollView scrollView;
    /**
     * Set before the animation is requested, so repeated scroll events that arrive while it runs
     * do not start it again.
     */
    private boolean animationStarted;
    /**
     * Set only in onAnimationEnd; together with animationStarted it turns every later
     * animateProgress call into a no-op.
     */
    private boolean animationFinished;
    /**
     * Copied from the response in showDiscountInfo and handed to the progress bar as the animation
     * target.
     */
    private float tierProgress = 0f;

    public ZStopFragment() {
    }

    /**
     * The argument key must match the one onCreate checks, or the title stays empty.
     */
    public static ZStopFragment newInstance(String title) {
        ZStopFragment fragment = new ZStopFragment();
        Bundle args = new Bundle();
        args.putString("screen_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered from showDiscountInfo, so the bar can only animate after discount data has been
     * drawn.
     */
    private void setScrollListener() {

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Start the progress animation once the progress bar scrolls into view
                if (scrollY + scrollView.getHeight() >= progressBar.getY()) {
                    // Runs on every scroll event once the bar is in view, for example scrollY 300
                    // plus height 900 gives 1200, which reaches a bar at y 1100. The flags in
                    // animateProgress make every call after the first do nothing.
                    animateProgress();
                }
            }
        });
    }

    /**
     * A null entity leaves the views as they are and registers no scroll listener, so the bar
     * never animates.
     */
    private void showDiscountInfo(final ZStopDiscountResponseEntity responseEntity) {

        if (responseEntity != null) {


            // Two decimals in the device locale, for example 12.5 becomes "12.50", or "12,50" in
            // locales that use a decimal comma. The same string goes into both the discount and
            // tier points views.
            String entityDiscount = String.format(Locale.getDefault(), "%.2f", responseEntity.getTierDiscount());

            tierProgress = responseEntity.getTierProgress();

            // The discount view gets the currency sign as a prefix; the tier points view shows the
            // bare number.
            String discountWithSign = String.format("%s%s", mContext.getString(R.string.dollor_sign), entityDiscount);

            discountValueText.setText(discountWithSign);
            tierText.setText(responseEntity.getCurrentTier());
            tierPointsValueText.setText(entityDiscount);


            // The label text is looked up for the selected site, and the default message and title
            // resources are passed along with the label.
            MobileMessage pointsTextMessage = CasinoSiteManager.getInstance().getMobileMessage(//
                    getString(R.string.message_label_zstop_discount_cents),//Message Label
                    getString(R.string.msg_label_zstop_discount_cents),//Default Message
                    getString(R.string.dialog_title_default),//Default Title
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

            pointsText.setText(pointsTextMessage.getMessage());

            setScrollListener();
        }

    }

    /**
     * Codes 1, 403, 101 and 408 always show a dialog, whatever dialogsAllowed says. Every other
     * code shows a dialog only when dialogsAllowed is true, which loadData sets on the first
     * request for the site.
     */
    private void handleError(final NetError error, final boolean dialogsAllowed) {

        Logger.getInstance().log("@@@", //
                "onError message :: " + error.getMessage() + ", errorCode :: " + error.getErrorCode() + ", errorBody :: " + error.getErrorBody() + ", errorBody :: " + error.getErrorDetail());

        MobileMessage message = null;

        // Code 1 signs the user out and opens the login screen once OK is pressed.
        if (error.getErrorCode() == 1) {

            message = CasinoSiteManager.getInstance().getMobileMessage(//
                    getString(R.string.message_invalid_user),//Message Label
                    getString(R.string.you_are_logout_please_login_again),//Default Message
                    getString(R.string.dialog_title_default),//Default Title
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));


            DialogUtils.showAlertDialog(mContext, //
                    message.getTitle(),//Title
                    message.getMessage(),//Message
                    getString(R.string.ok),//Positive Button Label
                    new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {

                            NetworkUtils.logoutUser(mContext);

                            NetworkUtils.openLoginScreen(mContext);
                        }
                    });

        } else if (error.getErrorCode() == 403) {

            message = CasinoSiteManager.getInstance().getMobileMessage(//
                    getString(R.string.message_invalid_user),//Message Label
                    getString(R.string.you_are_logout_please_login_again),//Default Message
                    getString(R.string.dialog_title_default),//Default Title
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

            DialogUtils.showAlertDialog(mContext, //
                    message.getTitle(),//Title
                    message.getMessage(),//Message
                    getString(R.string.ok),//Positive Button Label
                    new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {

                            // Code 403 hands the OK click to NetworkUtils instead of logging out
                            // here.
                            NetworkUtils.handleUnauthorizedUser(mContext);

                        }
                    });

        } else if (error.getErrorCode() == 101) {

            message = CasinoSiteManager.getInstance().getMobileMessage(//
                    getString(R.string.message_pkmsfailure),//Message Label
                    getString(R.string.msg_pkmsfailure),//Default Message
                    getString(R.string.dialog_title_default),//Default Title
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));


            DialogUtils.showConfirmationDialog(mContext, //
                    message.getTitle(), //Titlee
                    message.getMessage(), //Message
                    getString(R.string.retry), //Positive Button Message
                    getString(R.string.cancel), //Negative Button Message
                    new ConfirmationDialog.ConfirmationListener() {
                        @Override
                        public void onPositiveClick() {
                            // Retry runs loadData again, which reads the first-call state afresh
                            // from CasinoSettings.
                            loadData();
                        }

                        @Override
                        public void onNegativeClick() {
                            // Cancel only swaps in the empty message on a first call; on later
                            // calls the drawn data is already on screen.
                            if (dialogsAllowed) {
                                showEmptyState();
                            }
                        }
                    });

        } else if (error.getErrorCode() == 408) {


            message = CasinoSiteManager.getInstance().getMobileMessage(//
                    getString(R.string.message_pkmsfailure),//Message Label
                    getString(R.string.msg_pkmsfailure),//Default Message
                    getString(R.string.dialog_title_default),//Default Title
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));


            DialogUtils.showConfirmationDialog(mContext, //
                    message.getTitle(), //Titlee
                    message.getMessage(), //Message
                    getString(R.string.retry), //Positive Button Message
                    getString(R.string.cancel), //Negative Button Message
                    new ConfirmationDialog.ConfirmationListener() {
                        @Override
                        public void onPositiveClick() {
                            loadData();
                        }

                        @Override
                        public void onNegativeClick() {
                            if (dialogsAllowed) {
                                showEmptyState();
                            }
                        }
                    });
        } else {

            // On a background refresh these codes fail without any dialog, and the data already
            // drawn stays on screen.
            if (!dialogsAllowed) {
                return;
            }

            // Code 1001 uses the internet-not-available message; any other code falls through to
            // the server connection message. In both cases cancel always shows the empty state.
            if (error.getErrorCode() == 1001) {

                message = CasinoSiteManager.getInstance().getMobileMessage(//
                        getString(R.string.message_internet_not_available),//Message Label
                        getString(R.string.msg_internet_not_available),//Default Message
                        getString(R.string.dialog_title_default),//Default Title
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                DialogUtils.showConfirmationDialog(mContext, //
                        message.getTitle(), //Titlee
                        message.getMessage(), //Message
                        getString(R.string.retry), //Positive Button Message
                        getString(R.string.cancel), //Negative Button Message
                        new ConfirmationDialog.ConfirmationListener() {
                            @Override
                            public void onPositiveClick() {
                                loadData();
                            }

                            @Override
                            public void onNegativeClick() {
                                showEmptyState();
                            }
                        });
            } else {

                message = CasinoSiteManager.getInstance().getMobileMessage(//
                        getString(R.string.message_unable_to_load_data_server_timeout),//Message Label
                        getString(R.string.msg_server_connection_error),//Default Message
                        getString(R.string.dialog_title_default),//Default Title
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

                DialogUtils.showConfirmationDialog(mContext, //
                        message.getTitle(), //Titlee
                        message.getMessage(), //Message
                        getString(R.string.retry),//Positive Button Message
                        getString(R.string.cancel), //Negative Button Message
                        new ConfirmationDialog.ConfirmationListener() {
                            @Override
                            public void onPositiveClick() {
                                loadData();
                            }

                            @Override
                            public void onNegativeClick() {
                                showEmptyState();
                            }
                        });
            }
        }
    }

    /**
     * Checks the flags, then checks once more that the bar's top is within the visible area before
     * it starts the animation.
     */
    private void animateProgress() {

        if (animationStarted || animationFinished) {


            return;
        }

        animationStarted = true;


        if (scrollView.getScrollY() + scrollView.getHeight() >= progressBar.getY()) {

            progressBar.setProgressWithAnimation(tierProgress, 0L, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // Once this is set, scrolling back past the bar never replays the animation.
                    animationFinished = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Shows the no-data text that initView filled from the site messages, and hides the scrolling
     * content.
     */
    private void showEmptyState() {
        emptyDataText.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    /**
     * The first request for a site hides the content and blocks with a progress dialog. Later
     * requests run in the background while the stored data stays visible.
     */
    private void loadData() {

        // Captured once per request, so both callbacks and handleError agree on whether this was
        // the first request.
        final boolean isFirstCall = !CasinoSettings.getInstance().isZStopDiscountCalled(mContext, selectedSiteId);

        if (isFirstCall) {
            nestedScrollView.setVisibility(View.GONE);
            emptyDataText.setVisibility(View.GONE);
            displayProgressDialog();
        }

        // The result is read back through getGasDiscount, so the response is expected to be stored
        // by CasinoSettings, not passed to this listener.
        CasinoSettings.getInstance().requestGasDiscount(//
                mContext, //
                HttpNetworkWrapper.getInstance(), //
                selectedSiteId, //
                RequestFactory.createDefaultRequest(), //
                new NetworkListener() {
                    @Override
                    public void onSuccess() {


                        // The fragment may have been detached while the request ran, and touching
                        // its views or resources then would fail.
                        if (!isAdded()) {

                            return;
                        }


                        // On later calls a success changes nothing on this screen; the refreshed
                        // data is drawn the next time initView runs.
                        if (isFirstCall) {

                            ZStopDiscountResponseEntity responseEntity = CasinoSettings.getInstance().getGasDiscount(mContext, selectedSiteId);

                            showDiscountInfo(responseEntity);

                            nestedScrollView.setVisibility(View.VISIBLE);

                            dismissProgressDialog();

                        }
                    }

                    @Override
                    public void onError(NetError error) {
                        // Runs before the attachment check so that shared error handling happens
                        // even if the screen is gone.
                        NetworkUtils.handleNetError(mContext, error);

                        // Dismissed before the attachment check so that a detached screen does not
                        // leave the blocking dialog showing.
                        if (isFirstCall) {
                            dismissProgressDialog();
                        }

                        // handleError uses getString and shows dialogs, which need an attached
                        // fragment.
                        if (!isAdded()) {

                            return;
                        }
                        // Passing isFirstCall as dialogsAllowed keeps generic error dialogs off a
                        // screen that is already showing stored data.
                        handleError(error, isFirstCall);
                    }
                });

    }

    @Override
    public String getFragmentTitle() {
        return title;
    }

    /**
     * Every view must be bound before showDiscountInfo runs, because it writes to them and
     * registers the scroll listener. Stored data is drawn before loadData so that repeat visits
     * show content at once.
     */
    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        nestedScrollView = (InteractiveScrollView) mainView.findViewById(R.id.nestedScrollview);
        TextView txtTitle = (TextView) mainView.findViewById(R.id.txtScreenTitle);
        txtTitle.setText(title);
        directionButton = (Button) mainView.findViewById(R.id.btnDirection);
        progressBar = (CircularProgressBar) mainView.findViewById(R.id.circularProgressBarZStop);


        emptyDataText = (TextView) mainView.findViewById(R.id.txtEmptyData);
        // Prepared now so that showEmptyState only has to toggle visibility.
        emptyDataText.setText(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_no_zstop_info),
                getString(R.string.msg_no_zstop_info),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
        ).getMessage());

        discountValueText = (TextView) mainView.findViewById(R.id.txtDiscountValue);
        tierText = (TextView) mainView.findViewById(R.id.txtTier);
        tierPointsValueText = (TextView) mainView.findViewById(R.id.txtTierPointsValue);

        pointsText = (TextView) mainView.findViewById(R.id.txtPoints);
        scrollView = (InteractiveScrollView) mainView.findViewById(R.id.nestedScrollview);


        AppCompatImageView oneZStopRewards = (AppCompatImageView) mainView.findViewById(R.id.oneZStopRewards);
        AppCompatImageView twoZStopDiscount = (AppCompatImageView) mainView.findViewById(R.id.twoZStopDiscount);
        AppCompatImageView threeZStopStatiom = (AppCompatImageView) mainView.findViewById(R.id.threeZStopStatiom);


        TextView txtZStopLabel1 = (TextView) mainView.findViewById(R.id.txtZStopLabel1);
        TextView txtZStopLabel2 = (TextView) mainView.findViewById(R.id.txtZStopLabel2);
        TextView txtZStopLabel3 = (TextView) mainView.findViewById(R.id.txtZStopLabel3);
        TextView txtZStopLabel4 = (TextView) mainView.findViewById(R.id.txtZStopLabel4);

        txtZStopLabel1.setText(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_zstop_label_1),
                getString(R.string.msg_zstop_label_1),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
        ).getMessage());

        txtZStopLabel2.setText(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_zstop_label_2),
                getString(R.string.msg_zstop_label_2),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
        ).getMessage());

        txtZStopLabel3.setText(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_zstop_label_3),
                getString(R.string.msg_zstop_label_3),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
        ).getMessage());

        txtZStopLabel4.setText(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_zstop_label_4),
                getString(R.string.msg_zstop_label_4),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
        ).getMessage());


        // Images come from the site's list and are matched by name, ignoring case. Only files
        // already present in the local images directory are shown; otherwise the layout's default
        // image stays.
        List<MiscImagesEntity> miscImagesEntityList = CasinoSiteManager.getInstance().getMiscImages(selectedSiteId);

        if (null != miscImagesEntityList && !miscImagesEntityList.isEmpty() && isAdded()) {

            String url;
            String imageFileName;

            for (MiscImagesEntity miscImagesEntity : miscImagesEntityList) {


                if (miscImagesEntity.getName().equalsIgnoreCase("GasRewards")) {

                    url = miscImagesEntity.getUrl();

                    // The local file name is taken from the URL, for example ".../assets/gas.png"
                    // gives "gas.png", so it must match the name used when the image was saved.
                    imageFileName = URLUtil.guessFileName(url, null, null);

                    String imgPath = NetworkUtils.getImagesDirectory(mContext) + File.separator + imageFileName;

                    File imgFile = new File(imgPath);

                    Logger.getInstance().log("@@@", "Z Stop GAS GasRewards images Path :: " + imgPath + ", isExist :: " + imgFile.exists());

                    if (imgFile.exists()) {


                        oneZStopRewards.setImageURI(Uri.fromFile(imgFile));
                    }
                }


                if (miscImagesEntity.getName().equalsIgnoreCase("Discount")) {

                    url = miscImagesEntity.getUrl();

                    imageFileName = URLUtil.guessFileName(url, null, null);

                    String imgPath = NetworkUtils.getImagesDirectory(mContext) + File.separator + imageFileName;

                    File imgFile = new File(imgPath);

                    Logger.getInstance().log("@@@", "Z Stop GAS Discount images Path :: " + imgPath + ", isExist :: " + imgFile.exists());

                    if (imgFile.exists()) {


                        twoZStopDiscount.setImageURI(Uri.fromFile(imgFile));
                    }
                }

                if (miscImagesEntity.getName().equalsIgnoreCase("ZStopLogo")) {

                    url = miscImagesEntity.getUrl();

                    imageFileName = URLUtil.guessFileName(url, null, null);

                    String imgPath = NetworkUtils.getImagesDirectory(mContext) + File.separator + imageFileName;

                    File imgFile = new File(imgPath);

                    Logger.getInstance().log("@@@", "Z Stop GAS ZStopLogo images Path :: " + imgPath + ", isExist :: " + imgFile.exists());

                    if (imgFile.exists()) {


                        threeZStopStatiom.setImageURI(Uri.fromFile(imgFile));
                    }
                }

                if (miscImagesEntity.getName().equalsIgnoreCase("Progress")) {

                    url = miscImagesEntity.getUrl();

                    imageFileName = URLUtil.guessFileName(url, null, null);

                    String imgPath = NetworkUtils.getImagesDirectory(mContext) + File.separator + imageFileName;

                    File imgFile = new File(imgPath);

                    Logger.getInstance().log("@@@", "Z Stop GAS Progress images Path :: " + imgPath + ", isExist :: " + imgFile.exists());

                    if (imgFile.exists()) {


                        // The "Progress" image is applied to the circular bar together with the
                        // pointer drawable, not to an image view.
                        progressBar.setProgressImage(Uri.fromFile(imgFile), R.drawable.tier_image_pointer, false);
                    }
                }


            }
        }

        // Site ids 1, 2 and 3 choose matching button background and text color resources; any
        // other id keeps the layout's style.
        switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)) {
            case 1:
                directionButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                directionButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                break;

            case 2:
                directionButton.setBackgroundResource(R.drawable.bg_button_grandz);
                directionButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                break;

            case 3:
                directionButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                directionButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                break;
        }

        // Null here when nothing is stored yet; showDiscountInfo then leaves the views empty until
        // the first request succeeds.
        ZStopDiscountResponseEntity responseEntity = CasinoSettings.getInstance().getGasDiscount(mContext, selectedSiteId);

        showDiscountInfo(responseEntity);

        // Must come after the stored data is drawn, because a first call hides the content until
        // the response arrives.
        loadData();

        AnalyticsTracker.trackScreen(mContext, "Z Stop");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key the title stays empty rather than null.
        if (getArguments() != null && getArguments().containsKey("screen_title")) {
            title = getArguments().getString("screen_title");
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_zstop;
    }

    @Override
    public void setCurrentCasino() {

    }

    @Override
    public void setListeners() {
        // The button returns to the home screen, so the host must be a DashboardActivity or the
        // cast fails on click.
        directionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((DashboardActivity) mContext).showHomeFragment();
            }
        });
    }
}
