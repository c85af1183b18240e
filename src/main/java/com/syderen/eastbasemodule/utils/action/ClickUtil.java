package com.syderen.eastbasemodule.utils.action;

public class ClickUtil {

    /**
     * Guards against fast repeated clicks.
     */
    public static class MG_ClickTool {
        // Minimum interval between two accepted clicks, in milliseconds.
        private static final long MIN_CLICK_DELAY_TIME = 1000;
        private static long lastClickTime = 0;

        /**
         * Returns true within one second of the last accepted click. Otherwise records this click
         * and returns false.
         */
        public static synchronized boolean isFastClick() {
            long curClickTime = android.os.SystemClock.elapsedRealtime();
            if (lastClickTime != 0 && curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                return true;
            }
            lastClickTime = curClickTime;
            return false;
        }
    }
}
