// Stand-in: replaces the value helper of the screen-adaptation library (not served).
package com.wang.screenadaptation;

import android.content.Context;

/**
 * 按设计稿换算数值的工具
 * 与 ScreenAdapterTools 一致,本替身不缩放:设计稿参数不参与计算,setValue 原样返回
 */
public class LoadViewHelper {

    public LoadViewHelper(Context context, int designWidth, int designDpi, float fontSize, String unit) {
    }

    /**
     * 设计稿数值换算为像素
     */
    public int setValue(int value) {
        return value;
    }
}
