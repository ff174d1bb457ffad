/*
 * Date and time helpers that work in the device's default time zone. They cover day and week
 * comparisons, signed day and week offsets between dates, start-of-day and start-of-week
 * timestamps, and formatting of times and the current date. Day distance and same-day checks go
 * through getTimeDistance. getDayInterval and calcWeekOffset build on calcDayOffset, which works
 * from calendar year and day-of-year and ignores the time of day.
 */
package com.ss.baselib.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Computed in int arithmetic before widening; 86,400,000 still fits in an int.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;
    public static final long ONE_HOUR = 60 * 60 * 1000;
    public static final long ONE_MIN = 60 * 1000;
    public static final long ONE_SEC = 1000;

    /**
     * 是否处于同一周
     */
    public static boolean isSameWeek(long timeOneMillis, long timeTwoMillis) {
        Calendar cBegin = Calendar.getInstance();
        Calendar cNow = Calendar.getInstance();
        cBegin.setTime(new Date(timeOneMillis));
        cNow.setTime(new Date(timeTwoMillis));
        // WEEK_OF_YEAR follows the default locale's first day of week, and late-December dates can
        // report week 1, so dates less than a week apart across New Year pass on the week alone.
        boolean year = cBegin.get(Calendar.YEAR) == cNow.get(Calendar.YEAR)
                || Math.abs(timeTwoMillis - timeOneMillis) < 7 * ONE_DAY;
        int weekall = cNow.get(Calendar.WEEK_OF_YEAR);
        int weekfirst = cBegin.get(Calendar.WEEK_OF_YEAR);
        if (weekall == weekfirst && year) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否处于同一天
     */
    public static boolean isSameDay(long timeMillisOne, long timeMillisTwo) {
        return getTimeDistance(new Date(timeMillisOne), new Date(timeMillisTwo)) == 0;
    }

    public static int getDayInterval(long begin, long end) {
        // calcDayOffset counts each year crossed at its real length, leap years included.
        return calcDayOffset(new Date(begin), new Date(end));
    }

    public static boolean isSameDay(Date one, Date two) {
        return getTimeDistance(one, two) == 0;
    }

    /**
     * 两个Date之间的时间差距，与两个Date的顺序无关.单位为天
     */
    public static long getTimeDistance(Date one, Date two) {
        // Both calendars are cut to local midnight, so 23:59 on one day and 00:01 on the next are
        // one day apart despite being two minutes apart.
        Calendar calendarOne = Calendar.getInstance();
        calendarOne.setTime(one);
        calendarOne.set(Calendar.HOUR_OF_DAY, calendarOne.getMinimum(Calendar.HOUR_OF_DAY));
        calendarOne.set(Calendar.MINUTE, calendarOne.getMinimum(Calendar.MINUTE));
        calendarOne.set(Calendar.SECOND, calendarOne.getMinimum(Calendar.SECOND));
        calendarOne.set(Calendar.MILLISECOND, calendarOne.getMinimum(Calendar.MILLISECOND));

        Calendar calendarTwo = Calendar.getInstance();
        calendarTwo.setTime(two);
        // The minimums come from calendarOne, but these fields have a minimum of 0 in the
        // Gregorian calendar, so both calendars are cut the same way.
        calendarTwo.set(Calendar.HOUR_OF_DAY, calendarOne.getMinimum(Calendar.HOUR_OF_DAY));
        calendarTwo.set(Calendar.MINUTE, calendarOne.getMinimum(Calendar.MINUTE));
        calendarTwo.set(Calendar.SECOND, calendarOne.getMinimum(Calendar.SECOND));
        calendarTwo.set(Calendar.MILLISECOND, calendarOne.getMinimum(Calendar.MILLISECOND));

        // Rounded, so a 23- or 25-hour day at a DST change still counts as one day.
        long day = Math.round((calendarTwo.getTime().getTime() - calendarOne.getTime().getTime()) / (double) ONE_DAY);
        return Math.abs(day);
    }

    /**
     * d1 到 d2 相差的天数，跨年时按闰年计算
     */
    public static int calcDayOffset(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);

        int day1 = c1.get(Calendar.DAY_OF_YEAR);
        int day2 = c2.get(Calendar.DAY_OF_YEAR);

        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        // Makes year1 <= year2 below; the swapped result is negated so the sign still tells
        // whether d2 comes after d1.
        if (year1 > year2) {
            return -calcDayOffset(d2, d1);
        }
        if (year1 != year2) {
            // Adds the length of each whole year from year1 up to but not including year2, then
            // the day-of-year difference. From the last day of a non-leap year (day 365) to the
            // next year's first day (day 1): 365 + (1 - 365) = 1.
            int daysInYear = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if ((i % 4 == 0 && i % 100 != 0) || i % 400 == 0) {
                    daysInYear += 366;
                } else {
                    daysInYear += 365;
                }
            }
            return daysInYear + (day2 - day1);
        }
        return day2 - day1;
    }

    /**
     * d1 到 d2 相差的周数（以周一为一周的第一天）
     *
     * @return <0 d2 在 d1 所在周之前
     * ==0 d2 与 d1 在同一周
     * >0 d2 在 d1 所在周之后
     */
    public static int calcWeekOffset(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        // Calendar numbers Sunday 1 to Saturday 7; subtracting 1 and mapping 0 to 7 gives Monday 1
        // to Sunday 7.
        int week8601_1 = c1.get(Calendar.DAY_OF_WEEK) - 1;
        week8601_1 = (week8601_1 == 0 ? 7 : week8601_1);
        int dayOffset = calcDayOffset(d1, d2);//离d1多少天
        int weekNum = dayOffset / 7;
        if (dayOffset > 0) {
            // d2 lands in a later week once the leftover days pass Sunday. For a Wednesday d1 (3)
            // with dayOffset 5, 5 + 3 = 8 > 7, so 0 becomes 1 and d2 is the next Monday.
            weekNum = (dayOffset % 7 + week8601_1 <= 7 ? weekNum : weekNum + 1);
        } else {
            // Also covers dayOffset 0. Java's / and % truncate toward zero: a Wednesday with
            // dayOffset -3 gives 0 and -3. Since -3 + 3 = 0 < 1, d2 is the Sunday of the week
            // before, so the result is -1.
            weekNum = (dayOffset % 7 + week8601_1 < 1 ? weekNum - 1 : weekNum);
        }
        return weekNum;
    }


    public static String getTimeString(Context context, int hour, int minute) {
        SimpleDateFormat format = new SimpleDateFormat(is24Hour(context) ? "HH:mm" : "hh:mm a",
                Locale.getDefault());
        // The rest of the calendar keeps today's date; only the hour and minute come from the
        // arguments.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return format.format(calendar.getTime());
    }

    public static boolean is24Hour(Context context) {
        // An unset setting gives null, which does not equal "24", so the 12-hour format is used.
        return "24".equals(Settings.System.getString(context.getContentResolver(),
                Settings.System.TIME_12_24));
    }

    /**
     * Returns this week begin time
     */
    public static long getThisWeekBeginTime() {
        Calendar calendar = Calendar.getInstance();
        // With Sunday as first day, setting DAY_OF_WEEK to Sunday picks the Sunday that starts the
        // week containing today; the time is then cut to midnight.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        return calendar.getTimeInMillis();
    }

    public static long getTodayBeginTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
        return calendar.getTimeInMillis();
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDay(){
        // The fixed English locale keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return df.format(new Date());
    }
    public static String getUsFormatCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String  pattern = "MMM. d, yyyy";
        // No locale is passed, so the month abbreviation follows the default locale.
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return  df.format(date);
    }
    public static String getCurrentHourAndMin(){
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String  pattern = "HH:mm";
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return  df.format(date);
    }
}
