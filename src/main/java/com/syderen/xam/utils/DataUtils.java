package com.syderen.xam.utils;

import android.text.TextUtils;

/**
 * 数据判断工具类
 */
public class DataUtils {

    private DataUtils() {
    }

    /**
     * 字符串是否为空：null、空串、纯空白以及拼接产生的 "null" 都算空
     */
    public static boolean isStringNull(String str) {
        if (str == null) {
            return true;
        }
        String value = str.trim();
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }
}
