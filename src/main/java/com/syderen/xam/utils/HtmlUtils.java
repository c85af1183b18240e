package com.syderen.xam.utils;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * 富文本显示工具类
 */
public class HtmlUtils {

    private HtmlUtils() {
    }

    /**
     * 按HTML显示到 TextView：&lt;br&gt; 等标签生效，文本中的换行按空白处理，链接可点击；null 显示为空
     */
    public static void Load(String html, TextView textView) {
        if (textView == null) {
            return;
        }
        if (html == null) {
            textView.setText("");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
