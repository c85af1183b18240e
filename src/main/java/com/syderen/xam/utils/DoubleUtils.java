package com.syderen.xam.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DoubleUtils {

    /**
     * Rounds half up to two decimals: 123.456 gives "123.46" and 12 gives "12.00". NaN and infinity
     * give "0.00".
     */
    public static String getDoubleString(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Returns 0 for empty text or text that is not a number.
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
     * Returns 0 for empty text or text that is not an integer.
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
