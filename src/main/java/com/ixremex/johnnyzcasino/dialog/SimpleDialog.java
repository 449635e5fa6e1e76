/*
 * Builds a full-window message dialog with a title, a message and a single button, and styles it
 * for the casino site currently selected in CasinoSettings. The constructor stores all three
 * texts, including the button label, before applyTheme inflates the layout and applies them.
 * Pressing the button closes the dialog and then notifies an optional listener. show, dismiss and
 * cancel do nothing once the host Activity has been destroyed.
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

public class SimpleDialog extends Dialog
{
  /**
   * Kept for the show, dismiss and cancel guards, which cast it to Activity.
   */
  private Context context;
  private SimpleDialogListener listener;
  private String title;
  private String message;
  /**
   * Set only through the constructor; no setter changes the label later.
   */
  private String buttonText;

  public SimpleDialog(Context context, String title, String message, String buttonText)
  {
    super(context);
    this.title = title;
    this.message = message;
    this.buttonText = buttonText;
    // Must come before setContentView in applyTheme, because Android rejects window features
    // requested after content is set.
    requestWindowFeature(1);
    applyTheme(context);
  }

  private void applyTheme(final Context context)
  {
    this.context = context;
    setContentView(R.layout.dialog_simple);
    getWindow().setLayout(-1, -1);
    getWindow().setBackgroundDrawableResource(17170445);
    LinearLayout mainLayout = (LinearLayout)findViewById(R.id.linearDialogSimple);
    View mianDialogDivider = findViewById(R.id.dialogDivider);
    TextView titleTextView = (TextView)findViewById(R.id.txtDialogTitle);
    TextView messageTextView = (TextView)findViewById(R.id.txtMessage);
    Button button = (Button)findViewById(R.id.btnDialogPositive);

    titleTextView.setText(this.title);
    messageTextView.setText(this.message);
    button.setText(this.buttonText);
    // Closes the dialog before calling the listener. The callback still runs when the guarded
    // dismiss skips closing on a destroyed activity.
    button.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v) {
        SimpleDialog.this.dismiss();
        if (SimpleDialog.this.listener != null) {
          SimpleDialog.this.listener.onButtonClick();
        }
      }
    });
    // Ids 1 and 2 share the frame and divider but use different button drawables and text colours.
    // Any id other than 1 to 3 keeps the layout's own styling.
    switch (CasinoSettings.getInstance().getSelectedCasinoSiteId(context))
    {
      case 1:
        mainLayout.setBackgroundResource(R.drawable.bg_dialog_with_border_jz_grandz);
        mianDialogDivider.setBackgroundResource(R.color.jz_grandz_dialog_border);
        button.setBackgroundResource(R.drawable.bg_popup_button_johnnyz);
        button.setTextColor(
                context.getResources().getColor(R.color.sidemenu_btn_johnnyz));
        break;
      case 2:
        mainLayout.setBackgroundResource(R.drawable.bg_dialog_with_border_jz_grandz);
        mianDialogDivider.setBackgroundResource(R.color.jz_grandz_dialog_border);
        button.setBackgroundResource(R.drawable.bg_popup_button_grandz);
        button.setTextColor(context.getResources().getColor(R.color.sidemenu_btn_grandz));
        break;
      case 3:
        mainLayout.setBackgroundResource(R.drawable.bg_dialog_with_border_blackhawk);
        mianDialogDivider.setBackgroundResource(R.color.blackhawk_dialog_border);
        button.setBackgroundResource(R.drawable.bg_popup_button_blackhawk);
        button.setTextColor(
                context.getResources().getColor(R.color.sidemenu_btn_blackhawk));
    }
  }

  public void setListener(SimpleDialogListener listener) {
    this.listener = listener;
  }

  /**
   * No effect when context is null or the activity is destroyed.
   */
  public void cancel()
  {
    if ((context != null) && (!((Activity)context).isDestroyed())) {
      super.cancel();
    }
  }

  /**
   * Same guard as cancel. The button handler relies on it.
   */
  public void dismiss()
  {
    if ((context != null) && (!((Activity)context).isDestroyed())) {
      super.dismiss();
    }
  }

  /**
   * Skips showing on a destroyed activity, where attaching the window would fail.
   */
  public void show()
  {
    if ((context != null) && (!((Activity)context).isDestroyed())) {
      super.show();
    }
  }

  /**
   * Called once per button press, after the dialog has been closed.
   */
  public static abstract interface SimpleDialogListener
  {
    public abstract void onButtonClick();
  }
}
