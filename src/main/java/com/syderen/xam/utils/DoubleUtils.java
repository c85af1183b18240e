package com.syderen.xam.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 数字与金额工具类
 */
public class DoubleUtils {

    private DoubleUtils() {
    }

    /**
     * 金额显示：四舍五入保留两位小数，如 123.456 得 "123.46"，12 得 "12.00"
     */
    public static String getDoubleString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 文本转小数，空或不是数字时为0
     */
    public static double getDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            double d = Double.parseDouble(value.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 文本转整数，空或不是整数时为0
     */
    public static int getInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
