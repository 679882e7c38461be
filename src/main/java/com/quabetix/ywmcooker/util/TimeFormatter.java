/*
 * Formats a millisecond amount as zero-padded hours, minutes and seconds with Chinese unit labels.
 * The two methods compute the same values and differ only in the seconds label.
 */
package com.quabetix.ywmcooker.util;

import android.app.AlarmManager;

public class TimeFormatter {

    public static String formatRemaining(long remain) {
        // INTERVAL_HOUR is 3,600,000 ms, so INTERVAL_HOUR/60 is one minute; e.g. 5,025,000 ms
        // gives 01, 23, 45. Hours are not wrapped, so they can exceed two digits.
        int hours = (int) (remain / AlarmManager.INTERVAL_HOUR);
        int minutes = (int) ((remain / (AlarmManager.INTERVAL_HOUR / 60)) % 60);
        int seconds = (int) ((remain / 1000) % 60);
        return String.format("%02d%s%02d%s%02d%s", hours, "小时", minutes,
                "分钟", seconds, "秒后");
    }

    public static String formatDuration(long remain) {
        int hours = (int) (remain / AlarmManager.INTERVAL_HOUR);
        int minutes = (int) ((remain / (AlarmManager.INTERVAL_HOUR / 60)) % 60);
        int seconds = (int) ((remain / 1000) % 60);
        return String.format("%02d%s%02d%s%02d%s", hours, "小时", minutes,
                "分钟", seconds, "秒");
    }
}
