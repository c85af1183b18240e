package com.syderen.xam.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 格式工具类
 */
public class FormatUtils {

    /** 必填标记的颜色 */
    public static final int REQUIRE_COLOR = Color.parseColor("#f22a00");

    private FormatUtils() {
    }

    /**
     * 标签标为必填：在结尾的冒号前加红色 "*"，如 "验证码:" 变为 "验证码*:"；没有冒号时加在末尾。
     * 已经标过的不再重复添加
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
