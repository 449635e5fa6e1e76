/*
 * Builds a full-window confirmation dialog with a title, a message and two buttons, and styles it
 * for the casino site currently selected in CasinoSettings. The constructor stores the texts and
 * then calls applyTheme, which inflates the layout, fills in the views, wires both buttons and
 * chooses the colours. Each button closes the dialog and then reports which button was pressed to
 * an optional listener. show, dismiss and cancel check the host Activity first and do nothing once
 * it has been destroyed.
 */
package com.ixremex.johnnyzcasino.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;

public class ConfirmationDialog extends Dialog
{
  /**
   * Set by applyTheme and read by the show, dismiss and cancel guards, which cast it to Activity,
   * so the dialog expects an Activity context.
   */
  private Context context;
  private Button negativeButton;

  private Button positiveButton;
  private String title;
  private String message;
  /**
   * May stay null. The click handlers read it only at click time, so it can be set at any point
   * before a button is pressed.
   */
  private ConfirmationDialog.ConfirmationListener listener;

  public ConfirmationDialog(Context context, String title, String message)
  {
    super(context);
    this.title = title;
    this.message = message;
    // Runs before setContentView in applyTheme, because Android requires window features to be
    // requested before content is added.
    requestWindowFeature(1);
    applyTheme(context);
  }

  private void applyTheme(final Context context)
  {
    this.context = context;
    setContentView(R.layout.dialog_confirmation);
    getWindow().setLayout(-1, -1);
    getWindow().setBackgroundDrawableResource(17170445);
    LinearLayout mainLayout = (LinearLayout)findViewById(R.id.linearDialogConformation);
    View mianDialogDivider = findViewById(R.id.dialogDivider);
    TextView titleTextView = (TextView)findViewById(R.id.txtDialogTitle);
    TextView messageTextView = (TextView)findViewById(R.id.txtDialogMessage);
    positiveButton = ((Button)findViewById(R.id.btnDialogPositive));
    negativeButton = ((Button)findViewById(R.id.btnDialogNegative));
    titleTextView.setText(this.title);
    messageTextView.setText(this.message);
    // Closes the dialog before calling the listener. dismiss is the guarded override, so if the
    // activity is already destroyed the dialog is left as is, but the callback still runs.
    positiveButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        ConfirmationDialog.this.dismiss();
        if (ConfirmationDialog.this.listener != null) {
          ConfirmationDialog.this.listener.onPositiveClick();
        }
      }
    });
    negativeButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        ConfirmationDialog.this.dismiss();
        if (ConfirmationDialog.this.listener != null) {
          ConfirmationDialog.this.listener.onNegativeClick();
        }
      }
    });
    // Ids 1 and 2 share the frame and divider and differ only in button drawable and text colour.
    // Id 3 uses its own set, and any other id keeps the layout's default styling.
    switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(context))
    {
      case 1:
        mainLayout.setBackgroundResource(R.drawable.bg_dialog_with_border_jz_grandz);
        mianDialogDivider.setBackgroundResource(R.color.jz_grandz_dialog_border);
        positiveButton.setBackgroundResource(R.drawable.bg_popup_button_johnnyz);
        negativeButton.setBackgroundResource(R.drawable.bg_popup_button_johnnyz);
        positiveButton.setTextColor(
                context.getResources().getColor(R.color.sidemenu_btn_johnnyz));
        negativeButton.setTextColor(context.getResources().getColor(R.color.sidemenu_btn_johnnyz));
        break;
      case 2:
        mainLayout.setBackgroundResource(R.drawable.bg_dialog_with_border_jz_grandz);
        mianDialogDivider.setBackgroundResource(R.color.jz_grandz_dialog_border);
        positiveButton.setBackgroundResource(R.drawable.bg_popup_button_grandz);
        negativeButton.setBackgroundResource(R.drawable.bg_popup_button_grandz);

        positiveButton.setTextColor(context.getResources().getColor(R.color.sidemenu_btn_grandz));
        negativeButton.setTextColor(context.getResources().getColor(R.color.sidemenu_btn_grandz));
        break;
      case 3:
        mainLayout.setBackgroundResource(R.drawable.bg_dialog_with_border_blackhawk);
        mianDialogDivider.setBackgroundResource(R.color.blackhawk_dialog_border);
        positiveButton.setBackgroundResource(R.drawable.bg_popup_button_blackhawk);
        negativeButton.setBackgroundResource(R.drawable.bg_popup_button_blackhawk);

        positiveButton.setTextColor(
                context.getResources().getColor(R.color.sidemenu_btn_blackhawk));
        negativeButton.setTextColor(
                context.getResources().getColor(R.color.sidemenu_btn_blackhawk));
    }
  }

  /**
   * Passing null makes both buttons only close the dialog.
   */
  public void setListener(ConfirmationListener listener) {
    this.listener = listener;
  }

  /**
   * Works right after construction, because the constructor has already looked up the buttons. It
   * replaces the label the layout gives the button.
   */
  public void setPositiveText(String text) {
    positiveButton.setText(text);
  }

  public void setNegativeText(String text) {
    negativeButton.setText(text);
  }

  /**
   * Skipped when context is null or the activity is destroyed, so a late cancel from a finished
   * screen has no effect.
   */
  public void cancel()
  {
    if ((context != null) && (!((Activity)context).isDestroyed())) {
      super.cancel();
    }
  }

  /**
   * Same guard as cancel. Both button handlers go through this method.
   */
  public void dismiss()
  {
    if ((context != null) && (!((Activity)context).isDestroyed())) {
      super.dismiss();
    }
  }

  /**
   * Skips showing on a destroyed activity, where adding the dialog window would fail.
   */
  public void show()
  {
    if ((context != null) && (!((Activity)context).isDestroyed())) {
      super.show();
    }
  }

  /**
   * Each button click calls exactly one of these two methods, after the dialog has been closed.
   */
  public static abstract interface ConfirmationListener
  {
    public abstract void onPositiveClick();

    public abstract void onNegativeClick();
  }
}
