/*
 * Formats timestamps for display and converts a UTC text time to epoch milliseconds. Most helpers
 * take milliseconds, but formatMinuteTime and formatTimeSimple take seconds and multiply them by
 * 1000. Each call builds its own SimpleDateFormat in the device's default time zone, and the
 * relative-time texts come from string resources through UIUtils.
 */
package com.zaldemex.nby.util;

import android.text.TextUtils;

import com.zaldemex.nby.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static final int MINUTE_5_MILLISECOND = 5 * 60 * 1000;
    public static final int SECOND_60 = 60;
    public static final int HOUR_24 = 24;
    public static final int MILLISECOND_1000 = 1000;

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long time) {
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdfs.format(time);
    }

    public static String formatTimeToDay(long time) {
        SimpleDateFormat sdfs = new SimpleDateFormat("dd");
        return sdfs.format(time);
    }

    public static String formatTimeToMonth(long time) {
        // The English locale fixes the month abbreviation, e.g. "Jan.", whatever the device
        // language.
        SimpleDateFormat sdfs = new SimpleDateFormat("MMM.", Locale.ENGLISH);
        return sdfs.format(time);
    }

    public static String formatMinuteTime(long time) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Seconds become milliseconds here, e.g. 90 is formatted as 90000 ms after the epoch.
        date = format.format(time * 1000L);
        return date;
    }

    public static String formatTimeSimple(long time) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        date = format.format(time * 1000L);
        return date;
    }

    /**
     * 将UTC时间转化成本地时间
     */
    public static long UTC2Local(String dateTime) {
        // Empty or null input returns 0; otherwise the text must have at least 19 characters, of
        // which only the date and whole-second time are kept, so fractions and zone suffixes are
        // dropped.
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }

        //时间
        String date = dateTime.substring(0, 19);
        // The T separator becomes a space to match the pattern.
        date = date.replace("T", " ");

        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfs.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date UTCDate = null;
        try {
            //用设置好timeZone的sdfs得到UTC时间的Date对象
            UTCDate = sdfs.parse(date);
            //用本地默认TimeZone格式化UTCDate，返回的就是一个本地时间对应的date格式的字符串
            sdfs.setTimeZone(TimeZone.getDefault());
            //再将本地时间的date格式字符串转回date对象
            Date localDate = sdfs.parse(sdfs.format(UTCDate));
            return localDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure is printed and also yields 0, the same value as empty input.
        return 0;
    }

    public static String formatSomeAgo(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        long currentTimeInMillis = calendar.getTimeInMillis();
        long pastDue = currentTimeInMillis - timeInMillis;

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Negative differences, i.e. times in the future, also fall here.
        if (pastDue < 60 * 1000L) {
            return UIUtils.getString(R.string.just);
        }
        if (pastDue >= 60 * 1000L && pastDue < 60 * 60 * 1000L) {
            // Integer division floors, e.g. 150000 ms gives 2 minutes.
            return UIUtils.getString(R.string.min_ago, pastDue / SECOND_60 / MILLISECOND_1000);
        }
        // Calendar.set moves to local midnight; the later checks use day − 1 and day − 2, which
        // the lenient Calendar rolls into the previous month when needed.
        calendar.set(year, month, day, 0, 0, 0);
        long todayTimeMillis = calendar.getTimeInMillis();
        // Anything since today's midnight that is at least an hour old is shown in whole hours.
        if (timeInMillis >= todayTimeMillis) {
            return UIUtils.getString(R.string.hour_ago, pastDue / SECOND_60 / SECOND_60 / MILLISECOND_1000);
        }

        calendar.set(year, month, day - 1, 0, 0, 0);

        long yesterdayTimeMillis = calendar.getTimeInMillis();
        if (timeInMillis >= yesterdayTimeMillis) {
            return UIUtils.getString(R.string.yesterday);
        }

        calendar.set(year, month, day - 2, 0, 0, 0);
        long theDayBeforeYesterdayTimeMillis = calendar.getTimeInMillis();
        if (timeInMillis >= theDayBeforeYesterdayTimeMillis) {
            return UIUtils.getString(R.string.the_day_before_yesterday);
        }
        // Beyond the day before yesterday, counts use 30-day months and 360-day years, e.g. 45
        // days gives 1 month.
        if (pastDue < 30L * 24 * 3600 * 1000L) {
            return UIUtils.getString(R.string.day_before, pastDue / SECOND_60 / SECOND_60 / HOUR_24 / MILLISECOND_1000);
        }
        if (pastDue < 12L * 30 * 24 * 3600 * 1000L) {
            return UIUtils.getString(R.string.month_ago, pastDue / SECOND_60 / SECOND_60 / HOUR_24 / 30 / MILLISECOND_1000);
        }
        return UIUtils.getString(R.string.year_ago, pastDue / SECOND_60 / SECOND_60 / HOUR_24 / 30 / 12 / MILLISECOND_1000);
    }

    public static String getMsgHistoryTimeString(long date) {
        Date msgTime = new Date(date);
        Date currentTime = new Date();

        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        Date todayBegin = todayCal.getTime();
        // Yesterday's start is taken as exactly 24 hours before today's midnight.
        Date yesterdayBegin = new Date(todayBegin.getTime() - 24 * 60 * 60 * 1000);
        // Times from today's midnight on show only the clock time; yesterday's get the resource
        // prefix, and older ones use the resource pattern.
        if (!msgTime.before(todayBegin)) {//聊天时间晚于今日
            return getDateTimeString(date, "HH:mm");
        } else if (!msgTime.before(yesterdayBegin)) {//聊天时间晚于昨日开始时
            return UIUtils.getString(R.string.time_yesterday) + getDateTimeString(date, "HH:mm");
        } else {//聊天时间早于昨日
            return getDateTimeString(date, UIUtils.getString(R.string.time_format));
        }
    }


    /**
     * 获取日期字符串（不包含时间）
     *
     * @param time 时间戳
     */
    public static String getDateString(long time) {
        return getDateTimeString(time, "yyyy.MM.dd");
    }

    public static String getDateTimeString(long date, String pattern) {
        Date msgTime = new Date(date);// 将给定的 Date 格式化为日期/时间字符串。
        // A new formatter per call avoids sharing SimpleDateFormat, whose internal state is
        // mutable, across threads; the pattern uses the default locale.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        return f.format(msgTime);
    }
}
