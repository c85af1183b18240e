// Stand-in: replaces the scaling utility of the autolayout library (not served).
package com.wang.autolayout.utils;

import android.view.View;

/**
 * 适配工具(本替身不缩放,尺寸按布局原样)
 */
public class AutoUtils {

    private AutoUtils() {
    }

    /**
     * 适配 view 的尺寸(恒等)
     */
    public static void auto(View view) {
    }
}
