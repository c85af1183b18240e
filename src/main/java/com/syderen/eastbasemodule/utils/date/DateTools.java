package com.syderen.eastbasemodule.utils.date;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTools {
    private static final String FORMAT_DAY = "yyyy-MM-dd";

    /**
     * Returns the date part as yyyy-MM-dd: "2020-05-12 10:11:12" gives "2020-05-12". A string of 11
     * or more digits is taken as milliseconds since the epoch. Empty or "null" gives "", and
     * anything else unrecognised comes back trimmed but otherwise unchanged.
     */
    public static String getDateDay(String time) {
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            return "";
        }
        String value = time.trim();
        if (value.matches("\\d{11,}")) {
            return formatDay(Long.parseLong(value));
        }
        if (value.length() >= 10) {
            String day = value.substring(0, 10);
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_DAY, Locale.CHINA);
            format.setLenient(false);
            try {
                format.parse(day);
                return day;
            } catch (ParseException e) {
                return value;
            }
        }
        return value;
    }

    private static String formatDay(long millis) {
        return new SimpleDateFormat(FORMAT_DAY, Locale.CHINA).format(new Date(millis));
    }
}
