// Stand-in: replaces GsonUtils of the com.yang network library (not served).
package com.yang.library.netutils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Gson 解析工具
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * 得到 BaseResponse<T> 的类型, T 为回调子类声明的 NetDataBack<T> 的泛型参数
     */
    public static Type getTypeClass(NetDataBack callback) {
        Class<?> clazz = callback.getClass();
        while (clazz != null && clazz != NetDataBack.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == NetDataBack.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof TypeVariable) {
                    break;
                }
                return TypeToken.getParameterized(BaseResponse.class, arg).getType();
            }
            clazz = clazz.getSuperclass();
        }
        return BaseResponse.class;
    }
}
