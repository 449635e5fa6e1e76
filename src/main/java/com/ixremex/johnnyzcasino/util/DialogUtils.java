package com.ixremex.johnnyzcasino.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.dialog.SimpleDialog;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;

/**
 * Shows the app's site-styled dialogs and snackbars. The dialogs need an Activity context and
 * can only be left through their buttons.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a one-button dialog.
     *
     * @param context an Activity
     * @param title dialog title
     * @param message dialog text
     * @param buttonText button label
     * @param listener told when the button is pressed, may be null
     */
    public static void showAlertDialog(Context context, String title, String message, String buttonText,
                                       SimpleDialog.SimpleDialogListener listener) {
        SimpleDialog dialog = new SimpleDialog(context, title, message, buttonText);
        dialog.setCancelable(false);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * Same as {@link #showAlertDialog}.
     */
    public static void showAlert(Context context, String title, String message, String buttonText,
                                 SimpleDialog.SimpleDialogListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    /**
     * Same as {@link #showAlertDialog}.
     */
    public static void showSimpleDialog(Context context, String title, String message, String buttonText,
                                        SimpleDialog.SimpleDialogListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    /**
     * Same as {@link #showAlertDialog}.
     */
    public static void showMessageDialog(Context context, String title, String message, String buttonText,
                                         SimpleDialog.SimpleDialogListener listener) {
        showAlertDialog(context, title, message, buttonText, listener);
    }

    /**
     * Shows a two-button dialog.
     *
     * @param context an Activity
     * @param title dialog title
     * @param message dialog text
     * @param positiveText label of the positive button
     * @param negativeText label of the negative button
     * @param listener told which button is pressed, may be null
     */
    public static void showConfirmationDialog(Context context, String title, String message, String positiveText,
                                              String negativeText, ConfirmationDialog.ConfirmationListener listener) {
        ConfirmationDialog dialog = new ConfirmationDialog(context, title, message);
        dialog.setCancelable(false);
        dialog.setPositiveText(positiveText);
        dialog.setNegativeText(negativeText);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * Same as {@link #showConfirmationDialog}.
     */
    public static void showConfirmation(Context context, String title, String message, String positiveText,
                                        String negativeText, ConfirmationDialog.ConfirmationListener listener) {
        showConfirmationDialog(context, title, message, positiveText, negativeText, listener);
    }

    /**
     * Same as {@link #showConfirmationDialog}.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positiveText,
                                         String negativeText, ConfirmationDialog.ConfirmationListener listener) {
        showConfirmationDialog(context, title, message, positiveText, negativeText, listener);
    }

    /**
     * Tells a guest that playing needs a login, offering Login or Cancel. Login opens the login
     * screen, which leaves the current one, so the listener hears only Cancel.
     *
     * @param context an Activity
     * @param siteId the selected casino site, for its message text
     * @param listener told when Cancel is pressed
     */
    public static void showLoginDialog(final Context context, int siteId,
                                       final ConfirmationDialog.ConfirmationListener listener) {
        MobileMessage message = CasinoSiteManager.getInstance().getMobileMessage(
                context.getString(R.string.message_guest_want_to_play_promotion),
                context.getString(R.string.msg_guest_user_want_to_play_promotion),
                context.getString(R.string.dialog_title_default),
                siteId);
        showConfirmationDialog(context, message.getTitle(), message.getMessage(),
                context.getString(R.string.btn_login), context.getString(R.string.cancel),
                new ConfirmationDialog.ConfirmationListener() {
                    @Override
                    public void onPositiveClick() {
                        NetworkUtils.openLogin(context);
                    }

                    @Override
                    public void onNegativeClick() {
                        listener.onNegativeClick();
                    }
                });
    }

    /**
     * Shown when a logged-in player cannot play (LoginHelper.isPlayAllowed: the player's login
     * can no longer be read); playing needs a fresh login, so this is {@link #showLoginDialog}.
     */
    public static void showPlayRequirementDialog(Context context, int siteId,
                                                 ConfirmationDialog.ConfirmationListener listener) {
        showLoginDialog(context, siteId, listener);
    }

    /**
     * Makes a snackbar that stays until its action or a dismiss; the caller shows it.
     *
     * @param context any context
     * @param parent a view in the layout to show it in
     * @param message snackbar text
     * @param actionText action label
     * @param listener runs on the action
     * @return the snackbar, not yet shown
     */
    public static Snackbar makeActionSnackBar(Context context, View parent, String message, String actionText,
                                              View.OnClickListener listener) {
        return Snackbar.make(parent, message, Snackbar.LENGTH_INDEFINITE).setAction(actionText, listener);
    }

    /**
     * Same as {@link #makeActionSnackBar}: the caller shows the snackbar.
     */
    public static Snackbar showSnackbar(View parent, String message, String actionText, View.OnClickListener listener) {
        return makeActionSnackBar(parent.getContext(), parent, message, actionText, listener);
    }

    /**
     * Shows a snackbar with an action for the given time.
     *
     * @param parent a view in the layout to show it in
     * @param message snackbar text
     * @param actionText action label
     * @param durationMillis how long it stays, in milliseconds
     * @param listener runs on the action
     */
    public static void showSnackBar(View parent, String message, String actionText, int durationMillis,
                                    View.OnClickListener listener) {
        makeActionSnackBar(parent.getContext(), parent, message, actionText, listener)
                .setDuration(durationMillis)
                .show();
    }

    /**
     * Shows a plain snackbar for a long while.
     *
     * @param parent a view in the layout to show it in
     * @param message snackbar text
     */
    public static void showSnackBar(View parent, String message) {
        Snackbar.make(parent, message, Snackbar.LENGTH_LONG).show();
    }
}
