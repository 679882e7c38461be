/*
 * A popup window with year, month and day wheels that reports the chosen date through a
 * DateSetListener. The constructor inflates the layout, gives each wheel a listener, loads labels
 * from the shared DatePickerData singleton and starts the selection at the middle of each value
 * list. The wheel listeners write the public selected fields, and a year or month change also
 * refills the shared day list. showAtDate moves the wheels and fields to a given date before
 * showing. Submit turns the three fields into a Date for the listener, and both buttons dismiss
 * the popup.
 */
package com.talvatro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.talvatro.data.DatePickerData;
import com.talvatro.picker.PickerUI;

import java.util.Calendar;
import java.util.Date;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener {
	
	private View pickerView;
	private PickerUI yearPicker;
	private PickerUI monthPicker;
	/**
	 * Package-visible because YearListener and MonthListener reload its items after the day count
	 * changes.
	 */
	PickerUI dayPicker;
	private View cancelButton;
	private View submitButton;
	
	private Context context;
	
	/**
	 * The current selection, with the month 1-based; the wheel listeners and showAtDate set it,
	 * and submit reads it.
	 */
	public int selectedYear;
	public int selectedMonth;
	public int selectedDay;
	
	private DateSetListener listener;
	
	public DatePickerPopup(Context context)
	{
		super(context);
		this.context = context;
		// -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the popup is full width
		// and as tall as its content.
		this.setWidth(-1);
		this.setHeight(-2);

		BitmapDrawable bg = new BitmapDrawable();
		this.setBackgroundDrawable(bg);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		
		pickerView = LayoutInflater.from(context).inflate(Layout.pickerui_choosetime, null);
		
		yearPicker = (PickerUI) this.pickerView.findViewById(Id.pickerui_year);
		monthPicker = (PickerUI) this.pickerView.findViewById(Id.pickerui_mouth);
		dayPicker = (PickerUI) this.pickerView.findViewById(Id.pickerui_day);		
		
		setupPickerListeners();
		setupPickerData();
		
		this.submitButton = this.pickerView.findViewById(Id.btnSubmit);
		// onClick tells the two buttons apart by these tags; any tag other than cancel counts as
		// submit.
		this.submitButton.setTag("submit");
		this.cancelButton = this.pickerView.findViewById(Id.btnCancel);
		this.cancelButton.setTag("cancel");
		this.submitButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		
		this.setContentView(this.pickerView);
		
		initSelectedValues();
	}
	
	/**
	 * Starts the fields at the middle of each shared value list. 120 years give index 60, which is
	 * the current year minus 60; 12 months give index 6, month 7; a 31-day list gives index 15,
	 * day 16.
	 */
	private void initSelectedValues()
	{
		int year_idx = DatePickerData.getInstance().yearValues.size() / 2;
		selectedYear  = (Integer) DatePickerData.getInstance().yearValues.get(year_idx);
	
		int month_idx = DatePickerData.getInstance().monthValues.size() / 2;
		selectedMonth  = (Integer) DatePickerData.getInstance().monthValues.get(month_idx);
		
		int day_idx = DatePickerData.getInstance().dayValues.size() / 2;
		selectedDay  = (Integer) DatePickerData.getInstance().dayValues.get(day_idx);
	}
	
	private void setupPickerData()
	{
		yearPicker.setItems(context, DatePickerData.getInstance().yearLabels);
		monthPicker.setItems(context, DatePickerData.getInstance().monthLabels);
		dayPicker.setItems(context, DatePickerData.getInstance().dayLabels);
	}
	
	private void setupPickerListeners()
	{
		yearPicker.setOnClickItemPickerUIListener(new YearListener(this));
		monthPicker.setOnClickItemPickerUIListener(new MonthListener(this));
		dayPicker.setOnClickItemPickerUIListener(new DayListener(this));
	}
	
	public void showAtDate(View parent, int gravity, int x, int y, Date selectedDate) {
		Calendar calendar = Calendar.getInstance(); 
		if(selectedDate == null) {
			calendar.setTimeInMillis(System.currentTimeMillis());
		} else {
			calendar.setTime(selectedDate);
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are 0-based, so month is used as-is for the month wheel index and plus
		// one for the stored month.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// The wheels and the values that submit returns move to the date. The year list ends
		// the year before this one, so a date in this year keeps the middle defaults.
		int yearIndex = DatePickerData.getInstance().yearValues.indexOf(year);
		if (yearIndex >= 0) {
			selectedYear = year;
			selectedMonth = month + 1;
			selectedDay = day;
			// The day list is refilled for the target month before day - 1 is selected, so the
			// 29th of a leap-year February has an entry.
			DatePickerData.getInstance().updateDays(selectedYear, selectedMonth);
			dayPicker.updateItems(DatePickerData.getInstance().dayLabels);
			yearPicker.setSelectedPosition(yearIndex);
			monthPicker.setSelectedPosition(month);
			dayPicker.setSelectedPosition(day - 1);
		}
		
		super.showAtLocation(parent, gravity, x, y);
	}
	
	public void setDateSelectedListener(DateSetListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if(tag.equals("cancel"))
		{
			this.dismiss();
		}
		else
		{	
			// OK button	
			if(listener != null)
			{
				try {
					// buildDate returns null when parsing fails, so the listener can receive null;
					// anything the listener throws is printed and the popup still closes.
					Date date = DatePickerData.buildDate(selectedYear, selectedMonth, selectedDay);
					listener.onDateSelected(date);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			this.dismiss();	
		}
	}

}
