// Stand-in: replaces the UI helper of the magic-indicator library (not served).
package com.wang.magicindicator.buildins;

import android.content.Context;

/**
 * 尺寸工具
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
