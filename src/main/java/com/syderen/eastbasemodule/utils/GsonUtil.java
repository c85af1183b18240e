package com.syderen.eastbasemodule.utils;

import com.google.gson.Gson;

/**
 * Gson 工具类
 */
public class GsonUtil {
    private static final Gson sGson = new Gson();

    private GsonUtil() {
    }

    /**
     * 对象转成 json 字符串
     */
    public static String GsonToString(Object object) {
        return sGson.toJson(object);
    }
}
