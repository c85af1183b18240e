package com.syderen.xam.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时
 * 同一时间只有一个倒计时，start 会取消上一个
 */
public class CDUtils {

    /** 倒计时总时长 */
    public static final long TOTAL_TIME = 60 * 1000L;
    private static final long INTERVAL = 1000L;
    /** 倒计时结束后按钮上的文字 */
    public static final String DEFAULT_TEXT = "获取验证码";

    private static CountDownTimer sTimer;

    private CDUtils() {
    }

    /**
     * 开始倒计时：每秒显示剩余秒数，结束后恢复文字并可再次点击
     */
    public static void start(final TextView view) {
        cancel();
        view.setClickable(false);
        sTimer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                view.setText(DEFAULT_TEXT);
                view.setClickable(true);
                sTimer = null;
            }
        };
        sTimer.start();
    }

    /**
     * 取消正在进行的倒计时，按钮的文字和状态由调用方恢复
     */
    public static void cancel() {
        if (sTimer != null) {
            sTimer.cancel();
            sTimer = null;
        }
    }
}
