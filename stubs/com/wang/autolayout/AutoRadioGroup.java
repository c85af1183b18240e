// Stand-in: replaces the auto-scaling RadioGroup of the autolayout library (not served).
package com.wang.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 自动适配的 RadioGroup(本替身不缩放,尺寸按布局原样)
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * RadioGroup 没有带样式的构造,defStyleAttr 不使用
     */
    public AutoRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
}
