package com.syderen.xam.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class FormatUtils {

    public static final int REQUIRE_COLOR = Color.parseColor("#f22a00");

    /**
     * Marks a label as required with a red "*" before a trailing colon, so "Code:" becomes
     * "Code*:". Without a colon the mark goes at the end. A label already marked is left as it is.
     */
    public static void setTextRequire(TextView textView) {
        if (textView == null) {
            return;
        }
        String text = textView.getText().toString();
        int index = text.length();
        if (text.endsWith(":") || text.endsWith("：")) {
            index = text.length() - 1;
        }
        if (index > 0 && text.charAt(index - 1) == '*') {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.insert(index, "*");
        builder.setSpan(new ForegroundColorSpan(REQUIRE_COLOR), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
