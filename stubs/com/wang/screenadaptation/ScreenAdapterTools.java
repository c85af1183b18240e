// Stand-in: replaces the screen-adaptation tool of the screen-adaptation library (not served).
package com.wang.screenadaptation;

import android.view.View;

/**
 * 屏幕适配工具
 * 本替身不做缩放:布局里的尺寸原样保留
 */
public class ScreenAdapterTools {
    private static ScreenAdapterTools sInstance;

    private ScreenAdapterTools() {
    }

    public static synchronized ScreenAdapterTools getInstance() {
        if (sInstance == null) {
            sInstance = new ScreenAdapterTools();
        }
        return sInstance;
    }

    /**
     * 适配 view 及其子 View 的尺寸(恒等,尺寸不变)
     */
    public void loadView(View view) {
    }
}
