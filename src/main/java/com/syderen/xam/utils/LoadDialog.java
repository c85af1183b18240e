/*
 * Shows one loading dialog, built in code as a spinner and a text on a dark rounded panel, and
 * keeps it and its Activity in static fields. Load reuses a dialog already showing in the same
 * Activity, and otherwise hides the old one before showing a new one. hide clears both fields
 * before dismissing, so a repeated call finds nothing to dismiss.
 */
package com.syderen.xam.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog for network requests. Only one shows at a time.
 */
public class LoadDialog {

    public static final String LOADING_TEXT = "加载中...";

    private static Dialog sDialog;
    /**
     * Lets Load tell whether the showing dialog belongs to the same Activity, and lets hide skip
     * one that is destroyed.
     */
    private static Activity sActivity;

    /**
     * Does nothing unless context is an Activity that is neither finishing nor destroyed.
     */
    public static void Load(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (sDialog != null) {
            // A second Load from the same Activity while the dialog shows does nothing, so
            // overlapping requests share one dialog.
            if (sDialog.isShowing() && sActivity == activity) {
                return;
            }
            hide();
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent(context));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        sDialog = dialog;
        sActivity = activity;
        dialog.show();
    }

    public static void hide() {
        Dialog dialog = sDialog;
        Activity activity = sActivity;
        // The fields are cleared before any early return, so a dialog that is not showing, or
        // whose Activity is destroyed, is still forgotten.
        sDialog = null;
        sActivity = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // Skips dismiss for a destroyed Activity, whose window may already be gone; the fields are
        // cleared either way.
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The activity's window is already gone.
            e.printStackTrace();
        }
    }

    private static LinearLayout createContent(Context context) {
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(LOADING_TEXT);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, dp(context, 10), 0, 0);
        layout.addView(textView);
        return layout;
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels with the display density and truncates: at density 2.0, 20 dp
        // gives 40 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
