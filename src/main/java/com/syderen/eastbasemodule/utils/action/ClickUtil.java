package com.syderen.eastbasemodule.utils.action;

/**
 * 点击工具类
 */
public class ClickUtil {

    /**
     * 防止快速重复点击
     */
    public static class MG_ClickTool {
        //两次点击的最小间隔(毫秒)
        private static final long MIN_CLICK_DELAY_TIME = 1000;
        private static long lastClickTime = 0;

        /**
         * 距上次有效点击不足 1 秒时返回 true, 否则记下本次时间并返回 false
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
