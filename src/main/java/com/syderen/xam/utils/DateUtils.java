package com.syderen.xam.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String FORMAT_DAY = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Returns the date part as yyyy-MM-dd: "2020-05-12 10:11:12" gives "2020-05-12". A string of 11
     * or more digits is taken as milliseconds since the epoch. Empty or "null" gives "", and
     * anything else unrecognised comes back trimmed but otherwise unchanged.
     */
    public static String getDateDay(String time) {
        if (TextUtils.isEmpty(time) || "null".equals(time.trim())) {
            return "";
        }
        String value = time.trim();
        if (value.matches("\\d{11,}")) {
            return new SimpleDateFormat(FORMAT_DAY, Locale.CHINA).format(new Date(Long.parseLong(value)));
        }
        Date date = parse(value);
        if (date != null) {
            return new SimpleDateFormat(FORMAT_DAY, Locale.CHINA).format(date);
        }
        return value;
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat(FORMAT_DAY, Locale.CHINA).format(new Date());
    }

    /**
     * Parses "2020-5-12 9:5:00", "2020-5-12" or milliseconds since the epoch. A date alone gives
     * midnight of that day, and anything unrecognised gives 1970-01-01, which is earlier than any
     * current time.
     */
    public static Date getPointTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            String value = time.trim();
            if (value.matches("\\d{11,}")) {
                return new Date(Long.parseLong(value));
            }
            Date date = parse(value);
            if (date != null) {
                return date;
            }
        }
        return new Date(0);
    }

    /**
     * Days from startDay to endDay, both yyyy-MM-dd. Negative when endDay is earlier.
     */
    public static int daysBetween(String startDay, String endDay) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DAY, Locale.CHINA);
        Calendar start = Calendar.getInstance();
        start.setTime(format.parse(startDay));
        Calendar end = Calendar.getInstance();
        end.setTime(format.parse(endDay));
        // Counts calendar days: adding the zone and DST offsets keeps a daylight saving change from
        // adding or losing a day.
        long startUtc = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        long endUtc = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
        return (int) Math.round((endUtc - startUtc) / (double) DAY_MILLIS);
    }

    private static final String[] PATTERNS = {FORMAT_TIME, "yyyy-MM-dd HH:mm", FORMAT_DAY,
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * Tries to match the whole string first. If no pattern does, accepts a prefix followed by a
     * non-digit, such as "2020-05-12 10:11:12.0".
     */
    private static Date parse(String value) {
        for (int strict = 1; strict >= 0; strict--) {
            for (String pattern : PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                ParsePosition position = new ParsePosition(0);
                Date date = format.parse(value, position);
                if (date == null) {
                    continue;
                }
                int end = position.getIndex();
                if (end == value.length()) {
                    return date;
                }
                if (strict == 0 && !Character.isDigit(value.charAt(end))) {
                    return date;
                }
            }
        }
        return null;
    }
}
