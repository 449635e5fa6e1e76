/*
 * Runs the casino app's player-login screen. It fills the welcome labels and logo for the selected
 * casino site, checks that a player number and PIN were entered, and sends them through
 * CasinoUserManager. A tap on the login button or the keyboard's done/enter key goes through
 * prepareLayout, which debounces taps and validates the fields, then calls retryLogin and
 * performLogin. A successful login or a guest continue leads to openHome, which picks the next
 * screen by the location-permission state and closes this one. handleLoginError maps each failed
 * login, by error code, to an alert or a retry dialog.
 */
package com.ixremex.johnnyzcasino.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog.ConfirmationListener;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog.SimpleDialogListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.ixremex.userlibrary.interfaces.PlayerLoginCallback;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Login screen built on BaseActivity. The label texts and click listeners are set in initViews,
 * while the two input fields and the logo are looked up in onStart, so playerIdInput and pinInput
 * stay null until onStart has run.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set by showProgress and read by hideProgress; it is null until the first login attempt, so
     * hideProgress depends on performLogin having shown it first.
     */
    private KProgressHUD progressHud;
    private EditText playerIdInput;
    private EditText pinInput;

    /**
     * SystemClock.elapsedRealtime milliseconds of the last login tap that got past the debounce in
     * prepareLayout; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    // Log the player in to the selected casino site
    private void performLogin(String playerId, String pin) {
        // The HUD is shown before the request so that hideProgress in the onError callback has one
        // to dismiss; it is not cancellable, so the user cannot dismiss it while the request runs.
        showProgress();

        // Sends the player id and PIN with the selected site id; the null, the 6 and the package
        // string are passed as given, and the result comes back on the PlayerLoginCallback below.
        CasinoUserManager.getInstance()
                .requestToPlayerLogin(LoginActivity.this, playerId, pin, null, CasinoSettings.getInstance().getSelectedCasinoSiteId(LoginActivity.this), 6, "com.calsarel.clubz", new PlayerLoginCallback() {

                    @Override
                    public void onError(NetError error) {
                        // The callback may arrive after the activity was destroyed; returning
                        // early avoids dialogs and navigation on a dead activity, and in that case
                        // the HUD is not dismissed here.
                        if (isDestroyed()) {
                            return;
                        }

                        // NetworkUtils.handleNetError sees the error first, then the HUD is
                        // removed, and handleLoginError picks the dialog by error code.
                        NetworkUtils.handleNetError(LoginActivity.this, error);
                        hideProgress();
                        handleLoginError(error);
                    }

                    @Override
                    public void onSuccess() {
                        if (isDestroyed()) {
                            return;
                        }

                        // openHome starts the next screen and calls finish before the HUD is
                        // dismissed.
                        openHome(false);
                        hideProgress();
                    }
                });
    }

    /**
     * isGuest only affects session registration; the next screen is chosen the same way for guests
     * and logged-in players.
     */
    private void openHome(boolean isGuest) {
        Intent intent;
        // Goes to the dashboard when CasinoSettings reports the location-permission choice as
        // settled, otherwise to the permission screen first.
        if (CasinoSettings.getInstance().isLocationPermissionDetermined(this)) {
            intent = new Intent(this, DashboardActivity.class);
        } else {
            intent = new Intent(this, LocationPermissionActivity.class);
        }

        startActivity(intent);
        // finish removes the login screen from the back stack, so Back on the next screen does not
        // come back here.
        finish();

        // The session is registered with the currently selected site id; the last two flags are
        // true on both the guest path and the login path.
        if (context != null) {
            NetworkUtils.registerSession(context, CasinoSettings.getInstance().getSelectedCasinoSiteId(this), isGuest, true, true);
        }
    }

    /**
     * Returns true only when both fields are non-empty after trimming, so a field holding only
     * spaces counts as empty. The player number is checked first, so with both fields empty only
     * the player-number alert appears. The alert text comes from CasinoSiteManager for the
     * selected site, and the OK button only closes the alert.
     */
    private boolean validateCredentials() {
        if (playerIdInput.getText().toString().trim().length() > 0) {
            if (pinInput.getText().toString().trim().length() > 0) {
                return true;
            } else {
                MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_please_enter_pin), getString(R.string.msg_enter_pin), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
                DialogUtils.showAlert(this, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                    @Override
                    public void onButtonClick() {

                    }
                });
            }
        } else {
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_please_enter_player_number), getString(R.string.msg_enter_number), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            DialogUtils.showAlert(this, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {

                }
            });
        }
        // Reached after one of the alerts was shown, which makes the caller skip the login
        // request.
        return false;
    }

    private void openSiteSelection() {
        Intent intent = new Intent(this, CasinoSiteSelectionActivity.class);
        startActivity(intent);
        // overridePendingTransition is called right after startActivity so that the finish
        // animation pair applies to this switch.
        overridePendingTransition(R.anim.activity_finish_in_anim, R.anim.activity_finish_out_anim);
        finish();
    }

    private void showProgress() {
        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait..")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Throws a NullPointerException if called before showProgress has ever set progressHud.
     */
    private void hideProgress() {
        progressHud.dismiss();
    }

    /**
     * Reads the fields again at call time, without trimming. A retry from an error dialog
     * therefore sends whatever the fields hold at that moment.
     */
    private void retryLogin() {
        String playerIdStr = playerIdInput.getText().toString();
        String pinStr = pinInput.getText().toString();

        performLogin(playerIdStr, pinStr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // Applies the slide-in animation pair when the screen builds its views.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        AppCompatTextView txtLabel1 = (AppCompatTextView) findViewById(R.id.txtWelcome);
        AppCompatTextView txtLabel2 = (AppCompatTextView) findViewById(R.id.txtLabelTwo);
        AppCompatTextView txtLabel3 = (AppCompatTextView) findViewById(R.id.txtLabelThree);
        AppCompatTextView txtLabel4 = (AppCompatTextView) findViewById(R.id.txtLabelFour);


        // Each of the four labels shows the message text that CasinoSiteManager returns for the
        // selected site. It is looked up with a message key, a local string resource and the
        // default dialog title.
        txtLabel1.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_label_account_login_line_1), getString(R.string.welcome), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context)).getMessage());
        txtLabel2.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_label_account_login_line_2), getString(R.string.msg_label_account_login_line_2), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context)).getMessage());
        txtLabel3.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_label_account_login_line_3), getString(R.string.msg_label_Account_login_line_3), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context)).getMessage());
        txtLabel4.setText(CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_label_account_login_line_4), getString(R.string.msg_label_Account_login_line_4), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context)).getMessage());

        AnalyticsTracker.trackScreen(this, "Login");
        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        TextView txtContinue = (TextView) findViewById(R.id.txtContinue);
        TextView changeSite = (TextView) findViewById(R.id.txtChangeSite);

        changeSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSiteChangeClicked();
            }
        });

        txtContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGuestClicked();
            }
        });

        // The login button and the keyboard action in onStart both call prepareLayout, so they
        // share the same debounce and validation.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prepareLayout();
            }
        });
    }

    /**
     * Shows one dialog per error code, comparing codes as plain integers; any code not listed
     * falls to the server-connection retry dialog at the end. Each Retry button calls retryLogin,
     * which repeats the whole request with the current field text.
     */
    public void handleLoginError(NetError netError) {
        // Logs the message, code, body and detail; the detail is printed under a second
        // "errorBody" label.
        Logger.getInstance().log("@@@", "onError message :: " + netError.getMessage() + ", errorCode :: " + netError.getErrorCode() + ", errorBody :: " + netError.getErrorBody() + ", errorBody :: " + netError.getErrorDetail());
        // Code 2 shows the wrong-number-or-PIN text with an OK button that only closes the alert,
        // leaving the fields filled for another try.
        if (netError.getErrorCode() == 2) {
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_player_number_or_pin_wrong), getString(R.string.msg_incorrect_pin_number), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            DialogUtils.showAlert(this, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {

                }
            });
        }

        else if (netError.getErrorCode() == 1) {
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user), getString(R.string.you_are_logout_please_login_again), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            // For code 1 the OK button logs the player out and restarts the app instead of just
            // closing the alert.
            DialogUtils.showAlert(this, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    NetworkUtils.logoutPlayer(LoginActivity.this);
                    NetworkUtils.restartApp(LoginActivity.this);
                }
            });
        }

        else if (netError.getErrorCode() == 403) {
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user), getString(R.string.you_are_logout_please_login_again), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(this));

            DialogUtils.showAlert(this, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    // For code 403 the OK button passes the base context to
                    // NetworkUtils.handleInvalidApiKey.
                    NetworkUtils.handleInvalidApiKey(getBaseContext());
                }
            });
        }

        else if (netError.getErrorCode() == 1001) {
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available), getString(R.string.msg_internet_not_available), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            // Code 1001 offers Retry and Cancel; Retry resends the request, and Cancel only closes
            // the dialog.
            DialogUtils.showConfirmation(this, message.getTitle(), message.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    retryLogin();
                }

                @Override
                public void onNegativeClick() {

                }

            });
        }

        else if (netError.getErrorCode() == 101 || netError.getErrorCode() == 408) {
            // Codes 101 and 408 share one message and the same Retry/Cancel handling.
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_pkmsfailure), getString(R.string.msg_pkmsfailure), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            DialogUtils.showConfirmation(this, message.getTitle(), message.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    retryLogin();
                }

                @Override
                public void onNegativeClick() {

                }

            });
        }

        else if ((netError.getErrorCode() == 7)) {
            // Codes 7 and 8 close the login screen when OK is pressed. These branches and those
            // for codes 9 and 1908 use the context field for the lookup and the dialog, where the
            // other branches use this.
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_ip_blocked), getString(R.string.msg_ip_blocked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
            DialogUtils.showAlert(context, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    finish();
                }
            });
        }

        else if ((netError.getErrorCode() == 8)) {
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_user_id_blocked), getString(R.string.msg_user_id_blocked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
            DialogUtils.showAlert(context, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    finish();
                }
            });
        }

        else if ((netError.getErrorCode() == 9)) {
            // Code 9 only informs the user; OK leaves the screen open.
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_pin_locked), getString(R.string.pin_locked), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
            DialogUtils.showAlert(context, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                }
            });
        }

        else if ((netError.getErrorCode() == 1908)) {
            // Code 1908 passes the response's error body as the local message text, then closes
            // the screen when OK is pressed.
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_account_blocked), netError.getErrorBody(), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(context));
            DialogUtils.showAlert(context, message.getTitle(), message.getMessage(), getString(R.string.ok), new SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    finish();
                }
            });
        }

        else {
            // Covers every other code, including ones not named above.
            MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_server_timeout), getString(R.string.msg_server_connection_error), getString(R.string.dialog_title_default), CasinoSettings.getInstance().getSelectedCasinoSiteId(this));
            DialogUtils.showConfirmation(this, message.getTitle(), message.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    retryLogin();
                }

                @Override
                public void onNegativeClick() {

                }

            });
        }
    }

    @Override
    public void onContentReady() {
        // Do nothing here
    }

    public void prepareLayout() {
        // Example: with lastClickTime at 5000, a tap at 5600 gives 600 < 1000 and returns without
        // updating lastClickTime, while a tap at 6100 gives 1100 and goes on.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The analytics event and the request happen only when both fields hold text.
        if (validateCredentials()) {
            AnalyticsTracker.trackEvent(context, "Login", "Account", "Login");
            retryLogin();
        }
        // Recorded whether or not validation passed, so a tap that only raised an empty-field
        // alert also starts a new one-second window.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * The guest path skips validation and the login request and goes straight to openHome with
     * isGuest true.
     */
    public void onGuestClicked() {
        AnalyticsTracker.trackEvent(context, "Login", "Account", "Continue As Guest");

        openHome(true);
    }

    public void onSiteChangeClicked() {
        openSiteSelection();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default Back handling, starts the device home screen in a new task, so Back
        // sends the user to the launcher.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the fullscreen window flag before super.onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These views are looked up on every onStart, so the fields and the editor listener are
        // bound again each time the screen starts.
        playerIdInput = (EditText) findViewById(R.id.edtTxtPlayerId);
        pinInput = (EditText) findViewById(R.id.edtTxtPlayerPin);

        pinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // keyEvent can be null for editor actions, so it is checked before its key code is
                // read. An Enter key or the Done action triggers the same debounced login as the
                // button.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    prepareLayout();
                }
                // Returning false lets the default editor-action handling still run after
                // prepareLayout.
                return false;
            }
        });
        AppCompatImageView loginLogo = (AppCompatImageView) findViewById(R.id.imgLoginLogo);

        // Check the selected casino
        switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(context)) {
            // Site ids 1 to 3 each set their own logo as the background; any other id leaves the
            // background from the layout unchanged.
            case 1:
                loginLogo.setBackgroundResource(R.drawable.johnnyz_logo_login_4x);
                break;
            case 2:
                loginLogo.setBackgroundResource(R.drawable.grandz_logo_login_4x);
                break;
            case 3:
                loginLogo.setBackgroundResource(R.drawable.blackhawk_logo_login_4x);
                break;
        }
    }
}
