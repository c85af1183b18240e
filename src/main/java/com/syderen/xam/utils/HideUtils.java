package com.syderen.xam.utils;

public class HideUtils {

    /**
     * Keeps the first 3 and the last 4 digits: "13812345678" gives "138****5678". Seven digits or
     * fewer come back unchanged.
     */
    public static String getSentivePhoneNumber(String phone) {
        return mask(phone, 3, 4);
    }

    /**
     * Keeps the first 4 and the last 4 characters: "110101199001011234" gives "1101**********1234".
     */
    public static String getSentiveIdentityCard(String card) {
        return mask(card, 4, 4);
    }

    /**
     * Shows only the last 4 digits: "6222021234567890123" gives "**** **** **** 0123".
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
     * Replaces each character between the first front and the last end with "*". Empty gives "".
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
