/*
 * Serializes any object to JSON with one shared default Gson instance.
 */
package com.syderen.eastbasemodule.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson sGson = new Gson();

    public static String GsonToString(Object object) {
        return sGson.toJson(object);
    }
}
