/*
 * Shows an About screen with a title taken from the fragment arguments, the installed app version,
 * and two buttons styled for the selected casino site id (1, 2 or 3). The feedback button opens a
 * full-screen rating dialog. Submitting it sends the star rating through CasinoUserManager, with a
 * progress dialog shown until the callback arrives. On success a confirmation message appears; on
 * failure showError picks a message by error code and either ends the session or offers a retry
 * that calls submitRating again with the same rating. The update button, visible only when
 * CasinoSiteManager reports an update, opens the app's store listing, and setListeners depends on
 * initView having already assigned both buttons.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.ixremex.userlibrary.interfaces.AppRatingCallback;

public class AboutUsFragment extends BaseFragment {

    /********************** Member Variables **********************/
    private String mScreenTitle = "";
    /**
     * Both buttons are looked up in initView and only used after that, in setListeners.
     */
    private Button mFeedbackButton;
    private Button mUpdateButton;

    /********************** Static Functions **********************/
    public static AboutUsFragment newInstance(String screenTitle) {
        // The title goes into the arguments Bundle rather than a field, so it survives fragment
        // re-creation; onCreate reads it back under the same "screen_title" key.
        AboutUsFragment aboutUsFragment = new AboutUsFragment();
        Bundle args = new Bundle();
        args.putString("screen_title", screenTitle);
        aboutUsFragment.setArguments(args);
        return aboutUsFragment;
    }



    /********************** Member Functions **********************/
    private void showRatingDialog() {
        // A new dialog is built on every call, so each tap of the feedback button starts from a
        // fresh view with the rating reset to 1.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dilaog_rating);
        // A transparent window background lets the layout's own background, set per site below,
        // show without the default dialog frame; MATCH_PARENT then makes it cover the whole
        // screen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        AppCompatImageView cancel = (AppCompatImageView) dialog.findViewById(R.id.imgVDialogClose);
        Button submitBtn = (Button) dialog.findViewById(R.id.btnSubmit);
        RelativeLayout rlFeedbackRate = (RelativeLayout) dialog.findViewById(R.id.rlFeedbackRate);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);

        // getMobileMessage takes a message key, fallback text, default title and site id; only the
        // message part of each result is used, for both the body and the title views.
        txtMessage.setText(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_provide_us_an_feedback),
                getString(R.string.msg_provide_us_an_feedback),
                getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());
        txtTitle.setText(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_title_feedback),
                getString(R.string.msg_feedback),
                getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Starting at 1 and clamping in the listener keeps the rating at one star or more, so
        // submitRating never gets 0. For example, dragging to 0.0 fires the listener, which sets
        // 1.0; that fires it again with 1.0, which passes the check and stops.
        ratingBar.setRating(1);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 1.0f) {
                    ratingBar.setRating(1.0f);
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is read when Submit is tapped, and the dialog closes at once; the
                // request result is handled separately in submitRating's callback.
                submitRating(ratingBar.getRating());
                dialog.dismiss();
            }
        });

        // Sites 1 and 2 share a dialog background and differ only in button style and color; any
        // other id keeps the layout's defaults.
        switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)) {
            case 1:
                rlFeedbackRate.setBackgroundResource(R.drawable.bg_dialog_update_account_jz_gz);
                submitBtn.setBackgroundResource(R.drawable.bg_popup_button_johnnyz);
                submitBtn.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                break;
            case 2:
                rlFeedbackRate.setBackgroundResource(R.drawable.bg_dialog_update_account_jz_gz);
                submitBtn.setBackgroundResource(R.drawable.bg_popup_button_grandz);
                submitBtn.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                break;
            case 3:
                rlFeedbackRate.setBackgroundResource(R.drawable.bg_dialog_update_account_blackhawk);
                submitBtn.setBackgroundResource(R.drawable.bg_popup_button_blackhawk);
                submitBtn.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                break;
        }

        dialog.show();
    }

    /**
     * The progress dialog is shown before the request, and both callback branches dismiss it
     * first, so it is removed whichever way the request ends.
     */
    private void submitRating(final float rating) {
        displayProgressDialog();

        // Passes an empty string as the third argument, a freshly built default request, and the
        // inherited selectedSiteId.
        CasinoUserManager.getInstance().requestUpdateUserRating(
                mContext,
                rating,
                "",
                RequestFactory.createDefaultRequest(),
                selectedSiteId,
                new AppRatingCallback() {

                    @Override
                    public void onError(NetError netError) {
                        dismissProgressDialog();
                        showError(netError, rating);
                    }

                    @Override
                    public void onSuccess() {
                        dismissProgressDialog();
                        // The MobileMessage supplies both the title and the text of the
                        // confirmation; its OK listener does nothing, so closing it simply returns
                        // to this screen.
                        MobileMessage expiredMsg = CasinoSiteManager.getInstance().getMobileMessage(
                                getString(R.string.message_feedback_submitted),
                                getString(R.string.msg_feedback_submitted),
                                getString(R.string.dialog_title_default),
                                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                        DialogUtils.showSimpleDialog(mContext, expiredMsg.getTitle(), expiredMsg.getMessage(),
                                getString(R.string.ok),
                                new SimpleDialog.SimpleDialogListener() {
                                    @Override
                                    public void onButtonClick() {

                                    }
                                });
                    }
                });
    }

    /**
     * Chooses a dialog by error code: 1 clears the session and goes to login, 403 calls
     * logoutUser, and 1001 or any other code offers Retry or Cancel. Retry calls submitRating with
     * the same rating, so it repeats the whole flow, including a new progress dialog and, on
     * another failure, another pass through here.
     */
    public void showError(final NetError netError, final float rating){
        // Writes the message, code, body and detail of the failed request to the log before any
        // dialog is shown.
        Logger.getInstance().log("@@@", "onError message :: " + netError.getMessage() + ", errorCode :: " + netError.getErrorCode()
                + ", errorBody :: " + netError.getErrorBody() + ", errorBody :: " + netError.getErrorDetail());

        // Codes 1 and 403 show the same invalid-user text but act differently when OK is tapped.
        if (netError.getErrorCode() == 1) {
            MobileMessage expiredMsg = CasinoSiteManager.getInstance().getMobileMessage(
                    getString(R.string.message_invalid_user),
                    getString(R.string.you_are_logout_please_login_again),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showSimpleDialog(mContext, expiredMsg.getTitle(), expiredMsg.getMessage(),
                    getString(R.string.ok),
                    new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                            // The session is cleared before navigating, so the login screen starts
                            // without the old session.
                            NetworkUtils.clearSession(mContext);
                            NetworkUtils.navigateToLogin(mContext);
                        }
                    });
        } else if (netError.getErrorCode() == 403) {
            MobileMessage expiredMsg = CasinoSiteManager.getInstance().getMobileMessage(
                    getString(R.string.message_invalid_user),
                    getString(R.string.you_are_logout_please_login_again),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

            DialogUtils.showSimpleDialog(mContext, expiredMsg.getTitle(), expiredMsg.getMessage(),
                    getString(R.string.ok),
                    new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                            // For 403 the whole logout is left to NetworkUtils.logoutUser instead
                            // of the clear-and-navigate pair used for code 1.
                            NetworkUtils.logoutUser(mContext);
                        }
                    });
        } else if (netError.getErrorCode() == 1001) {
            // 1001 gets the no-internet text; its Retry and Cancel behave the same as in the
            // generic branch below.
            MobileMessage requestFailure = CasinoSiteManager.getInstance().getMobileMessage(
                    getString(R.string.message_internet_not_available),
                    getString(R.string.msg_internet_not_available),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showConfirmationDialog(mContext, requestFailure.getTitle(), requestFailure.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    // Retrying reuses the rating captured when the user submitted, so the dialog
                    // is not shown again.
                    submitRating(rating);
                }

                @Override
                public void onNegativeClick() {

                }
            });
        } else {
            // Fallback for every other code, including unknown ones: a generic message with Retry
            // and Cancel.
            MobileMessage requestFailure = CasinoSiteManager.getInstance().getMobileMessage(
                    getString(R.string.message_something_went_wrong),
                    getString(R.string.msg_something_went_wrong),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showConfirmationDialog(mContext, requestFailure.getTitle(), requestFailure.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    submitRating(rating);
                }

                // Cancel does nothing, so the rating is dropped and the screen stays as it was.
                @Override
                public void onNegativeClick() {

                }
            });
        }
    }



    /********************** Inherited Functions **********************/
    @Override
    public String getFragmentTitle() {
        // Returns the title read in onCreate, or an empty string if none was given.
        return mScreenTitle;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        TextView txtScreenTitle = (TextView) view.findViewById(R.id.txtScreenTitle);
        txtScreenTitle.setText(mScreenTitle);

        mFeedbackButton = (Button) view.findViewById(R.id.btnFeedback);
        mUpdateButton = (Button) view.findViewById(R.id.btnUpdateApp);

		/* Check App is Update available then show/hide button */
        if (CasinoSiteManager.getInstance().isAppUpdateAvailable(mContext)) {
            mUpdateButton.setVisibility(View.VISIBLE);

        } else {
            mUpdateButton.setVisibility(View.GONE);
        }

        TextView txtAppVersion = (TextView) view.findViewById(R.id.txtAppVersion);
        String appVersion = "";
        // If the package lookup fails, the version stays empty and the label reads "App Version: "
        // with nothing after it.
        try {
            appVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.getInstance().log("@@@", "App version not found :: " + e.getMessage());
        }
        txtAppVersion.setText(String.format("App Version: %s", appVersion));

        // Same site-id scheme as the rating dialog; ids other than 1 to 3 keep the layout's
        // default button style.
        switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)) {
            case 1:
                mFeedbackButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                mUpdateButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                mFeedbackButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                mUpdateButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                break;
            case 2:
                mFeedbackButton.setBackgroundResource(R.drawable.bg_button_grandz);
                mUpdateButton.setBackgroundResource(R.drawable.bg_button_grandz);
                mFeedbackButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                mUpdateButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                break;
            case 3:
                mFeedbackButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                mUpdateButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                mFeedbackButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                mUpdateButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                break;
        }

        // Records a screen view each time the view is set up, not once per fragment.
        AnalyticsTracker.trackScreen(mContext, "About Us");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checks for both null arguments and a missing key, so a fragment created without
        // newInstance keeps the empty default title.
        if (getArguments() != null && getArguments().containsKey("screen_title")) {
            mScreenTitle = getArguments().getString("screen_title");
        }
    }

    @Override
    public int setContentView() {
        // initView looks up its child views by id in this layout, so those ids must exist in it.
        return R.layout.fragment_aboutus;
    }

    /**
     * Left empty; site-specific styling is applied in initView and in the rating dialog instead.
     */
    @Override
    public void setCurrentCasino() {

    }

    @Override
    public void setListeners() {
        // Records the tap before the rating dialog opens.
        mFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(mContext, "Give Feedback", "About_Us", "Rating");
                showRatingDialog();
            }
        });

        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(mContext, "About Us", "About_Us", "App Update");
                // Tries the store app's market URI first; if no activity can handle it, it falls
                // back to opening the store's web page in a browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.calsarel.clubz")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.calsarel.clubz")));
                }
            }
        });
    }
}
