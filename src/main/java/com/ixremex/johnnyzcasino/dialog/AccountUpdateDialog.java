/*
 * Shows a full-screen dialog where a logged-in player edits an email address and three opt-in
 * switches (email, text message, push), then sends them to the server through CasinoUserManager.
 * The constructor builds the views, colours them for the selected casino site and fills the fields
 * from either a raw account JSON string or a cached AccountDetailEntity. A tap on the update
 * button runs validateEmail, then an asynchronous update request whose callback either saves the
 * new values and reports success, or maps the error code to a specific alert. The owner learns the
 * outcome through a RefreshListener: onRefresh after a confirmed update, onRetry when the close
 * icon is tapped.
 */
package com.ixremex.johnnyzcasino.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.customviews.CustomButton;
import com.ixremex.johnnyzcasino.customviews.CustomTextView;
import com.ixremex.johnnyzcasino.listeners.RefreshListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DateUtil;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.ixremex.userlibrary.entity.AccountDetailEntity;
import com.ixremex.userlibrary.entity.AccountDetailInfoEntity;
import com.ixremex.userlibrary.interfaces.UpdateAccountDetailsCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every progress and session call casts the context to DashboardActivity, so the dialog must be
 * created with that activity as its context.
 */
public class AccountUpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional owner callback, set after construction with setUpdateListener; each use is
     * null-checked, so leaving it unset is allowed.
     */
    private RefreshListener updateListener;
    private String playerName = "";
    private int themeId;
    private Context context;
    private EditText emailField;
    private ToggleButton emailToggle;
    private ToggleButton smsToggle;
    private ToggleButton pushToggle;
    private CustomButton updateButton;
    private CustomTextView mailText;
    private CustomTextView smsText;
    private CustomTextView pushText;
    /**
     * Non-empty JSON selects populateFromJson over populateAccountInfo, and it also stops
     * onSuccess from writing values back into accountDetails.
     */
    private String accountJson = "";
    /**
     * Holds the account values the switches were filled from; populateFromJson replaces it with a
     * new entity built from the JSON.
     */
    private AccountDetailEntity accountDetails;
    private RelativeLayout containerLayout;
    private AppCompatImageView closeButton;

    /**
     * Must run after setupViews, because closeButton is only looked up there and would still be
     * null before it.
     */
    private void bindCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onRetry runs, so the listener may open another
                // dialog without this one on top of it.
                dismiss();
                if (updateListener != null) {
                    updateListener.onRetry();
                }
            }
        });
    }

    /**
     * Pass an empty or null accountJson to fill the form from accountDetails instead; with both
     * empty the fields keep their layout defaults.
     */
    public AccountUpdateDialog(Context context, String player, String accountJson, AccountDetailEntity accountDetails) {
        super(context);
        // Android only accepts window features before content is set, so this call has to come
        // before setupViews calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.accountJson = accountJson;
        this.playerName = player;
        this.accountDetails = accountDetails;
        // Touches outside the window no longer close it; setCancelable is left unchanged, so the
        // back key can still cancel it, and that path calls no listener.
        setCanceledOnTouchOutside(false);
        setupViews(context);
        bindCloseButton();
    }


    private void setupViews(Context context) {
        // Cached here because submitUpdate sends it with the request and onSuccess uses it when
        // saving the account info.
        themeId = CasinoSettings.getInstance().getSelectedCasinoSiteId(context);
        this.context = context;
        setContentView(R.layout.dialog_update_account);
        // A transparent window background plus a MATCH_PARENT layout lets the drawable on
        // containerLayout give the visible shape instead of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        containerLayout = findViewById(R.id.rlUpdateAccountContainer);
        closeButton = findViewById(R.id.imgVDialogClose);
        emailField = findViewById(R.id.edtTxtUpdateEmail);
        mailText = findViewById(R.id.txtMail);
        // The three labels are clickable and share onClick with the update button, which toggles
        // the switch next to the tapped label.
        mailText.setOnClickListener(this);
        smsText = findViewById(R.id.txtText);
        smsText.setOnClickListener(this);
        pushText = findViewById(R.id.txtPush);
        pushText.setOnClickListener(this);
        // Each label text comes from getMobileMessage, called with a message key, a default text,
        // a default title and the site id.
        MobileMessage mailTitleMsg = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_updateaccount_email), context.getString(R.string.receive_emails_from_players_club), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
        mailText.setText(mailTitleMsg.getMessage());
        MobileMessage smsTitleMsg = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_updateaccount_message), context.getString(R.string.receive_text_messages_from_players_club), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
        smsText.setText(smsTitleMsg.getMessage());
        MobileMessage pushTitleMsg = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_updateaccount_pushnotification), context.getString(R.string.label_receive_push_notification), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
        pushText.setText(pushTitleMsg.getMessage());
        emailToggle = findViewById(R.id.tglEmail);
        smsToggle = findViewById(R.id.tglMsg);
        pushToggle = findViewById(R.id.tglPushNotification);
        updateButton = findViewById(R.id.btnUpdateEmail);
        updateButton.setOnClickListener(this);

        // Only site ids 1, 2 and 3 are styled; any other id leaves the button, container and email
        // field with their layout defaults.
        switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(context)) {
            case 1:
                updateButton.setBackgroundResource(R.drawable.bg_button_rounded_johnnyz);
                updateButton.setTextColor(context.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                containerLayout.setBackgroundResource(R.drawable.bg_dialog_update_account_jz_gz);
                emailField.setBackground(context.getResources().getDrawable(R.drawable.selector_edit_text));
                break;
            case 2:
                updateButton.setBackgroundResource(R.drawable.bg_button_rounded_grandz);
                updateButton.setTextColor(context.getResources().getColor(R.color.sidemenu_btn_grandz));
                containerLayout.setBackgroundResource(R.drawable.bg_dialog_update_account_jz_gz);
                emailField.setBackground(context.getResources().getDrawable(R.drawable.selector_edit_text));
                break;
            case 3:
                updateButton.setBackgroundResource(R.drawable.bg_button_rounded_blackhawk);
                updateButton.setTextColor(context.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                containerLayout.setBackgroundResource(R.drawable.bg_dialog_update_account_blackhawk);
                emailField.setBackground(context.getResources().getDrawable(R.drawable.selector_edit_text_blackhawk));
                break;
        }

        // Chooses the data source: with no JSON the cached entity's label/value list fills the
        // form, otherwise the JSON is parsed.
        if (DateUtil.isEmpty(accountJson)) {
            populateAccountInfo();
        } else {
            populateFromJson();
        }
    }

    /**
     * Matches each entry's label against four resource keys without regard to case and copies the
     * value into the email field or a switch. A switch value turns on only for "true" in any case;
     * "yes" or "1" leave it off. With null accountDetails, or a null info list, nothing is filled.
     */
    private void populateAccountInfo() {
        if (accountDetails != null) {
            if (accountDetails.getAccountInfo() == null) {
                return;
            }
            for (AccountDetailInfoEntity accountDetailInfoEntity : accountDetails.getAccountInfo()) {
                // Label checks are independent ifs, so one entry may match several keys, and the
                // last matching entry wins when a label repeats.
                if (accountDetailInfoEntity.getLabel().equalsIgnoreCase(context.getString(R.string.key_acc_email))) {
                    emailField.setText(accountDetailInfoEntity.getValue());
                }
                if (accountDetailInfoEntity.getLabel().equalsIgnoreCase(context.getString(R.string.key_acc_chk_email_allow))) {
                    emailToggle.setChecked(Boolean.parseBoolean(accountDetailInfoEntity.getValue()));
                }
                if (accountDetailInfoEntity.getLabel().equalsIgnoreCase(context.getString(R.string.key_chk_sms_allow))) {
                    smsToggle.setChecked(Boolean.parseBoolean(accountDetailInfoEntity.getValue()));
                }
                if (accountDetailInfoEntity.getLabel().equalsIgnoreCase(context.getString(R.string.key_chk_push_allow))) {
                    pushToggle.setChecked(Boolean.parseBoolean(accountDetailInfoEntity.getValue()));
                }
            }
        }
    }

    /**
     * Walks data.PlayerDetail.playerFieldsField.Fields; if any of these objects is missing,
     * getJSONObject throws, the catch prints the trace, and the fields keep their defaults. A
     * failure before the new entity is created leaves the earlier accountDetails in place.
     */
    private void populateFromJson() {
        try {
            JSONObject playerDetailObject;
            playerDetailObject = new JSONObject(accountJson);
            JSONObject dataObject = playerDetailObject.getJSONObject("data");
            JSONObject playerFieldObject = dataObject.getJSONObject("PlayerDetail").getJSONObject("playerFieldsField").getJSONObject("Fields");

            accountDetails = new AccountDetailEntity();
            // optString returns an empty string for a missing key, which sends control to the else
            // branch that stores an empty email.
            String emailID = playerFieldObject.optString("Email");

            if (!DateUtil.isEmpty(emailID)) {

                if (!emailID.startsWith("[")) {
                    accountDetails.setEmail(emailID);
                } else {
                    // The email may come as a JSON array; its first entry is used
                    try {
                        JSONArray addressArray = playerFieldObject.optJSONArray("Email");

                        // A plain string that only starts with "[", or an empty array, gives null
                        // or length 0 here, so no email is set on the entity.
                        if (addressArray != null && addressArray.length() > 0) {
                            emailID = addressArray.get(0).toString();
                            accountDetails.setEmail(emailID);
                        }
                    } catch (JSONException e) {
                        accountDetails.setEmail("");
                    }
                }

            } else {
                accountDetails.setEmail("");
            }

            // Boolean.parseBoolean gives true only for "true" in any case; a missing field gives
            // "" and therefore false, so "True" enables the switch while "1" leaves it off.
            accountDetails.setEmailAllowed(Boolean.parseBoolean(playerFieldObject.optString("emailAllowed").toLowerCase()));
            accountDetails.setSmsAllowed(Boolean.parseBoolean(playerFieldObject.optString("messageAllowed").toLowerCase()));
            // The push flag sits on data itself rather than on Fields, and optBoolean gives false
            // when the key is absent.
            accountDetails.setPushNotificationAllowed(dataObject.optBoolean("PushNotificationAllowed"));
            emailField.setText(accountDetails.getEmail());
            emailToggle.setChecked(accountDetails.isEmailAllowed());
            smsToggle.setChecked(accountDetails.isSmsAllowed());
            pushToggle.setChecked(accountDetails.isPushNotificationAllowed());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the update button and again from each Retry choice in onError. A retry validates
     * the current field text again and sends a fresh request, so edits made meanwhile are sent.
     * Progress is shown before the call and hidden first in both callbacks.
     */
    private void submitUpdate() {
        if (validateEmail()) {
            AnalyticsTracker.trackEvent(context, "Update Account", "Account", "Update");
            showProgress();

            // Sends the email text as typed, untrimmed, with the three switch states, the cached
            // themeId and the fixed extra arguments exactly as written.
            CasinoUserManager.getInstance().requestToUpdatePlayer(context, emailField.getText().toString(), "", emailToggle.isChecked(), smsToggle.isChecked(), pushToggle.isChecked(), themeId, 6, "com.example.loyaltyapp", new UpdateAccountDetailsCallback() {

                @Override
                public void onSuccess() {
                    hideProgress();
                    // Write-back happens only on the cached-entity path with a non-empty info
                    // list; after a JSON-sourced fill the local entity is not changed or saved
                    // here.
                    if (DateUtil.isEmpty(accountJson) && accountDetails != null && accountDetails.getAccountInfo() != null && !accountDetails.getAccountInfo().isEmpty()) {
                        accountDetails.getAccountInfo().get(0).setValue(emailField.getText().toString());

                        // Updates the same four labelled entries populateAccountInfo read, storing
                        // the switches as "true"/"false" so a later populateAccountInfo can parse
                        // them back.
                        for (AccountDetailInfoEntity accountDetailInfoEntity : accountDetails.getAccountInfo()) {
                            if (accountDetailInfoEntity.getLabel().equalsIgnoreCase(context.getString(R.string.key_acc_email))) {
                                accountDetailInfoEntity.setValue(emailField.getText().toString());
                            }
                            if (accountDetailInfoEntity.getLabel().equalsIgnoreCase(context.getString(R.string.key_acc_chk_email_allow))) {
                                accountDetailInfoEntity.setValue(Boolean.toString(emailToggle.isChecked()));
                            }
                            if (accountDetailInfoEntity.getLabel().equalsIgnoreCase(context.getString(R.string.key_chk_sms_allow))) {
                                accountDetailInfoEntity.setValue(Boolean.toString(smsToggle.isChecked()));
                            }
                            if (accountDetailInfoEntity.getLabel().equalsIgnoreCase(context.getString(R.string.key_chk_push_allow))) {
                                accountDetailInfoEntity.setValue(Boolean.toString(pushToggle.isChecked()));
                            }
                        }
                        // Saves the updated entity through CasinoUserManager under themeId, so the
                        // next dialog opened without JSON shows these values.
                        CasinoUserManager.getInstance().setAccountInfo(context, accountDetails, themeId);
                    }
                    MobileMessage messages = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_your_account_details_have_been_updated), context.getString(R.string.msg_account_updated), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                    // The dialog stays open behind the success alert; it is dismissed and
                    // onRefresh fires only when the OK button is pressed.
                    DialogUtils.showAlertDialog(context, messages.getTitle(), messages.getMessage(), context.getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                            dismiss();
                            if (updateListener != null) {
                                updateListener.onRefresh();
                            }
                        }
                    });

                }

                @Override
                public void onError(NetError netError) {
                    hideProgress();
                    Logger.getInstance().log("@@@", "onError message :: " + netError.getMessage() + ", errorCode :: "+netError.getErrorCode()+", errorBody :: "+netError.getErrorBody()+", errorBody :: "+netError.getErrorDetail());
                    // Code 1001 offers Retry, which calls submitUpdate again, and Cancel, which
                    // does nothing.
                    if (netError.getErrorCode() == 1001) {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_internet_not_available), context.getString(R.string.msg_internet_not_available), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showConfirmationDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getString(R.string.retry),
                                context.getString(R.string.cancel),
                                new ConfirmationDialog.ConfirmationListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        submitUpdate();
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                    }
                                });
                    } else if (netError.getErrorCode() == 1) {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_invalid_user), context.getString(R.string.you_are_logout_please_login_again), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showAlertDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getString(R.string.ok),
                                new SimpleDialog.SimpleDialogListener() {
                                    @Override
                                    public void onButtonClick() {
                                        NetworkUtils.clearSession(context);
                                        NetworkUtils.redirectToLogin(context);
                                    }
                                });
                    } else if (netError.getErrorCode() == 403) {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_invalid_user), context.getString(R.string.you_are_logout_please_login_again), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showAlertDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getString(R.string.ok),
                                new SimpleDialog.SimpleDialogListener() {
                                    @Override
                                    public void onButtonClick() {
                                        NetworkUtils.handleInvalidUser(context);
                                    }
                                });
                    } else if (netError.getErrorCode() == 2) {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_player_number_or_pin_wrong), context.getString(R.string.msg_incorrect_pin_number), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showAlertDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getString(R.string.ok),
                                new SimpleDialog.SimpleDialogListener() {
                                    @Override
                                    public void onButtonClick() {
                                    }
                                });
                    } else if (netError.getErrorCode() == 1908) {
                        // For 1908 the server's error body is passed as the default text, so the
                        // alert can show the server's own wording.
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_account_blocked), netError.getErrorBody(), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showAlertDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getResources().getString(R.string.ok),
                                new SimpleDialog.SimpleDialogListener() {
                                    @Override
                                    public void onButtonClick() {
                                        // Codes 1908, 7 and 8 all end in handleBlockedUser, which
                                        // needs the DashboardActivity cast; a different context
                                        // type would throw here.
                                        NetworkUtils.handleBlockedUser((DashboardActivity) context);
                                    }
                                });
                    } else if (netError.getErrorCode() == 7) {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_ip_blocked), context.getString(R.string.msg_ip_blocked), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showAlertDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getResources().getString(R.string.ok),
                                new SimpleDialog.SimpleDialogListener() {
                                    @Override
                                    public void onButtonClick() {
                                        NetworkUtils.handleBlockedUser((DashboardActivity) context);
                                    }
                                });
                    } else if (netError.getErrorCode() == 8) {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_user_id_blocked), context.getString(R.string.msg_user_id_blocked), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showAlertDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getResources().getString(R.string.ok),
                                new SimpleDialog.SimpleDialogListener() {
                                    @Override
                                    public void onButtonClick() {
                                        NetworkUtils.handleBlockedUser((DashboardActivity) context);
                                    }
                                });
                    } else if (netError.getErrorCode() == 9) {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_pin_locked), context.getString(R.string.pin_locked), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showAlertDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getResources().getString(R.string.ok),
                                new SimpleDialog.SimpleDialogListener() {
                                    @Override
                                    public void onButtonClick() {
                                    }
                                });
                    } else if (netError.getErrorCode() == 101 || netError.getErrorCode() == 408) {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_pkmsfailure), context.getString(R.string.msg_pkmsfailure), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showConfirmationDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getString(R.string.retry),
                                context.getString(R.string.cancel),
                                new ConfirmationDialog.ConfirmationListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        submitUpdate();
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                    }
                                });
                    } else {
                        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_something_went_wrong), context.getString(R.string.msg_something_went_wrong), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
                        DialogUtils.showConfirmationDialog(context,
                                message.getTitle(),
                                message.getMessage(),
                                context.getString(R.string.retry),
                                context.getString(R.string.cancel),
                                new ConfirmationDialog.ConfirmationListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        submitUpdate();
                                    }

                                    @Override
                                    public void onNegativeClick() {
                                    }
                                });
                    }
                }
            });


        }
    }

    /**
     * Returns true only for a non-blank value that fully matches Patterns.EMAIL_ADDRESS. On
     * failure it shows an alert and moves focus to the field; the caller then skips the request.
     */
    private boolean validateEmail() {
        // Trimming applies only to this emptiness check; "   " counts as empty and gets the
        // enter-email message.
        if (emailField.getText().toString().trim().length() == 0) {
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_please_enter_email), context.getString(R.string.msg_enter_email), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
            DialogUtils.showAlertDialog(context,
                    message.getTitle(),
                    message.getMessage(),
                    context.getString(R.string.ok),
                    new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                        }
                    });
            emailField.requestFocus();
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(context.getString(R.string.message_please_enter_valid_email), context.getString(R.string.msg_enter_valid_email), context.getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
            DialogUtils.showAlertDialog(context,
                    message.getTitle(),
                    message.getMessage(),
                    context.getString(R.string.ok),
                    new SimpleDialog.SimpleDialogListener() {
                        @Override
                        public void onButtonClick() {
                        }
                    });
            emailField.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Delegates to the host activity, so the progress indicator belongs to DashboardActivity
     * rather than to this dialog.
     */
    private void showProgress() {
        ((DashboardActivity) context).showProgress();
    }

    private void hideProgress() {
        ((DashboardActivity) context).hideProgress();
    }

    /**
     * Can be called any time before the dialog closes; callbacks read the field when they fire,
     * not when the dialog was built.
     */
    public void setUpdateListener(RefreshListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onClick(View v) {
        // Label taps flip the matching switch so the whole row acts as a toggle, while the update
        // button starts submitUpdate. The switches handle their own taps, and other views fall
        // through with no effect.
        switch (v.getId()) {
            case R.id.txtMail:
                emailToggle.setChecked(!emailToggle.isChecked());
                break;
            case R.id.txtText:
                smsToggle.setChecked(!smsToggle.isChecked());
                break;
            case R.id.txtPush:
                pushToggle.setChecked(!pushToggle.isChecked());
                break;
            case R.id.btnUpdateEmail:
                submitUpdate();
                break;
        }
    }
}
