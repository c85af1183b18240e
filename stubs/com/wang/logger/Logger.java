// Stand-in: replaces the logger library (not served); writes to android.util.Log.
package com.wang.logger;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
