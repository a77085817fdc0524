package com.galtevia.yezonghui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss") and as the screens show them.
 */
public class DateUtil {

    public static final String PATTERN_DATETIME = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat fmt(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** The server's "yyyy-MM-dd HH:mm:ss" text as a date; null when it does not parse. */
    public static Date getDate(String dateStr) {
        return getDate(dateStr, PATTERN_DATETIME);
    }

    public static Date getDate(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        try {
            return fmt(pattern).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date getDateFromFormat(String dateStr) {
        return getDate(dateStr, dateStr != null && dateStr.length() == 10 ? "yyyy-MM-dd" : PATTERN_DATETIME);
    }

    /** Rewrites a date text from one pattern to another; the text itself when it does not parse. */
    public static String reFormat(String dateStr, String fromPattern, String toPattern) {
        Date date = getDate(dateStr, fromPattern);
        return date == null ? dateStr : fmt(toPattern).format(date);
    }

    public static String getFormatDate(Date date, String pattern) {
        return date == null ? "" : fmt(pattern).format(date);
    }

    /** yyyy-MM-dd */
    public static String getFormatShortDate(Date date) {
        return getFormatDate(date, "yyyy-MM-dd");
    }

    /** yyyy-MM */
    public static String getFormatDateYearMonth(Date date) {
        return getFormatDate(date, "yyyy-MM");
    }

    /** The date to the minute, as the first second of that minute: yyyy-MM-dd HH:mm:00 */
    public static String getFormatShortDateEndMinuteAppendStartStatus(Date date) {
        return getFormatDate(date, "yyyy-MM-dd HH:mm") + ":00";
    }

    /** The date to the minute, as the last second of that minute: yyyy-MM-dd HH:mm:59 */
    public static String getFormatShortDateEndMinuteAppendEndStatus(Date date) {
        return getFormatDate(date, "yyyy-MM-dd HH:mm") + ":59";
    }

    /** type "datetime": yyyy-MM-dd HH:mm:ss; "date": yyyy-MM-dd; "time": HH:mm:ss. */
    public static String format(Date date, String type) {
        switch (type) {
            case "date":
                return getFormatDate(date, "yyyy-MM-dd");
            case "time":
                return getFormatDate(date, "HH:mm:ss");
            case "datetime":
            default:
                return getFormatDate(date, PATTERN_DATETIME);
        }
    }

    /** Chinese forms. "date_year_month": yyyy年MM月; "datetime_flash_sale": MM月dd日 HH:mm; else yyyy年MM月dd日. */
    public static String formatZh(Date date, String type) {
        switch (type) {
            case "date_year_month":
                return getFormatDate(date, "yyyy年MM月");
            case "datetime_flash_sale":
                return getFormatDate(date, "MM月dd日 HH:mm");
            default:
                return getFormatDate(date, "yyyy年MM月dd日");
        }
    }

    /**
     * A coupon's time as the server takes it. flag 0: the day's first second (a begin time);
     * 1: the day's last second (an end time); 2: the time itself.
     */
    public static String couponFormat(Date date, int flag) {
        switch (flag) {
            case 0:
                return getFormatDate(date, "yyyy-MM-dd") + " 00:00:00";
            case 1:
                return getFormatDate(date, "yyyy-MM-dd") + " 23:59:59";
            default:
                return getFormatDate(date, PATTERN_DATETIME);
        }
    }

    /** True when the first text is a later time than the second (both in the pattern). */
    public static boolean after(String first, String second, String pattern) {
        Date a = getDate(first, pattern);
        Date b = getDate(second, pattern);
        return a != null && b != null && a.after(b);
    }

    /** True when the end comes after the begin. */
    public static boolean isValid(Date begin, Date end) {
        return begin != null && end != null && end.after(begin);
    }

    /** Days from begin to end, a part day counting as a whole one. */
    public static int getSmartBetweenDays(Date begin, Date end) {
        return differentDaysByMillisecondCeil(begin, end);
    }

    public static int differentDaysByMillisecondCeil(Date begin, Date end) {
        return (int) Math.ceil((end.getTime() - begin.getTime()) / (double) DAY_MS);
    }

    public static Date getAfterYearsDate(Date date, int years) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.YEAR, years);
        return c.getTime();
    }

    /** True when both dates fall in the same second. */
    public static boolean isDateIsSameBySeconds(Date a, Date b) {
        return a != null && b != null && a.getTime() / 1000 == b.getTime() / 1000;
    }

    /**
     * The earliest start a promotion may take: 18 hours from now, moved past Saturday and Sunday
     * (no review on those days).
     */
    public static Date getLast18HourDateCalcHoliday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, 18);
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTime();
    }

    public static boolean isToday(Date date) {
        return getFormatShortDate(date).equals(getFormatShortDate(new Date()));
    }

    /** True when the current hour of the day is the given hour or later. */
    public static boolean isAfterHour(int hour) {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= hour;
    }

    /** A coupon can be used once its begin time has come. */
    public static boolean isCouponBeginTimeUsable(String beginTime) {
        Date begin = getDate(beginTime);
        return begin == null || !begin.after(new Date());
    }

    /** yyyy-MM-dd of a server time text. */
    public static String getItemYearMonthDay(String dateTime) {
        return reFormat(dateTime, PATTERN_DATETIME, "yyyy-MM-dd");
    }

    /** Time left as HH:mm:ss, with "N天" in front when a day or more is left. */
    public static String getLeftFormatTimeFromMsec(long msec) {
        long seconds = Math.max(0, msec / 1000);
        long days = seconds / 86400;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + hms : hms;
    }

    /** A span as "N天N小时N分", leaving out leading zero parts. */
    public static String getDayHourMinTimeFromMsec(long msec) {
        long minutes = Math.max(0, msec / 60000);
        long days = minutes / 1440;
        long hours = minutes % 1440 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (days > 0 || hours > 0) sb.append(hours).append("小时");
        sb.append(minutes % 60).append("分");
        return sb.toString();
    }

    /** Whole hours in a count of seconds left (ActiveTimeView counts in seconds). */
    public static long getHourFromMsec(long leavedSeconds) {
        return leavedSeconds / 3600;
    }

    public static long getMinuteFromMsec(long leavedSeconds) {
        return leavedSeconds % 3600 / 60;
    }

    public static long getLeavedSecondFromMsec(long leavedSeconds) {
        return leavedSeconds % 60;
    }
}
