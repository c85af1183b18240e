/*
 * Each getter reads the whole meta-data bundle through getValue and converts the one value it
 * needs. The bundle is read again on every call.
 */
package com.syderen.eastbasemodule.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest. A missing key or a failed read gives the
 * default value.
 */
public class MetaDataTool {

    public static int getAppMetaDataInt(Context context, String key, int defValue) {
        Object value = getValue(context, key);
        // Number covers values the manifest stores as integers or floats; a float of 2.7 becomes 2
        // by truncation.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            // A string such as " 42 " is trimmed and parsed to 42, while "4.2" fails to parse and
            // gives defValue.
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static float getAppMetaDataFloat(Context context, String key, float defValue) {
        Object value = getValue(context, key);
        if (value instanceof Number) {
            // floatValue widens an integer value, so 3 becomes 3.0.
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static String getAppMetaDataString(Context context, String key, String defValue) {
        Object value = getValue(context, key);
        // Any non-null value is turned into text, so a boolean true returns "true" and an int 5
        // returns "5".
        return value == null ? defValue : String.valueOf(value);
    }

    private static Object getValue(Context context, String key) {
        // A null context or key gives null, which each getter turns into its default value.
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
