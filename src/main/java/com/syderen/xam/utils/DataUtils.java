package com.syderen.xam.utils;

import android.text.TextUtils;

public class DataUtils {

    /**
     * null, empty and blank strings count as empty, and so does "null" in any case, as string
     * concatenation produces it.
     */
    public static boolean isStringNull(String str) {
        if (str == null) {
            return true;
        }
        String value = str.trim();
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }
}
