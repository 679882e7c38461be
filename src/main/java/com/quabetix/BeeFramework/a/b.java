package com.quabetix.BeeFramework.a;

import com.quabetix.BeeFramework.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time window of the cup's drink records: the current month.
 */
public class b {

    /**
     * Start and end of the current month, in milliseconds: DateUtils.getCurrentMonthRange.
     */
    public static long[] a() {
        return DateUtils.getCurrentMonthRange();
    }

    /**
     * Label of a record's time, "MM-dd HH:mm".
     */
    public static String a(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
