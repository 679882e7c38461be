/*
 * A lazily created shared holder of the date wheels' data: parallel label and value lists for
 * years, months and days, where index i of a label list matches index i of its value list.
 * updateDays refills the day lists in place, so every reader of those lists sees the change.
 * buildDate turns a year, a 1-based month and a day into a Date.
 */
package com.talvatro.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerData {
	
	public List yearLabels = new ArrayList();
	public List monthLabels = new ArrayList();
	public List dayLabels = new ArrayList();
	public List yearValues = new ArrayList();
	public List monthValues = new ArrayList();
	public List dayValues = new ArrayList();
	
	public Integer[] longMonths = {1, 3, 5, 7, 8, 10, 12};
	public Integer[] shortMonths = {4, 6, 9, 11};
	final List longMonthList = Arrays.asList(longMonths); 
	final List shortMonthList = Arrays.asList(shortMonths);
	
	private DatePickerData()
	{
		fillYears(120);
		fillMonths();
		fillDays(31);
	}
	
	private static DatePickerData instance;
	public static DatePickerData getInstance() {
		 if (instance == null) {
			 instance = new DatePickerData();
        }
        return instance;
	}
	
	public static Date buildDate(int year, int month, int day)
	{
		Date date = null;
		try
		{
			// Builds text such as 1990-3-7 for year 1990, month 3, day 7. The yyyy-MM-dd pattern
			// still parses single-digit fields and gives midnight in the default time zone, while
			// a ParseException yields null.
			String date_str = "" + year + "-" + month + "-" + day;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			date = sdf.parse(date_str);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return date;
	}
	
	public void fillDays(int maxDays)
	{
		this.dayLabels.clear();
		this.dayValues.clear();
		for(int i=1; i<= maxDays; i++)
		{
			this.dayLabels.add(String.format("%02d%s", i, "日"));
			this.dayValues.add(i);
		}
	}
	
	public void updateDays(int selectedYear, int selectedMonth)
	{
		// Any month that is in neither list, including out-of-range values, takes the February
		// branch.
		if(this.longMonthList.contains(selectedMonth))
		{
			fillDays(31);
		}
		else if(this.shortMonthList.contains(selectedMonth))
		{
			fillDays(30);
		}
		else	// FEBRUARY
		{
			// Gregorian leap rule: 2024 and 2000 give 29 days, while 1900 and 2023 give 28.
			if( (selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0 )
			{
				fillDays(29);
			}
			else
			{
				fillDays(28);
			}
		}
	}
	
	public void fillMonths()
	{
		for(int i=1; i<= 12; i++)
		{
			this.monthLabels.add(String.format("%02d%s", i, "月"));
			this.monthValues.add(i);
		}
	}
	
	public void fillYears(int number)
	{
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// Adds the years Y-number through Y-1, where Y is the current year, and appends without
		// clearing; fillMonths appends the same way.
		for (int i = currentYear - number; i < currentYear; i ++)
		{
			this.yearLabels.add(String.format("%d%s", i, "年"));
			this.yearValues.add(i);
		}
	}
}
