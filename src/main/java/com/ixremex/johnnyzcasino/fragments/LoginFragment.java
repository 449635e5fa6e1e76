/*
 * Shows a player-number and PIN login form styled for the selected casino site, checks the input,
 * and submits it through CasinoUserManager. newInstance packs the title and optional next screen
 * into arguments, and onCreate reads them back into fields. initView binds and styles the views,
 * and setListeners sends both the button and the keyboard action to onClick. When the login
 * succeeds, the dashboard opens at once, or, when nextScreen's identifier matches a configured
 * string, only after a further CasinoSettings request. Failures from either request go to
 * handleLoginError, whose Retry button re-runs whichever request failed, chosen by isSiteRetry.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog.ConfirmationListener;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog.SimpleDialogListener;
import com.ixremex.johnnyzcasino.listeners.NetworkListener;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.utils.Utility;
import com.ixremex.network.HttpNetworkWrapper;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;
import com.ixremex.userlibrary.interfaces.PlayerLoginCallback;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

	private Button loginButton;

	/**
	 * Bound in initView; their trimmed text is what validateInput checks and loginPlayer sends.
	 */
	private EditText playerIdEditText, playerPinEditText;

	/**
	 * Elapsed-realtime milliseconds of the last tap that passed the debounce guard; starting at 0
	 * means the first tap is compared against time since boot.
	 */
	private long lastClickTime = 0;

	private String title = "";

	/**
	 * Menu entry handed to the dashboard after login; stays null when newInstance received none,
	 * and is then passed on as null.
	 */
	private DynamicMenuEntity nextScreen = null;

	/**
	 * The title is always stored, but nextScreen only when non-null, so onCreate finds no
	 * "next_screen" key and leaves the field null in that case.
	 */
	public static LoginFragment newInstance(String title,
			DynamicMenuEntity nextScreen) {
		LoginFragment fragment = new LoginFragment();
		Bundle args = new Bundle();
		args.putString("screen_title", title);
		if (nextScreen != null) {
			args.putSerializable("next_screen", nextScreen);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read only when the title key exists, so a bundle holding "next_screen"
		// without "screen_title" leaves both fields at their defaults.
		if (getArguments() != null
				&& getArguments().containsKey("screen_title")) {
			title = getArguments().getString("screen_title");
			if (getArguments().containsKey("next_screen")) {
				nextScreen = (DynamicMenuEntity) getArguments().getSerializable(
						"next_screen");
			}
		}
	}

	@Override
	public String getFragmentTitle() {
		return title;
	}

	@Override
	public int setContentView() {
		return R.layout.fragment_layout_login;
	}

	@Override
	public void setCurrentCasino() {

	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		// title was filled in onCreate, which the fragment lifecycle runs before the view is set
		// up.
		TextView screenTitle = (TextView) view.findViewById(R.id.txtScreenTitle);
		screenTitle.setText(title);

		loginButton = (Button) view.findViewById(R.id.btnLogin);
		playerIdEditText = (EditText) view.findViewById(R.id.edtTxtPlayerId);
		playerPinEditText = (EditText) view.findViewById(R.id.edtTxtPlayerPin);

		((TextView) view.findViewById(R.id.txtMyAccountLoginLabelTwo))
				.setText(
						CasinoSiteManager
								.getInstance()
								.getMobileMessage(
										getString(R.string.message_login_to_access_your_account),
										getString(R.string.guest_user_want_to_access_account),
										getString(R.string.dialog_title_default),
										CasinoSettings.getInstance()
												.getSelectedCasinoSiteId(
														mContext)).getMessage());

		((TextView) view.findViewById(R.id.txtMyAccountLoginLabelOne))
				.setText(CasinoSiteManager
						.getInstance()
						.getMobileMessage(
								getString(R.string.message_label_account_login),
								getString(R.string.title_account_login),
								getString(R.string.dialog_title_default),
								CasinoSettings.getInstance()
										.getSelectedCasinoSiteId(mContext))
						.getMessage());

		// Theme the inputs for the selected casino site
		switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)) {
		// Site ids 1 to 3 each get their own button drawable and text colour; ids 1 and 2 share
		// the plain edit-text selector while 3 has its own, and any other id keeps the layout's
		// styling.
		case 1:
			loginButton
					.setBackgroundResource(R.drawable.bg_button_johnnyz);
			loginButton
					.setTextColor(mContext.getResources().getColor(
							R.color.sidemenu_btn_johnnyz));
			playerIdEditText
					.setBackgroundResource(R.drawable.selector_edit_text);
			playerPinEditText
					.setBackgroundResource(R.drawable.selector_edit_text);
			break;

		case 2:
			loginButton
					.setBackgroundResource(R.drawable.bg_button_grandz);
			loginButton
					.setTextColor(mContext.getResources().getColor(
							R.color.sidemenu_btn_grandz));
			playerIdEditText
					.setBackgroundResource(R.drawable.selector_edit_text);
			playerPinEditText
					.setBackgroundResource(R.drawable.selector_edit_text);
			break;

		case 3:
			loginButton
					.setBackgroundResource(R.drawable.bg_button_blackhawk);
			loginButton
					.setTextColor(mContext.getResources().getColor(
							R.color.sidemenu_btn_blackhawk));
			playerIdEditText
					.setBackgroundResource(R.drawable.selector_edit_text_blackhawk);
			playerPinEditText
					.setBackgroundResource(R.drawable.selector_edit_text_blackhawk);
			break;

		default:
			break;
		}

		AnalyticsTracker.trackScreen(mContext, "Login");
	}

	@Override
	public void setListeners() {

		loginButton.setOnClickListener(this);

		// The PIN field's keyboard action goes through the same click path as the button, so the
		// debounce and validation also apply to it.
		playerPinEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Enter key or the keyboard's "done" action submits the form
						if ((event != null
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
								|| actionId == EditorInfo.IME_ACTION_DONE) {

							// performClick calls onClick with the button, because the button's
							// listener is this fragment.
							loginButton.performClick();
						}
						// Returning false leaves the action unconsumed, so the keyboard's default
						// handling for it still runs.
						return false;
					}
				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnLogin:

			// Ignore repeated taps within one second
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
				return;
			}

			if (validateInput()) {
				AnalyticsTracker.trackEvent(mContext, title, "Account", "Login");
				loginPlayer();
			}

			// Updated after every tap that passes the guard, even when validation fails; a tap at
			// 5000 ms blocks further taps until 6000 ms.
			lastClickTime = SystemClock.elapsedRealtime();
			break;

		}
	}

	/**
	 * Checks the player id before the PIN and stops at the first empty one, where whitespace-only
	 * text counts as empty, showing that field's site message in a dialog and returning false;
	 * returns true only when both fields have text.
	 */
	private boolean validateInput() {
		if (playerIdEditText.getText().toString().trim().length() <= 0) {
			MobileMessage message = CasinoSiteManager.getInstance()
					.getMobileMessage(
							getString(R.string.message_please_enter_player_number),
							getString(R.string.msg_enter_number),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance().getSelectedCasinoSiteId(
									mContext));
			DialogUtils.showSimpleDialog(mContext, message.getTitle(),
					message.getMessage(), getString(R.string.ok),
					new SimpleDialogListener() {

						@Override
						public void onButtonClick() {
						}
					});

		} else if (playerPinEditText.getText().toString().trim().length() <= 0) {

			MobileMessage message = CasinoSiteManager.getInstance()
					.getMobileMessage(
							getString(R.string.message_please_enter_pin),
							getString(R.string.msg_enter_pin),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance().getSelectedCasinoSiteId(
									mContext));
			DialogUtils.showSimpleDialog(mContext, message.getTitle(),
					message.getMessage(), getString(R.string.ok),
					new SimpleDialogListener() {

						@Override
						public void onButtonClick() {
						}
					});

		} else {
			return true;
		}
		return false;
	}

	/**
	 * Shows the progress dialog, then sends the trimmed id and PIN with the selected site id and
	 * fixed extra arguments; the callback either finishes the flow or passes the error to
	 * handleLoginError with isSiteRetry false.
	 */
	private void loginPlayer() {

		displayProgressDialog();

		CasinoUserManager
				.getInstance()
				.requestToPlayerLogin(
						mContext,
						playerIdEditText.getText().toString().trim(),
						playerPinEditText.getText().toString().trim(),
						null,
						CasinoSettings.getInstance().getSelectedCasinoSiteId(
								mContext), 6,
						"com.calsarel.clubz",
						new PlayerLoginCallback() {

							@Override
							public void onSuccess() {
								// The reply can arrive after the fragment has left its activity,
								// so all UI work and the mContext calls are skipped then.
								if (!isAdded())
									return;

								// The identifier is compared without regard to case; on a match
								// the progress dialog stays open and is dismissed inside
								// loadSiteThenOpenDashboard's callbacks.
								if (nextScreen != null
										&& nextScreen.getIdentifier() != null
										&& nextScreen
												.getIdentifier()
												.equalsIgnoreCase(
														mContext.getString(R.string.zstop_identifier))) {
									loadSiteThenOpenDashboard(true);
								} else {
									dismissProgressDialog();
									// This direct path passes true to openDashboard, while the
									// path through loadSiteThenOpenDashboard passes false.
									openDashboard(true);
								}
							}

							@Override
							public void onError(NetError e) {
								if (!isAdded())
									return;
								Logger.getInstance().log(
										"@@@",
										"onError errorCode :: "
												+ e.getErrorCode()
												+ ", errorDescription :: "
												+ e.getErrorBody());

								// Utility.handleNetError runs before this fragment's own error
								// dialog, and false makes a retry repeat the login request.
								Utility.handleNetError(mContext, e);
								dismissProgressDialog();
								handleLoginError(e, false);
							}
						});
	}

	/**
	 * isNewSession true means the caller's progress dialog is still showing from the login; a
	 * retry passes false, so the dialog is shown again here. On success the dashboard opens with
	 * false, and on error handleLoginError gets true so its Retry repeats this request.
	 */
	private void loadSiteThenOpenDashboard(final boolean isNewSession) {

		if (!isNewSession)
			displayProgressDialog();

		CasinoSettings.getInstance().requestGasDiscount(mContext,
				HttpNetworkWrapper.getInstance(),
				selectedSiteId,
				RequestFactory.createDefaultRequest(),
				new NetworkListener() {

					@Override
					public void onSuccess() {
						if (!isAdded())
							return;

						dismissProgressDialog();
						openDashboard(false);
					}

					@Override
					public void onError(NetError e) {
						if (!isAdded())
							return;

						Utility.handleNetError(mContext, e);

						dismissProgressDialog();
						handleLoginError(e, true);
					}
				});
	}

	private void openDashboard(boolean isNewSession) {
		// Saves the session for the selected site with the given isNewSession flag, then asks the
		// host activity to open nextScreen at position 0 and refresh its home view. The casts need
		// the fragment to be hosted by DashboardActivity, or they throw ClassCastException.
		Utility.saveLoginSession(mContext, CasinoSettings.getInstance()
				.getSelectedCasinoSiteId(mContext), false, true, isNewSession);
		((DashboardActivity) mContext).onDynamicMenuSelected(nextScreen, 0);
		((DashboardActivity) mContext).refreshHome();
	}

	/**
	 * Logs the error, then picks a site-specific message and dialog by error code. isSiteRetry
	 * only matters for the Retry button: true re-runs loadSiteThenOpenDashboard(false), false
	 * re-runs loginPlayer; each shows its own progress dialog.
	 */
	public void handleLoginError(NetError e, final boolean isSiteRetry) {

		MobileMessage message;

		Logger.getInstance()
				.log("@@@",
						"onError message :: " + e.getMessage()
								+ ", errorCode :: " + e.getErrorCode()
								+ ", errorBody :: " + e.getErrorBody()
								+ ", errorBody :: " + e.getErrorDetail());

		// Code 1: pressing OK clears the stored player data and goes back to login.
		if (e.getErrorCode() == 1) {

			message = CasinoSiteManager
					.getInstance()
					.getMobileMessage(
							getString(R.string.message_invalid_user),
							getString(R.string.you_are_logout_please_login_again),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance()
									.getSelectedCasinoSiteId(mContext));
			DialogUtils.showSimpleDialog(mContext, message.getTitle(),
					message.getMessage(), getString(R.string.ok),
					new SimpleDialogListener() {

						@Override
						public void onButtonClick() {
							Utility.clearPlayerData(mContext);
							Utility.returnToLogin(mContext);
						}
					});

		} else if (e.getErrorCode() == 403) {

			// Code 403 shows the same message as code 1, but OK calls Utility.logout instead.
			message = CasinoSiteManager
					.getInstance()
					.getMobileMessage(
							getString(R.string.message_invalid_user),
							getString(R.string.you_are_logout_please_login_again),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance()
									.getSelectedCasinoSiteId(mContext));
			DialogUtils.showSimpleDialog(mContext, message.getTitle(),
					message.getMessage(), getString(R.string.ok),
					new SimpleDialogListener() {

						@Override
						public void onButtonClick() {
							Utility.logout(mContext);
						}
					});

		} else if (e.getErrorCode() == 2) {

			// Code 2 only informs the user; OK does nothing, so the user stays on the form and can
			// correct the number or PIN.
			message = CasinoSiteManager
					.getInstance()
					.getMobileMessage(
							getString(R.string.message_player_number_or_pin_wrong),
							getString(R.string.msg_incorrect_pin_number),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance()
									.getSelectedCasinoSiteId(mContext));
			DialogUtils.showSimpleDialog(mContext, message.getTitle(),
					message.getMessage(), getString(R.string.ok),
					new SimpleDialogListener() {

						@Override
						public void onButtonClick() {

						}
					});
		} else if (e.getErrorCode() == 1908) {

			// For code 1908 the fallback text is the server's error body rather than a resource
			// string; OK closes the app through mActivity.
			message = CasinoSiteManager.getInstance().getMobileMessage(
					getString(R.string.message_account_blocked),
					e.getErrorBody(),
					getString(R.string.dialog_title_default),
					CasinoSettings.getInstance().getSelectedCasinoSiteId(
							mContext));
			DialogUtils.showSimpleDialog(
					mContext,
					message.getTitle(),
					message.getMessage(),
					getResources().getString(R.string.ok),
					new SimpleDialogListener() {

						@Override
						public void onButtonClick() {
							Utility.closeApp(mActivity);
						}
					});

		} else if (e.getErrorCode() == 7) {

			// Codes 7 and 8 behave the same way: a site message whose OK button closes the app.
			message = CasinoSiteManager
					.getInstance()
					.getMobileMessage(
							getString(R.string.message_ip_blocked),
							getString(R.string.msg_ip_blocked),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance()
									.getSelectedCasinoSiteId(mContext));
			DialogUtils.showSimpleDialog(mContext, message.getTitle(),
					message.getMessage(),
					getResources().getString(R.string.ok),
					new SimpleDialogListener() {

						@Override
						public void onButtonClick() {
							Utility.closeApp(mActivity);
						}
					});

		} else if (e.getErrorCode() == 8) {

			message = CasinoSiteManager
					.getInstance()
					.getMobileMessage(
							getString(R.string.message_user_id_blocked),
							getString(R.string.msg_user_id_blocked),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance()
									.getSelectedCasinoSiteId(mContext));
			DialogUtils.showSimpleDialog(mContext, message.getTitle(),
					message.getMessage(),
					getResources().getString(R.string.ok),
					new SimpleDialogListener() {

						@Override
						public void onButtonClick() {
							Utility.closeApp(mActivity);
						}
					});

		} else if (e.getErrorCode() == 101 || e.getErrorCode() == 408) {

			// Codes 101 and 408 offer Retry or Cancel; Cancel just closes the dialog and leaves
			// the form as it is.
			message = CasinoSiteManager
					.getInstance()
					.getMobileMessage(
							getString(R.string.message_pkmsfailure),
							getString(R.string.msg_pkmsfailure),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance()
									.getSelectedCasinoSiteId(mContext));

			DialogUtils.showConfirmDialog(mContext, message.getTitle(),
					message.getMessage(), getString(R.string.retry),
					getString(R.string.cancel), new ConfirmationListener() {

						@Override
						public void onPositiveClick() {
							// Example: the follow-up request fails with 408, so
							// handleLoginError(e, true) runs and Retry calls
							// loadSiteThenOpenDashboard(false) rather than logging in again.
							if (isSiteRetry) {
								loadSiteThenOpenDashboard(false);
								return;
							}
							loginPlayer();
						}

						@Override
						public void onNegativeClick() {
						}
					});

		} else if (e.getErrorCode() == 1001) {

			// Code 1001 uses the same Retry and Cancel handling as 101 and 408, with the
			// no-internet message.
			message = CasinoSiteManager.getInstance().getMobileMessage(
					getString(R.string.message_internet_not_available),
					getString(R.string.msg_internet_not_available),
					getString(R.string.dialog_title_default),
					CasinoSettings.getInstance().getSelectedCasinoSiteId(
							mContext));

			DialogUtils.showConfirmDialog(mContext, message.getTitle(),
					message.getMessage(), getString(R.string.retry),
					getString(R.string.cancel), new ConfirmationListener() {

						@Override
						public void onPositiveClick() {
							if (isSiteRetry) {
								loadSiteThenOpenDashboard(false);
								return;
							}
							loginPlayer();
						}

						@Override
						public void onNegativeClick() {
						}
					});

		} else {
			// Any code not matched above, for example 500, falls through to here and also offers
			// Retry and Cancel.
			message = CasinoSiteManager
					.getInstance()
					.getMobileMessage(
							getString(R.string.message_unable_to_load_data_server_timeout),
							getString(R.string.msg_server_connection_error),
							getString(R.string.dialog_title_default),
							CasinoSettings.getInstance()
									.getSelectedCasinoSiteId(mContext));

			DialogUtils.showConfirmDialog(mContext, message.getTitle(),
					message.getMessage(), getString(R.string.retry),
					getString(R.string.cancel), new ConfirmationListener() {

						@Override
						public void onPositiveClick() {
							if (isSiteRetry) {
								loadSiteThenOpenDashboard(false);
								return;
							}
							loginPlayer();
						}

						@Override
						public void onNegativeClick() {
						}
					});
		}
	}
}
