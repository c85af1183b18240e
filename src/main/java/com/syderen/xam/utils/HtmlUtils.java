package com.syderen.xam.utils;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class HtmlUtils {

    /**
     * Shows html as HTML: tags such as &lt;br&gt; apply, line breaks in the text count as spaces,
     * and links are clickable. null shows as empty.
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
