package com.syderen.xam.utils;

import android.view.View;
import android.widget.TextView;

public class CommomUtils {

    /**
     * Unread badge: shown for a positive count, as "99+" above 99, and hidden otherwise.
     */
    public static void setTvNum(TextView textView, int num) {
        if (textView == null) {
            return;
        }
        if (num > 0) {
            textView.setText(num > 99 ? "99+" : String.valueOf(num));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
