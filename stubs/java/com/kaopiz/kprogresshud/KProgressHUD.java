/*
 * Stand-in for com.kaopiz.kprogresshud.KProgressHUD (kprogresshud is not served here): a real
 * Dialog with a progress bar and a label.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog.
 */
public class KProgressHUD {

    /**
     * How progress is shown.
     */
    public enum Style {
        /** A spinning wheel. */
        SPIN_INDETERMINATE,
        /** Progress towards a maximum (shown as a bar). */
        PIE_DETERMINATE
    }

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final ProgressBar bar;
    private final TextView label;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner = new ProgressBar(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setVisibility(View.GONE);
        label = new TextView(context);
        label.setVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(spinner);
        layout.addView(bar, new LinearLayout.LayoutParams(padding * 10, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(label);
        dialog.setContentView(layout);
    }

    /**
     * @param context the context the dialog is shown in
     * @return a new HUD, spinning and cancellable
     */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * @param style how progress is shown
     * @return this HUD
     */
    public KProgressHUD setStyle(Style style) {
        boolean determinate = style == Style.PIE_DETERMINATE;
        spinner.setVisibility(determinate ? View.GONE : View.VISIBLE);
        bar.setVisibility(determinate ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * @param text the text under the progress
     * @return this HUD
     */
    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * @param cancellable whether back cancels the dialog
     * @return this HUD
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /**
     * The platform spinner keeps its own speed.
     *
     * @param scale speed factor
     * @return this HUD
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    /**
     * @param dimAmount 0 for no dimming to 1 for black
     * @return this HUD
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    /**
     * @param maxProgress the progress value of a full bar
     * @return this HUD
     */
    public KProgressHUD setMaxProgress(int maxProgress) {
        bar.setMax(maxProgress);
        return this;
    }

    /**
     * @param progress the current progress
     */
    public void setProgress(int progress) {
        bar.setProgress(progress);
    }

    /**
     * Shows the dialog unless it is showing.
     *
     * @return this HUD
     */
    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    /**
     * @return whether the dialog is showing
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Hides the dialog if it is showing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
