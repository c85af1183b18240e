package com.syderen.xam.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    public static final String FORMAT_DAY = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    /**
     * 取日期部分(yyyy-MM-dd)："2020-05-12 10:11:12" 得 "2020-05-12"，纯数字按毫秒时间戳处理；
     * 空值和 "null" 得 ""，认不出的原样返回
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
     * 今天的日期(yyyy-MM-dd)
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat(FORMAT_DAY, Locale.CHINA).format(new Date());
    }

    /**
     * 把 "2020-5-12 9:5:00"、"2020-5-12" 或毫秒时间戳转为时间；只有日期时为当天0点，
     * 无法识别时为 1970-01-01（早于任何当前时间）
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
     * 两个日期(yyyy-MM-dd)相隔的天数，结束日期早于开始日期时为负数
     */
    public static int daysBetween(String startDay, String endDay) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DAY, Locale.CHINA);
        Calendar start = Calendar.getInstance();
        start.setTime(format.parse(startDay));
        Calendar end = Calendar.getInstance();
        end.setTime(format.parse(endDay));
        // 按日历日计算，避开夏令时带来的整天误差
        long startUtc = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
        long endUtc = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
        return (int) Math.round((endUtc - startUtc) / (double) DAY_MILLIS);
    }

    private static final String[] PATTERNS = {FORMAT_TIME, "yyyy-MM-dd HH:mm", FORMAT_DAY,
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * 先整串匹配；都不匹配时接受后面跟着非数字内容的前缀（如 "2020-05-12 10:11:12.0"）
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
