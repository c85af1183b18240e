package com.syderen.xam.utils;

import android.view.View;
import android.widget.TextView;

/**
 * 通用工具类
 */
public class CommomUtils {

    private CommomUtils() {
    }

    /**
     * 消息小红点：数量大于0时显示（超过99显示99+），否则隐藏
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
