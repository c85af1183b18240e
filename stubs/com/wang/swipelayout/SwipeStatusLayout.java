// Stand-in: base of the refresh header and load-more footer of the swipe-layout library (not served).
package com.wang.swipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 头部/底部的公共部分:布局里没有子 View 时自己放一个显示状态文字的 TextView
 */
abstract class SwipeStatusLayout extends FrameLayout {
    static final int STATUS_DEFAULT = 0;
    static final int STATUS_SWIPING = 1;
    static final int STATUS_RELEASE = 2;
    static final int STATUS_ACTION = 3;

    private TextView mStatusText;
    private int mStatus = STATUS_DEFAULT;

    SwipeStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureStatusText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureStatusText();
    }

    private void ensureStatusText() {
        if (mStatusText == null && getChildCount() == 0) {
            mStatusText = new TextView(getContext());
            mStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mStatusText.setTextColor(0xFF999999);
            mStatusText.setText(getStatusText(mStatus));
            addView(mStatusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    void setStatus(int status) {
        mStatus = status;
        if (mStatusText != null) {
            mStatusText.setText(getStatusText(status));
        }
    }

    abstract String getStatusText(int status);
}
