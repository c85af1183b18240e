// Stand-in: replaces JsonUtils of the com.yang utils library (not served).
package com.yang.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON 工具
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * 把整段 JSON 解析成 clazz
     */
    public static <T> T gson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 读取返回结构中 data 的布尔值, 没有时为 false
     */
    public static boolean getJsonBoolean(String json) {
        JsonElement data = getData(json);
        if (data == null) {
            return false;
        }
        try {
            if (data.getAsJsonPrimitive().isBoolean()) {
                return data.getAsBoolean();
            }
            return "true".equalsIgnoreCase(data.getAsString().trim());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * 读取返回结构中 data 的整数值, 没有时为 0
     */
    public static int getJsonInt(String json) {
        JsonElement data = getData(json);
        if (data == null) {
            return 0;
        }
        try {
            if (data.getAsJsonPrimitive().isNumber()) {
                return data.getAsNumber().intValue();
            }
            return (int) Double.parseDouble(data.getAsString().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonElement getData(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement data = object.get("data");
            if (data == null || !data.isJsonPrimitive()) {
                return null;
            }
            return data;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
