package com.quabetix.BeeFramework.a;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time window of the cup's drink records: the current month.
 */
public class b {

    /**
     * Start (the first of this month, 00:00:00.000) and end (the last of this month,
     * 23:59:59.999) of the current month, in milliseconds.
     */
    public static long[] a() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        return new long[]{start, calendar.getTimeInMillis() - 1};
    }

    /**
     * Label of a record's time, "MM-dd HH:mm".
     */
    public static String a(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
