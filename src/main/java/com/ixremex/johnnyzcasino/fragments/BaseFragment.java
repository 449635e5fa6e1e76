/*
 * Provides a shared base for dashboard fragments. Subclasses supply a layout id, build their views
 * and wire their listeners, and this class runs those hooks once per instance from onViewCreated.
 * The context, the activity and the site id that onAttach reads from CasinoSettings are kept in
 * shared fields, which the subclass hooks and the error helpers read later. Failed network
 * requests go through manageError. It picks a per-site MobileMessage by error code and shows it as
 * a dialog or a snackbar, and it reports retry and cancel to a ScrollStateListener. Progress and
 * slider controls are handed to the hosting DashboardActivity.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.johnnyzcasino.listeners.ScrollStateListener;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;

public abstract class BaseFragment extends Fragment {

    /**
     * Holds the newest snackbar made by showInternetSnackBar or showPkmsSnackBar, and only that
     * one is dismissed by dismissSnackBar and onStop. It is null until one has been shown.
     */
    private Snackbar snackbar;
    public Context mContext;
    public Activity mActivity;
    public View mView;
    /**
     * Captured once in onAttach and used by subclasses and the snackbar helpers. manageError reads
     * the setting again on every call.
     */
    public int selectedSiteId;
    /**
     * Guards initView and setListeners so they run once per fragment instance, even when
     * onCreateView hands the same view back on a later pass through the lifecycle.
     */
    boolean isViewInitiated = false;

    /**
     * Must return the layout resource id that onCreateView inflates; it is only used the first
     * time, while mView is still null.
     */
    public abstract int setContentView();

    public abstract void setCurrentCasino();

    public abstract void setListeners();

    /**
     * Runs once, before setListeners, so listeners can rely on views and fields set up here.
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * Used as the analytics category for the snackbar and retry events logged below.
     */
    public abstract String getFragmentTitle();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mView = view;
        // onCreateView can return the kept mView, so the same view can arrive here again; without
        // the flag, subclass setup and listener wiring would run a second time on it.
        if (!isViewInitiated) {
            initView(view, savedInstanceState);
            setListeners();
            isViewInitiated = true;
        }
        // Runs on every view creation, so the soft keyboard is closed each time the screen is
        // shown, not only the first time.
        hiddenKeyboard(mView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getContext();
        mActivity = getActivity();
        // The site id is read through the context passed in. mContext and mActivity come from the
        // fragment's own getters, which return the host once super.onAttach has run.
        selectedSiteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view kept from the first pass when there is one, so state built in initView
        // survives a return to this fragment. Only the first call inflates the layout from
        // setContentView.
        return mView != null ? mView : inflater.inflate(setContentView(), container, false);
    }

    /**
     * Always returns true in the base class; subclasses override it to decide back-press handling.
     */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) mActivity).showSliderButton();
    }

    private void hiddenKeyboard(View view) {
        // Needs mActivity, so it only works after onAttach. It hides the keyboard for the window
        // that holds the given view.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Shows the dialog or snackbar that matches the error code of the failed request
    public void manageError(NetError netError, boolean showDialog, ScrollStateListener scrollStateListener) {
        // showDialog chooses a dialog over a snackbar for codes 1001, 101 and 408, and for
        // unlisted codes false means nothing is shown. Codes 1, 2, 7, 8, 9, 403 and 1908 show a
        // dialog either way. The progress indicator is hidden only when showDialog is true.
        if (showDialog) {
            dismissProgressDialog();
        }

        Logger.getInstance().log("@@@", "onError message :: " + netError.getMessage() + ", errorCode :: " + netError.getErrorCode() +
                ", errorBody :: " + netError.getErrorBody() + ", errorBody :: " + netError.getErrorDetail());

        // Each branch asks CasinoSiteManager for a per-site MobileMessage by key, passing a
        // default message, a default title and the current site id. Code 2 shows it with an OK
        // button that does nothing.
        if (netError.getErrorCode() == 2) {
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_player_number_or_pin_wrong)
                    , getString(R.string.msg_incorrect_pin_number), getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {

                }
            });
        } else if (netError.getErrorCode() == 1) {
            // Code 1 clears the stored session and opens the login screen, but only after the user
            // presses OK.
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user)
                    , getString(R.string.you_are_logout_please_login_again), getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    NetworkUtils.clearUserSession(mContext);
                    NetworkUtils.openLoginScreen(mContext);
                }
            });
        } else if (netError.getErrorCode() == 403) {
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_invalid_user)
                    , getString(R.string.you_are_logout_please_login_again), getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    // Code 403 uses the same text as code 1 but leaves the exit to logoutUser.
                    NetworkUtils.logoutUser(mContext);
                }
            });
        } else if (netError.getErrorCode() == 1001) {
            // On the snackbar path the button only dismisses the snackbar and logs an analytics
            // event. It does not retry and does not call the listener.
            if (!showDialog) {
                showInternetSnackBar(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissSnackBar();
                        addAnalyticForInternet();
                    }
                });
            } else {
                MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available)
                        , getString(R.string.msg_internet_not_available), getString(R.string.dialog_title_default),
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
                    @Override
                    public void onPositiveClick() {
                        // Retry and cancel reach the caller as onScrollStart and onScrollEnd, so
                        // scrollStateListener must be non-null whenever a confirmation dialog can
                        // appear.
                        scrollStateListener.onScrollStart();
                    }

                    @Override
                    public void onNegativeClick() {
                        scrollStateListener.onScrollEnd();
                    }
                });
            }

        } else if (netError.getErrorCode() == 9) {
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_pin_locked)
                    , getString(R.string.pin_locked), getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getResources().getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {

                }
            });

        } else if (netError.getErrorCode() == 1908) {
            // Code 1908 passes the server's error body as the default message instead of a local
            // string.
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_account_blocked)
                    , netError.getErrorBody(), getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getResources().getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    NetworkUtils.handleBlockedAccess(mActivity);
                }
            });
        } else if (netError.getErrorCode() == 7) {
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_ip_blocked)
                    , getString(R.string.msg_ip_blocked), getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getResources().getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    // Codes 1908, 7 and 8 all end in handleBlockedAccess with the activity once OK
                    // is pressed.
                    NetworkUtils.handleBlockedAccess(mActivity);
                }
            });
        } else if (netError.getErrorCode() == 8) {
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_user_id_blocked)
                    , getString(R.string.msg_user_id_blocked), getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showAlertDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getResources().getString(R.string.ok), new SimpleDialog.SimpleDialogListener() {
                @Override
                public void onButtonClick() {
                    NetworkUtils.handleBlockedAccess(mActivity);
                }
            });
        } else if (netError.getErrorCode() == 101 || netError.getErrorCode() == 408) {
            // Codes 101 and 408 share one path. Unlike 1001, its snackbar button counts as a
            // retry: it logs the retry event and calls onScrollStart.
            if (!showDialog) {
                showPkmsSnackBar(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addAnalyticForPkmsRetry();
                        scrollStateListener.onScrollStart();
                    }
                });
            } else {
                MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_pkmsfailure)
                        , getString(R.string.msg_pkmsfailure), getString(R.string.dialog_title_default),
                        CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
                DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
                    @Override
                    public void onPositiveClick() {
                        addAnalyticForPkmsRetry();
                        scrollStateListener.onScrollStart();
                    }

                    @Override
                    public void onNegativeClick() {
                        scrollStateListener.onScrollEnd();
                    }
                });
            }
        } else {
            // Any other code, for example 500 with showDialog false, returns here without showing
            // anything.
            if (!showDialog) {
                return;
            }
            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_server_timeout)
                    , getString(R.string.msg_server_connection_error), getString(R.string.dialog_title_default),
                    CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));
            DialogUtils.showConfirmationDialog(mContext, mobileMessage.getTitle(), mobileMessage.getMessage(), getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
                @Override
                public void onPositiveClick() {
                    scrollStateListener.onScrollStart();
                }

                @Override
                public void onNegativeClick() {
                    scrollStateListener.onScrollEnd();
                }
            });
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses a snackbar left from this fragment when it stops, so it is not carried onto
        // the next screen.
        dismissSnackBar();
    }

    /**
     * Destroys a popup web view of a page's window.open once the callback that handed over its
     * URL has returned.
     */
    protected void destroyPopup(final WebView popup) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread. Posting delays destroy until the current message
        // finishes.
        new Handler().post(new Runnable() {
            public void run() {
                popup.destroy();
            }
        });
    }

    /**
     * Casts mContext, so the fragment must be attached to a DashboardActivity, otherwise a
     * ClassCastException is thrown. The same holds for displayProgressDialog.
     */
    protected void dismissProgressDialog() {
        ((DashboardActivity) mContext).hideProgress();
    }

    public void dismissSnackBar() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }


    protected void displayProgressDialog() {
        ((DashboardActivity) mContext).showProgress();
    }

    public void showInternetSnackBar(View.OnClickListener onClickSnackBarButton) {
        String message;
        // Uses selectedSiteId captured at attach time, not a fresh read of the setting.
        MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(mContext.getString(R.string.message_internet_not_available)
                , mContext.getString(R.string.msg_internet_not_available), mContext.getString(R.string.dialog_title_default),
                selectedSiteId);
        message = mobileMessage.getMessage();
        // Anchors the snackbar to the dashboard's root layout, so the host activity must contain a
        // view with this id.
        View parent = mActivity.findViewById(R.id.linearDashboardParent);

        // Overwrites the field, so any earlier snackbar is no longer reachable by dismissSnackBar.
        snackbar = DialogUtils.makeActionSnackBar(mContext, parent, message, mContext.getString(R.string.dismiss), onClickSnackBarButton);
        snackbar.show();
    }

    private void addAnalyticForInternet() {
        // Logs category getFragmentTitle(), action Internet_Not_Available and label Dismiss.
        AnalyticsTracker.trackEvent(mContext, getFragmentTitle(), "Internet_Not_Available", "Dismiss");
    }

    private void addAnalyticForPkmsRetry() {
        AnalyticsTracker.trackEvent(mContext, getFragmentTitle(), "PKMS_Failure", "Retry");
    }

    public void showPkmsSnackBar(View.OnClickListener onClickSnackBarButton) {
        String message;
        MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(mContext.getString(R.string.message_pkmsfailure)
                , mContext.getString(R.string.msg_pkmsfailure), mContext.getString(R.string.dialog_title_default),
                selectedSiteId);
        message = mobileMessage.getMessage();
        View parent = mActivity.findViewById(R.id.linearDashboardParent);

        // The action is labelled retry, but what a retry does is up to the passed click listener.
        snackbar = DialogUtils.makeActionSnackBar(mContext, parent, message, mContext.getString(R.string.retry), onClickSnackBarButton);
        snackbar.show();
    }
}
