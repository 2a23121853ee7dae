// Stand-in for utilcode's TimeUtils: current time and date formatting with SimpleDateFormat.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static DateFormat defaultFormat() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()); }

    public static String date2String(Date date, DateFormat format) { return format.format(date); }

    /** Now, in milliseconds. */
    public static long getNowMills() { return System.currentTimeMillis(); }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString() { return defaultFormat().format(new Date()); }

    /** (time - now) in units of unit milliseconds; time is "yyyy-MM-dd HH:mm:ss" (unreadable counts as -1 ms). */
    public static long getTimeSpanByNow(String time, int unit) {
        long t;
        try {
            t = defaultFormat().parse(time).getTime();
        } catch (ParseException ex) {
            t = -1;
        }
        return (t - System.currentTimeMillis()) / unit;
    }
}
