/*
 * Static helpers that format epoch times with fixed patterns in the default time zone. Inputs come
 * in two units: most take milliseconds, while formatMonthDay and the two String variants take
 * seconds and multiply by 1000. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.quabetix.BeeFramework.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * Returns the first day 00:00:00.000 and the last day 23:59:59.999 of the current month.
	 * getActualMaximum gives 28 to 31.
	 */
	public static long[] getCurrentMonthRange() {
		Calendar calendar = Calendar.getInstance();

		calendar.add(Calendar.MONTH, 0);

		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		long start = calendar.getTimeInMillis();

		// The day count is read after the day was set to 1, so it is this month's length, e.g. 29
		// for February in a leap year.
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);

		long end = calendar.getTimeInMillis();

		return new long[] { start, end };
	}

	/**
	 * Input is seconds: 90 becomes 90000 ms before formatting.
	 */
	public static String formatMonthDay(long seconds) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
		return simpleDateFormat.format(new Date(seconds * 1000));
	}

	public static String formatDate(long milliseconds) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date(milliseconds));
	}

	public static String formatTime(long milliseconds) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		return simpleDateFormat.format(new Date(milliseconds));
	}

	public static String formatDateTime(long milliseconds) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date(milliseconds));
	}

	/**
	 * Label of a cup record's time, "MM-dd HH:mm".
	 */
	public static String formatMonthDayTime(long milliseconds) {
		// Locale.CHINA fixes the locale for this one pattern; the other helpers use the default
		// locale.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(milliseconds));
	}

	public static String formatYearMonth(long milliseconds) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
		return simpleDateFormat.format(new Date(milliseconds));
	}

	/**
	 * The string holds seconds despite the local name millis, e.g. "90" becomes 90000 ms; null or
	 * non-numeric input is caught and the empty string is returned.
	 */
	public static String formatDateFromSeconds(String seconds) {
		String date = "";
		try {
			long millis = Long.parseLong(seconds);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			date = simpleDateFormat.format(new Date(millis * 1000));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Same parsing and failure rule as formatDateFromSeconds, with an HH:mm pattern.
	 */
	public static String formatTimeFromSeconds(String seconds) {
		String date = "";
		try {
			long millis = Long.parseLong(seconds);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			date = simpleDateFormat.format(new Date(millis * 1000));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

}
