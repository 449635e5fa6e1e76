/*
 * Shows one inbox message in full and lets the player share it, delete it, or open the promotion
 * it links to. The message arrives in one of two ways. Usually it is a serialized entity in the
 * arguments built by newInstance. When that entity is null, only the id is used: initView hides
 * the layout and loadMessageDetail fetches the message before showMessage fills the views.
 * showMessage ends by calling markAsRead, which sends a read update for unread messages and then
 * asks the dashboard to refresh its unread count. Failed deletes and failed detail loads go to
 * error dialogs whose retry buttons repeat the same request, so the user can keep retrying until
 * the call succeeds or they cancel.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.inboxlibrary.entity.MessageDetailEntity;
import com.calsarel.inboxlibrary.interfaces.UpdateMessagesCallback;
import com.calsarel.inboxlibrary.manager.InboxManager;
import com.ixremex.logging.LoginHelper;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DateUtil;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.ImageLoader;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.PlayerData;
import com.ixremex.networkinterface.interfaces.ResponseCallback;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.sitelibrary.utility.LogUtils;
import com.ixremex.userlibrary.CasinoUserManager;

import java.io.File;

public class InboxDetailFragment extends BaseFragment implements View.OnClickListener {
    private TextView titleText;
    private TextView dateText;
    private TextView descriptionText;
    private Button playButton;
    private ImageView messageImage;
    private ImageView deleteImage;
    private ImageView shareImage;
    private TextView tagLineText;
    /**
     * Starts as an empty entity rather than null. onCreate replaces it with the argument value,
     * which can be null, and a null value is what sends initView down the load-by-id path.
     */
    private MessageDetailEntity message = new MessageDetailEntity();
    /**
     * Read from the arguments only when the passed entity is null. loadMessageDetail then uses it
     * both to request the detail and to look the result up afterwards. On the entity path it stays
     * 0.
     */
    private int messageId = 0;
    /**
     * Root container of the screen. It is hidden while a detail request runs and made visible
     * again by showMessage.
     */
    private RelativeLayout mainLayout;

    /**
     * Android re-creates fragments through a public no-argument constructor, so state must travel
     * in the arguments bundle that newInstance fills rather than in constructor parameters.
     */
    public InboxDetailFragment() {
    }

    /**
     * Both values always go into the bundle, so the "next_screen" key is present even when message
     * is null. For example, newInstance(null, 42) makes onCreate keep message null and set
     * messageId to 42, and initView then fetches message 42 from the service.
     */
    public static InboxDetailFragment newInstance(MessageDetailEntity message,
                                                  int messageId) {
        InboxDetailFragment fragment = new InboxDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("next_screen", message);
        bundle.putInt("MessageId", messageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the message details.
     * Called once the message is available from newInstance or the detail service call.
     */
    private void showMessage() {
        mainLayout.setVisibility(View.VISIBLE);

        // The tag line is optional. When it or its text is missing, the view keeps its layout
        // defaults. Each server color is passed to NetworkUtils.parseColor together with the
        // def_text_color_server resource.
        if (message.getTagLine() != null && message.getTagLine().getText() != null) {
            tagLineText.setText(message.getTagLine().getText());
            tagLineText.setTextColor(NetworkUtils.parseColor(mActivity,
                    message.getTagLine().getColor(), R.color.def_text_color_server));
        }
        // Title and description are read without null checks, so any entity shown here must carry
        // both.
        titleText.setText(message.getTitle().getText());
        titleText.setTextColor(NetworkUtils.parseColor(mActivity,
                message.getTitle().getColor(), R.color.def_text_color_server));
        dateText.setText(DateUtil.toUsDateFromUtc(message.getPublishDate()));
        descriptionText.setText(message.getDescription().getText());
        descriptionText.setTextColor(NetworkUtils.parseColor(mActivity,
                message.getDescription().getColor(), R.color.def_text_color_server));
        // With no image object, the image view is removed from the layout entirely. Otherwise the
        // large placeholder shows until the bitmap from the image URL is loaded into it.
        if (message.getImage() != null) {
            ImageLoader.with(mContext).asBitmap()
                    .load(message.getImage().getURL())
                    .placeholder(R.drawable.default_placeholder_large).into(messageImage);
        } else {
            messageImage.setVisibility(View.GONE);
        }
        // The play button appears only for promotion-linked messages. Its label and site colors
        // are applied only when the entity supplies button text; otherwise the visible button
        // keeps its layout label and styling.
        if (message.isPromotionLinked()) {
            playButton.setVisibility(View.VISIBLE);
            if (message.getButton() != null && message.getButton().getText() != null) {
                playButton.setText(message.getButton().getText());
                // The site id selects the button text color and background. A selectedSiteId other
                // than 1, 2 or 3 matches no case and leaves the layout's styling.
                switch (selectedSiteId) {
                    case 1:
                        playButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                        playButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                        break;
                    case 2:
                        playButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                        playButton.setBackgroundResource(R.drawable.bg_button_grandz);
                        break;
                    case 3:
                        playButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                        playButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                        break;
                }
            }
        } else {
            playButton.setVisibility(View.GONE);
        }
        // Runs after the views are filled. For an already-read message it still ends in the
        // dashboard's unread count refresh.
        markAsRead();

    }

    /**
     * The arguments are read here, before initView runs, so the view setup can branch on whether
     * message is null. If the bundle is missing or lacks "next_screen", message stays the empty
     * default entity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("next_screen")) {
            message = (MessageDetailEntity) getArguments().getSerializable("next_screen");
            if (message == null) {
                messageId = bundle.getInt("MessageId");
            }
        }
    }

    @Override
    public String getFragmentTitle() {
        return "Inbox Detail";
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_inbox_detail;
    }

    /**
     * Intentionally empty. Site-specific styling in this fragment comes from selectedSiteId in
     * initView and showMessage.
     */
    @Override
    public void setCurrentCasino() {
    }

    /**
     * All views are bound first because both showMessage and loadMessageDetail touch mainLayout
     * and the child views right away.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mainLayout = (RelativeLayout) view.findViewById(R.id.rlFragmentMain);
        // The screen background is chosen per site through NetworkUtils.getBackgroundForSite.
        mainLayout.setBackgroundResource(NetworkUtils.getBackgroundForSite(mContext, selectedSiteId));
        shareImage = (ImageView) view.findViewById(R.id.imgShare);
        deleteImage = (ImageView) view.findViewById(R.id.imgDelete);
        titleText = (TextView) view.findViewById(R.id.txtMessageTitle);
        dateText = (TextView) view.findViewById(R.id.txtMessageDate);
        descriptionText = (TextView) view.findViewById(R.id.txtMessageDescription);
        playButton = (Button) view.findViewById(R.id.btnPlayMsgDetail);
        messageImage = (ImageView) view.findViewById(R.id.ivMessageDetail);
        tagLineText = (TextView) view.findViewById(R.id.txtTagLine);

        if (message == null) {
            // Only the message id was passed, so load the detail from the service.
            loadMessageDetail();
        } else {
            // The message entity was passed in the arguments, show it
            showMessage();
            // Share visibility is set only on the argument path. After a load by id, the share
            // icon keeps its layout default.
            if (message.isAllowShare()) {
                shareImage.setVisibility(View.VISIBLE);
            } else {
                shareImage.setVisibility(View.GONE);
            }
        }
        // The screen view is tracked once per view creation, whichever path supplied the message.
        AnalyticsTracker.trackScreen(mContext, "Inbox Detail");
    }

    /**
     * All three clickable views share this fragment as their listener, and onClick tells them
     * apart by view id.
     */
    @Override
    public void setListeners() {
        shareImage.setOnClickListener(this);
        playButton.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Share and delete first log an analytics event that includes the message title. Delete
        // then checks connectivity, so the confirmation is offered only when a request can
        // actually be sent.
        switch (view.getId()) {
            case R.id.btnPlayMsgDetail:
                playPromotion();
                break;

            case R.id.imgShare:
                AnalyticsTracker.trackEvent(mContext, "Inbox Detail", "Inbox", "Sharing/" + message.getTitle().getText());
                shareMessage();
                break;

            case R.id.imgDelete:
                AnalyticsTracker.trackEvent(mContext, "Inbox Detail", "Inbox", "Delete/" + message.getTitle().getText());
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    confirmDelete();
                } else {
                    showNetworkErrorDialog();
                }
                break;
        }
    }

    /**
     * The currently displayed image is saved to a file first, and that file is then passed along
     * with the title, date and description. Here the date comes from getDate, while the on-screen
     * date comes from getPublishDate.
     */
    private void shareMessage() {
        File sharedFile = NetworkUtils.saveImageForSharing(mContext, messageImage,
                message.getTitle().getText());

        NetworkUtils.shareMessage(mContext, ":",
                message.getTitle().getText(), message.getDate(), message
                        .getDescription().getText(), sharedFile);

    }

    /**
     * Asks CasinoSiteManager for a MobileMessage built from two string resources, the default
     * dialog title and the selected site id, then shows its title and message. Only the Yes button
     * continues to deleteMessage; No just closes the dialog.
     */
    private void confirmDelete() {
        final MobileMessage mobileMessage = CasinoSiteManager.getInstance()
                .getMobileMessage(
                        getString(R.string.message_sure_want_to_delete_message),
                        getString(R.string.are_you_sure_want_to_delete_message),
                        getString(R.string.dialog_title_default),
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(
                                mContext));
        DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage
                        .getMessage(), getString(R.string.yes),
                getString(R.string.no),
                new ConfirmationDialog.ConfirmationListener() {
                    @Override
                    public void onPositiveClick() {
                        deleteMessage();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }

    /**
     * A progress dialog is shown here and dismissed in both callbacks. The player data pairs the
     * selected site id, converted with Integer.valueOf, with the player number stored for that
     * same site. The delete request itself is keyed by message id, selectedSiteId and user id.
     */
    private void deleteMessage() {
        displayProgressDialog();
        BaseRequest baseRequest = new BaseRequest(6, "com.calsarel.clubz");
        PlayerData playerData = new PlayerData(
                Integer.valueOf(CasinoSettings.getInstance()
                        .getSelectedCasinoSiteId(mContext)),
                CasinoUserManager.getInstance().getPlayerNumber(mContext,
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)));
        InboxManager.getInstance().updateMessageDelete(mContext,
                message.getId(),
                selectedSiteId,
                CasinoUserManager.getInstance().getUserId(mContext),
                baseRequest,
                playerData,
                new UpdateMessagesCallback() {
                    @Override
                    public void onSuccess() {
                        dismissProgressDialog();
                        // Deleted, leave the detail screen
                        ((DashboardActivity) mContext).onBackPressed();
                    }

                    @Override
                    public void onError(NetError error) {
                        // NetworkUtils.handleNetError runs first, then the error fields are
                        // logged, and showErrorDialog finally picks a dialog based on the error
                        // code.
                        dismissProgressDialog();
                        NetworkUtils.handleNetError(mContext, error);
                        LogUtils.getInstance().printLog("@@@", "onError message :: " +
                                error.getMessage() + ", errorCode :: " +
                                error.getErrorCode() + ", errorBody :: " +
                                error.getErrorBody() + ", errorBody :: " +
                                error.getErrorDetail());
                        showErrorDialog(error);
                    }
                }
        );
    }

    /**
     * Retry checks connectivity again. If the network is back it resumes at the delete
     * confirmation; if not it shows this same dialog again. The loop ends when the network returns
     * or the user cancels.
     */
    private void showNetworkErrorDialog() {
        final MobileMessage mobileMessage = CasinoSiteManager.getInstance()
                .getMobileMessage(
                        getString(R.string.message_internet_not_available),
                        getString(R.string.msg_internet_not_available),
                        getString(R.string.dialog_title_default),
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(
                                mContext));
        DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage
                        .getMessage(), getString(R.string.retry),
                getString(R.string.cancel),
                new ConfirmationDialog.ConfirmationListener() {
                    @Override
                    public void onPositiveClick() {
                        if (NetworkUtils.isNetworkAvailable(mContext))
                            confirmDelete();
                        else
                            showNetworkErrorDialog();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }

    /**
     * Maps delete failures to dialogs. Code 1001 and any unlisted code offer a Retry button that
     * reruns deleteMessage. Codes 1 and 403 offer only OK. For example, an error with code 500
     * falls through to the last branch and shows the something-went-wrong dialog with Retry.
     */
    private void showErrorDialog(NetError error) {
        Log.e("@@@", "onError message :: " +
                error.getMessage() + ", errorCode :: " +
                error.getErrorCode() + ", errorBody :: " +
                error.getErrorBody() + ", errorBody :: " +
                error.getErrorDetail());
        if (error.getErrorCode() == 1001) { // No Internet Connection
            final MobileMessage mobileMessage = CasinoSiteManager.getInstance()
                    .getMobileMessage(
                            getString(R.string.message_internet_not_available),
                            getString(R.string.msg_internet_not_available),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(),
                    getString(R.string.retry), getString(R.string.cancel),
                    new ConfirmationDialog.ConfirmationListener() {
                        @Override
                        public void onPositiveClick() {
                            deleteMessage();
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
        } else if (error.getErrorCode() == 1) {// Invalid User
            final MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(
                    getString(R.string.message_invalid_user),
                    getString(R.string.you_are_logout_please_login_again),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            // For code 1, tapping OK clears the stored user session before opening the login
            // screen.
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(),
                    getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                            NetworkUtils.clearUserSession(mContext);
                            NetworkUtils.openLogin(mContext);
                        }
                    });
        } else if (error.getErrorCode() == 403) {//Forbidden
            final MobileMessage mobileMessage = CasinoSiteManager.getInstance()
                    .getMobileMessage(getString(R.string.message_invalid_user),
                            getString(R.string.you_are_logout_please_login_again),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            // For 403, everything after OK is left to NetworkUtils.handleForbidden.
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(),
                    getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                            NetworkUtils.handleForbidden(mContext);
                        }
                    });
        } else { // Generic error. Show retry dialog
            final MobileMessage mobileMessage = CasinoSiteManager.getInstance()
                    .getMobileMessage(
                            getString(R.string.message_something_went_wrong),
                            getString(R.string.msg_something_went_wrong),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(),
                    getString(R.string.retry), getString(R.string.cancel),
                    new ConfirmationDialog.ConfirmationListener() {
                        @Override
                        public void onPositiveClick() {
                            deleteMessage();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }

    }

    /**
     * Acts only on promotion-linked messages. The promotion type is compared case-insensitively
     * against string resources. Playable and drawing types require a logged-in user and then
     * LoginHelper.isPlayAllowed. A static type opens PromotionDetailFragment instead, and any
     * other type does nothing.
     */
    private void playPromotion() {

        if (message.isPromotionLinked()) {
            AnalyticsTracker.trackEvent(mContext, "Inbox Detail", "Promotion", "Play/" + message.getPromotionDetail().getTitle().getText());
            if ((message.getPromotionDetail().getType()
                    .equalsIgnoreCase(getString(R.string.type_playable)))
                    || message
                    .getPromotionDetail()
                    .getType()
                    .equalsIgnoreCase(
                            getString(R.string.type_drawing))) {
                if (CasinoUserManager.getInstance().getIsUserLoggedIn(mActivity, selectedSiteId)) {
                    // The promotion opens directly only when the user is logged in for
                    // selectedSiteId and play is allowed.
                    if (LoginHelper.isPlayAllowed(mContext)) {
                        ((DashboardActivity) mContext).openPromotion(message.getPromotionDetail());
                    } else {
                        // When play is not allowed yet, the requirement dialog's positive button
                        // calls playPromotion again. All checks then rerun from the top instead of
                        // opening the promotion directly.
                        DialogUtils.showPlayRequirementDialog(mContext, selectedSiteId, new ConfirmationDialog.ConfirmationListener() {
                            @Override
                            public void onPositiveClick() {
                                playPromotion();
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                    }
                } else {
                    // Guests get a dialog whose login button opens the login screen. Cancel leaves
                    // them on the message with nothing else changed.
                    final MobileMessage mobileMessage = CasinoSiteManager
                            .getInstance().getMobileMessage(
                                    getString(R.string.message_guest_want_to_play_promotion),
                                    getString(R.string.msg_guest_user_want_to_play_promotion),
                                    getString(R.string.dialog_title_default),
                                    CasinoSettings.getInstance()
                                            .getSelectedCasinoSiteId(mContext)
                            );

                    DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(),
                            mobileMessage.getMessage(),
                            getString(R.string.btn_login),
                            getString(R.string.cancel),
                            new ConfirmationDialog.ConfirmationListener() {
                                @Override
                                public void onPositiveClick() {
                                    NetworkUtils.openLogin(mContext);
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            }
                    );
                }
            } else if (message
                    .getPromotionDetail()
                    .getType()
                    .equalsIgnoreCase(getString(R.string.type_static))) {
                ((DashboardActivity) mActivity).showFragment(PromotionDetailFragment.newInstance(message.getPromotionDetail()),
                        2, "PromoDetail");
            }

        }
    }

    /**
     * Hides the content and shows progress while the request runs. The success callback carries no
     * data, so the detail is read back from InboxManager by messageId and selectedSiteId. A null
     * result closes the screen. In both cases progress is dismissed afterwards and the message
     * list is refreshed.
     */
    private void loadMessageDetail() {
        /**
         * Call the message detail service
         */
        mainLayout.setVisibility(View.GONE);
        displayProgressDialog();
        InboxManager.getInstance().getMessageDetail(mContext, messageId, selectedSiteId,
                RequestFactory.createDefaultRequest(),
                CasinoUserManager.getInstance().getPlayerData(mContext, selectedSiteId),
                CasinoUserManager.getInstance().getUserId(mContext),
                new ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        // The isAdded guard drops callbacks that arrive after the fragment has
                        // left its activity, so no views, casts or dialogs are touched then.
                        if (!isAdded()) return;
                        message = InboxManager.getInstance().getMessageDetailFromId(messageId, selectedSiteId);
                        if (message != null)
                            showMessage();
                        else
                            // No detail available for this id, leave the screen
                            ((DashboardActivity) mActivity).onBackPressed();

                        dismissProgressDialog();

                        // Runs after every successful detail load, including when the screen is
                        // being closed because no detail was found.
                        refreshMessageList();
                    }

                    @Override
                    public void onError(NetError error) {
                        // Same detachment guard as on success. Attached failures are handled, the
                        // progress dialog is dismissed, and the error is passed to
                        // showLoadErrorDialog.
                        if (!isAdded()) return;
                        NetworkUtils.handleNetError(mContext, error);
                        dismissProgressDialog();
                        showLoadErrorDialog(error);
                    }
                });
    }

    /**
     * Re-fetches the inbox list for the current site and user. On success it calls
     * NetworkUtils.notifyMessageListUpdated; errors are ignored, so a failure here never
     * interrupts the detail screen.
     */
    private void refreshMessageList() {
        InboxManager.getInstance().getMessageList(mContext, selectedSiteId,
                6, CasinoUserManager.getInstance().getPlayerData(mContext, selectedSiteId),
                CasinoUserManager.getInstance().getUserId(mContext), "com.calsarel.clubz",
                new ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        NetworkUtils.notifyMessageListUpdated(mContext);
                    }

                    @Override
                    public void onError(NetError error) {

                    }
                });
    }

    /**
     * Sends a read flag of true only for unread messages, using the same site and player-number
     * pairing as deleteMessage. A failure is handled by NetworkUtils and logged, but no dialog is
     * shown. The dashboard's unread count refresh runs every time, even when message is null or
     * already read.
     */
    private void markAsRead() {
        if (message != null) {
            // Should mark the message as read when its not
            if (!message.isRead()) {
                final BaseRequest baseRequest = new BaseRequest(6, "com.calsarel.clubz");
                PlayerData playerData = new PlayerData(
                        Integer.valueOf(CasinoSettings.getInstance().getSelectedCasinoSiteId(
                                mContext)),
                        CasinoUserManager.getInstance().getPlayerNumber(mContext,
                                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)));
                InboxManager.getInstance().updateMessageRead(mContext,
                        message.getId(),
                        selectedSiteId,
                        true,
                        CasinoUserManager.getInstance().getUserId(mContext),
                        baseRequest,
                        playerData,
                        new UpdateMessagesCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(NetError error) {
                                // A read-flag failure goes through the shared handler and the log
                                // only, unlike delete and load failures.
                                NetworkUtils.handleNetError(mContext, error);
                                LogUtils.getInstance().printLog("@@@", "onError message :: " +
                                        error.getMessage() + ", errorCode :: " +
                                        error.getErrorCode() + ", errorBody :: " +
                                        error.getErrorBody() + ", errorBody :: " +
                                        error.getErrorDetail());
                            }
                        }
                );
            }
        }
        ((DashboardActivity) mActivity).refreshUnreadCount();
    }

    /**
     * Uses the same code mapping as showErrorDialog, but Retry calls loadMessageDetail and Cancel
     * leaves the screen. The layout is still hidden at this point, so there is no loaded message
     * to fall back to. The generic branch uses server-timeout wording instead of
     * something-went-wrong.
     */
    private void showLoadErrorDialog(NetError error) {
        Logger.getInstance().log("@@@", "onError message :: " + error.getMessage() + ", errorCode :: " +
                error.getErrorCode() + ", errorBody :: " + error.getErrorBody() +
                ", errorBody :: " + error.getErrorDetail());
        if (error.getErrorCode() == 1001) { // No internet
            final MobileMessage mobileMessage = CasinoSiteManager.getInstance()
                    .getMobileMessage(
                            getString(R.string.message_internet_not_available),
                            getString(R.string.msg_internet_not_available),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(),
                    getString(R.string.retry), getString(R.string.cancel),
                    new ConfirmationDialog.ConfirmationListener() {
                        @Override
                        public void onPositiveClick() {
                            loadMessageDetail();
                        }

                        @Override
                        public void onNegativeClick() {
                            ((DashboardActivity) mActivity).onBackPressed();
                        }
                    });
        } else if (error.getErrorCode() == 1) {//Invalid User
            final MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(
                    getString(R.string.message_invalid_user),
                    getString(R.string.you_are_logout_please_login_again),
                    getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(),
                    getString(R.string.ok),
                    new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                            NetworkUtils.clearUserSession(mContext);
                            NetworkUtils.openLogin(mContext);
                        }
                    });
        } else if (error.getErrorCode() == 403) {//Forbidden
            final MobileMessage mobileMessage = CasinoSiteManager.getInstance()
                    .getMobileMessage(getString(R.string.message_invalid_user),
                            getString(R.string.you_are_logout_please_login_again),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(),
                    getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                            NetworkUtils.handleForbidden(mContext);
                        }
                    });
        } else {// Generic error. Show retry dialog
            // Any code other than 1001, 1 or 403 lands here. For example, a 500 shows the
            // server-connection message, and Retry runs loadMessageDetail again with the same
            // messageId.
            final MobileMessage mobileMessage = CasinoSiteManager.getInstance()
                    .getMobileMessage(
                            getString(R.string.message_unable_to_load_data_server_timeout),
                            getString(R.string.msg_server_connection_error),
                            getString(R.string.dialog_title_default),
                            CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(),
                    getString(R.string.retry), getString(R.string.cancel),
                    new ConfirmationDialog.ConfirmationListener() {
                        @Override
                        public void onPositiveClick() {
                            loadMessageDetail();
                        }

                        @Override
                        public void onNegativeClick() {
                            ((DashboardActivity) mActivity).onBackPressed();
                        }
                    });
        }
    }

}
