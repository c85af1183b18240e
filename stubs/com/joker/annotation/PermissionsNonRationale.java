// Stand-in: replaces the @PermissionsNonRationale annotation of the Permissions4M library (not served).
package com.joker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户选择不再询问后调用, 方法参数带打开设置页的 Intent, value 为请求码
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionsNonRationale {
    int[] value();
}
