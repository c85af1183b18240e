// Stand-in: replaces StringUtils of the com.yang utils library (not served).
package com.yang.library.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {
    //手机号: 1 开头的 11 位数字, 第二位 3-9
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    //身份证号: 18 位(末位可为 X)或 15 位, 含出生日期
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile(
            "^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");

    /**
     * null 或长度为 0 时为 true
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String s = idCard.trim();
        return ID_CARD_18.matcher(s).matches() || ID_CARD_15.matcher(s).matches();
    }
}
