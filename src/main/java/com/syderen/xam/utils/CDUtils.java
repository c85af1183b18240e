package com.syderen.xam.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the verification code button. Only one runs at a time, and start cancels the
 * previous one.
 */
public class CDUtils {

    /** Length of the countdown, in milliseconds. */
    public static final long TOTAL_TIME = 60 * 1000L;
    private static final long INTERVAL = 1000L;
    /** Button text after the countdown ends. */
    public static final String DEFAULT_TEXT = "获取验证码";

    private static CountDownTimer sTimer;

    /**
     * Makes view unclickable and shows the seconds left every second. At the end it restores
     * DEFAULT_TEXT and makes view clickable again.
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
     * The caller restores the button's text and clickable state.
     */
    public static void cancel() {
        if (sTimer != null) {
            sTimer.cancel();
            sTimer = null;
        }
    }
}
