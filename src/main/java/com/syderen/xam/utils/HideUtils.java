package com.syderen.xam.utils;

/**
 * 敏感信息隐藏工具类
 */
public class HideUtils {

    private HideUtils() {
    }

    /**
     * 手机号：保留前3位和后4位，如 "13812345678" 得 "138****5678"；位数不足8位的原样返回
     */
    public static String getSentivePhoneNumber(String phone) {
        return mask(phone, 3, 4);
    }

    /**
     * 身份证号：保留前4位和后4位，如 "110101199001011234" 得 "1101**********1234"
     */
    public static String getSentiveIdentityCard(String card) {
        return mask(card, 4, 4);
    }

    /**
     * 银行卡号：只显示后4位，如 "6222021234567890123" 得 "**** **** **** 0123"
     */
    public static String getSentiveBankCard(String card) {
        if (DataUtils.isStringNull(card)) {
            return "";
        }
        String value = card.replace(" ", "").trim();
        if (value.length() <= 4) {
            return value;
        }
        return "**** **** **** " + value.substring(value.length() - 4);
    }

    /**
     * 保留前 front 位和后 end 位，中间每位换成 *；空值得 ""
     */
    private static String mask(String str, int front, int end) {
        if (DataUtils.isStringNull(str)) {
            return "";
        }
        String value = str.trim();
        if (value.length() <= front + end) {
            return value;
        }
        StringBuilder builder = new StringBuilder(value.substring(0, front));
        for (int i = front; i < value.length() - end; i++) {
            builder.append('*');
        }
        builder.append(value.substring(value.length() - end));
        return builder.toString();
    }
}
