package com.t20000.lvji.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date formatting for lists and chats. */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private TimeUtil() {
    }

    private static class Singleton {
        private static final TimeUtil instance = new TimeUtil();
    }

    public static TimeUtil getInstance() {
        return Singleton.instance;
    }

    /**
     * Relative time: under a minute "刚刚", under an hour "N分钟前", today "今天 HH:mm",
     * yesterday "昨天 HH:mm", this year "MM-dd HH:mm", else "yyyy-MM-dd HH:mm".
     */
    public String getTime(long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        int year = day.get(Calendar.YEAR);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (sameDay(day, then)) {
            return "今天 " + millis2String(millis, "HH:mm");
        }
        day.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(day, then)) {
            return "昨天 " + millis2String(millis, "HH:mm");
        }
        if (year == then.get(Calendar.YEAR)) {
            return millis2String(millis, "MM-dd HH:mm");
        }
        return millis2String(millis, "yyyy-MM-dd HH:mm");
    }

    /** As {@link #getTime(long)} for a time given as millis digits or "yyyy-MM-dd HH:mm:ss"; other text is returned as it is. */
    public String getTime(String time) {
        long millis = parse(time);
        return millis < 0 ? (time == null ? "" : time) : getTime(millis);
    }

    /** "yyyy年MM月dd日" for a time given as millis digits or "yyyy-MM-dd HH:mm:ss"; other text is returned as it is. */
    public String getTimeChina(String time) {
        long millis = parse(time);
        return millis < 0 ? (time == null ? "" : time) : millis2String(millis, "yyyy年MM月dd日");
    }

    /** Today as "yyyy-MM-dd". */
    public String getToday() {
        return millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The time the text gives in that format, or -1 when it does not parse. */
    public long string2Millis(String time, SimpleDateFormat format) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private long parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        if (TextUtils.isDigitsOnly(time) && time.length() < 19) {
            return Long.parseLong(time);
        }
        return string2Millis(time, new SimpleDateFormat(FULL, Locale.CHINA));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
