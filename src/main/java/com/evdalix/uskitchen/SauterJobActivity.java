/*
 * Settings screen for one cooking job. It reads from the launching Intent which options are
 * allowed, along with their defaults and limits, and hides the sections that are not allowed. When
 * start is pressed, it returns the temperature, work time, reservation time, function, reserve
 * flag and turnover flag as the result. Work time and reservation time are picked in an
 * AlertDialog with hour and minute PickerViews. The confirm listeners receive this activity, so
 * they can reach pickerDialog, hourPicker and minutePicker through its fields.
 */
package com.evdalix.uskitchen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SauterJobActivity extends Activity implements View.OnClickListener {

	private SeekBar temperatureSeekBar;
	EditText roastedDegreeInput;// 烤焦度
	private RadioGroup turnoverGroup;
	RadioButton reserveYesButton;
	RadioButton reserveNoButton;
	RadioButton turnoverYesButton;
	RadioButton turnoverNoButton;
	private LinearLayout workTimeLayout;// 炒制时间设置

	RadioGroup reserveGroup;// 预约
	AlertDialog pickerDialog;
	PickerView minutePicker;
	PickerView hourPicker;
	View reserveTimeLayout;

	TextView workTimeText;
	TextView reserveTimeText;

	/**
	 * Permission flags; each false value hides its matching section in onCreate.
	 */
	boolean canSetTemperature = false;
	boolean canSetWorkTime = true;
	boolean canTurnover = true;
	boolean canReserve = true;

	/**
	 * Kept as the seek bar value plus temperatureOffset.
	 */
	int temperature = 160;
	int workTimeHour = 0;
	int workTimeMinute = 5;

	/**
	 * Bounds for the work-time picker: hours run from min up to but not including max, and minutes
	 * from min through max inclusive.
	 */
	int workTimeMinHour = 0;
	int workTimeMaxHour = 0;
	int workTimeMinMinute = 1;
	int workTimeMaxMinute = 30;

	/**
	 * Read from the Intent in onCreate and passed back unchanged in the result.
	 */
	int function = 1;

	// 预约时间
	int reserveHour = 0;
	int reserveMinute = 30;

	/**
	 * Set to 1 or 0 from the turnover radio group when start is pressed, and returned as extFun1.
	 */
	int turnoverOn = 0; // 是否翻转
	int pendingValue = 0;

	int extraCount = 0;
	/**
	 * The seek bar holds temperature minus this offset, so 160 is shown as progress 60.
	 */
	int temperatureOffset = 100; // 温度控制偏移
	boolean isReserve = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(MResource.getIdByName(getApplication(), "layout",
				"activity_sauter_job"));

		// Each extra's default matches the field's initial value, so a missing extra leaves the
		// field as declared.
		this.canSetTemperature = this.getIntent().getBooleanExtra(
				"canSetTemperature", false);
		this.canSetWorkTime = this.getIntent().getBooleanExtra(
				"canSetWorkTime", true);
		this.canTurnover = this.getIntent().getBooleanExtra("turnover", true);
		this.canReserve = this.getIntent().getBooleanExtra("canReserve", true);
		this.temperature = this.getIntent().getIntExtra("temperature", 160);
		this.workTimeHour = this.getIntent().getIntExtra("workTimeHour", 0);
		this.workTimeMinute = this.getIntent().getIntExtra("workTimeMinute", 5);
		this.workTimeMinHour = this.getIntent().getIntExtra("workTimeMinHour",
				0);
		this.workTimeMaxHour = this.getIntent().getIntExtra("workTimeMaxHour",
				0);
		this.workTimeMinMinute = this.getIntent().getIntExtra(
				"workTimeMinMinute", 1);
		this.workTimeMaxMinute = this.getIntent().getIntExtra(
				"workTimeMaxMinute", 30);
		this.function = this.getIntent().getIntExtra("function", 1);

		View reserve_layout = this.findViewById(MResource.getId("layout_Reserve"));
		this.reserveTimeLayout = this.findViewById(MResource.getId("layout_reservetime"));
		// The reservation-time row stays hidden here even when reservations are allowed; nothing
		// in onCreate shows it.
		this.reserveTimeLayout.setVisibility(View.GONE);// 先隐藏下
		if (!this.canReserve) {
			reserve_layout.setVisibility(View.GONE);
		}

		View startButton = this.findViewById(MResource.getId("btn_start"));
		startButton.setOnClickListener(this);

		this.workTimeLayout = (LinearLayout) this.findViewById(MResource.getId("layout_worktime"));
		this.workTimeLayout.setOnClickListener(this);
		this.reserveTimeLayout.setOnClickListener(this);

		this.workTimeText = (TextView) this.findViewById(MResource.getId("tvWorkTime"));
		// Formatted as two-digit hours and minutes, so 0 and 5 give "00:05".
		this.workTimeText.setText(String.format("%02d:%02d", workTimeHour, workTimeMinute));

		this.reserveTimeText = (TextView) this.findViewById(MResource.getId("tvReserveTime"));
		this.reserveTimeText.setText(String.format("%02d:%02d", reserveHour, reserveMinute));

		reserveYesButton = (RadioButton) this.findViewById(MResource.getId("rbReserveYes"));// 预约是
		reserveNoButton = (RadioButton) this.findViewById(MResource.getId("rbReserveNo"));// 不预约
		reserveGroup = (RadioGroup) this.findViewById(MResource.getId("rg_res"));
		reserveGroup
				.setOnCheckedChangeListener(new ReserveCheckListener(this));

		turnoverYesButton = (RadioButton) this.findViewById(MResource.getId("rb_turnover_yes"));// 翻转
		turnoverNoButton = (RadioButton) this.findViewById(MResource.getId("rb_turnover_no"));// 不翻转
		turnoverGroup = (RadioGroup) this.findViewById(MResource.getId("rg_turnover"));
		turnoverGroup
				.setOnCheckedChangeListener(new TurnoverCheckListener(this));

		// When turnover is allowed, "yes" is preselected, so turnoverOn becomes 1 unless the user
		// changes it.
		if (!this.canTurnover) {
			this.findViewById(MResource.getId("layout_Turnover")).setVisibility(View.GONE);
		} else {
			turnoverYesButton.setChecked(true);
		}

		if (!this.canSetWorkTime) {
			this.workTimeLayout.setVisibility(View.GONE);
		}

		this.roastedDegreeInput = (EditText) this.findViewById(MResource.getId("et_Roasted_degree"));
		this.temperatureSeekBar = (SeekBar) this.findViewById(MResource.getId("seekBar1"));
		this.temperatureSeekBar
				.setOnSeekBarChangeListener(new TemperatureSeekListener(this));

		if (!this.canSetTemperature) {
			this.findViewById(MResource.getId("layout_temperture")).setVisibility(View.GONE);
		} else {
			// The listener attached above is notified of this initial progress change as well as
			// of later user drags.
			temperatureSeekBar.setProgress(temperature - temperatureOffset);
			this.roastedDegreeInput.setText(temperature + "");
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by comparing view ids with MResource ids, because this activity
		// listens on the start button and on both time rows.
		if (v.getId() == MResource.getId("btn_start")) {

			// Only the checked id is read. When the turnover section is hidden, no button was
			// checked, which gives 0.
			turnoverOn = this.turnoverGroup.getCheckedRadioButtonId() == MResource.getId("rb_turnover_yes") ? 1
					: 0;
			Intent intent = new Intent();
			intent.putExtra("temperature", this.temperature);
			intent.putExtra("workTimeHour", this.workTimeHour);
			intent.putExtra("workTimeMinute", this.workTimeMinute);
			intent.putExtra("reserveHour", this.reserveHour);
			intent.putExtra("reserveMinute", this.reserveMinute);
			intent.putExtra("function", this.function);
			intent.putExtra("isReserve", isReserve);
			intent.putExtra("extFun1", turnoverOn);
			// RESULT_OK carries all values to the caller's onActivityResult, and finish closes the
			// screen right after.
			setResult(RESULT_OK, intent);
			finish();
		} else if (v.getId() == MResource.getId("layout_worktime")) {
			this.showWorkTimeDialog();
		} else if (v.getId() == MResource.getId("layout_reservetime")) {
			this.showReserveTimeDialog();
		}
	}

	private void showWorkTimeDialog() {

		// The dialog is shown before its window gets the custom layout, so setContentView replaces
		// the default AlertDialog content and the pickers can then be found in that window.
		pickerDialog = new AlertDialog.Builder(this).create();
		pickerDialog.show();
		// Unlike the reservation dialog, this one can be closed with the back key.
		pickerDialog.setCancelable(true);
		pickerDialog.getWindow().setContentView(
				MResource.getIdByName(getApplication(), "layout",
						"activity_lingfeng_cook_dialog"));
		minutePicker = (PickerView) pickerDialog.getWindow().findViewById(
				MResource.getId("setmins"));
		hourPicker = (PickerView) pickerDialog.getWindow().findViewById(
				MResource.getId("sethour"));

		List<String> hour = new ArrayList<String>();
		List<String> minute = new ArrayList<String>();
		int hour_now = 0;
		int hournum = 0;
		// With the default limits 0 and 0, this loop adds nothing and the list falls back to "00";
		// limits 0 and 3 would give "00", "01", "02".
		for (int i = workTimeMinHour; i < workTimeMaxHour; i++) {
			hour.add((i < 10 ? "0" + i : (i + "")));
			if (i == workTimeHour) {
				hour_now = hournum;
			}
			hournum++;
		}

		if (hour.size() <= 0) {
			hour.add("00");
		}

		// The selected index is the current value's position in the list. Minutes 1 to 30 with
		// workTimeMinute 5 give index 4, and a value outside the range leaves index 0.
		int minute_now = 0;
		int minutenum = 0;
		for (int i = workTimeMinMinute; i <= workTimeMaxMinute; i++) {
			minute.add((i < 10 ? "0" + i : (i + "")));
			if (i == workTimeMinute) {
				minute_now = minutenum;
			}
			minutenum++;

		}
		if (minute.size() <= 0) {
			minute.add("00");
		}

		// Data is set before the selection, so the indices refer to the lists just built.
		minutePicker.setData(minute);
		hourPicker.setData(hour);
		hourPicker.setSelected(hour_now);
		minutePicker.setSelected(minute_now);

		TextView titleView = (TextView) pickerDialog.getWindow().findViewById(
				MResource.getId("textView1"));
		titleView.setText("烹饪时间");

		Button confirm = (Button) pickerDialog.getWindow().findViewById(
				MResource.getId("boot2"));
		confirm.setOnClickListener(new WorkTimeConfirmListener(this));
	}

	// 预约时间
	private void showReserveTimeDialog() {

		pickerDialog = new AlertDialog.Builder(this).create();
		pickerDialog.show();
		// Not cancellable, so the back key does not close this dialog.
		pickerDialog.setCancelable(false);
		pickerDialog.getWindow().setContentView(
				MResource.getIdByName(getApplication(), "layout",
						"activity_lingfeng_cook_dialog"));
		minutePicker = (PickerView) pickerDialog.getWindow().findViewById(
				MResource.getId("setmins"));
		hourPicker = (PickerView) pickerDialog.getWindow().findViewById(
				MResource.getId("sethour"));

		List<String> hour = new ArrayList<String>();
		List<String> minute = new ArrayList<String>();
		int hournum = 0;
		int hour_now = 0;
		// Hours 0 to 23 and minutes 0 to 59 are listed in full, so each index equals its value;
		// reserveMinute 30 selects index 30.
		for (int i = 0; i < 24; i++) {
			hour.add((i < 10 ? "0" + i : (i + "")));
			if (i == reserveHour) {
				hour_now = hournum;
			}
			hournum++;
		}

		if (hour.size() <= 0) {
			hour.add("00");
		}

		int minute_now = 0;
		int minutenum = 0;
		for (int i = 0; i < 60; i++) {
			minute.add((i < 10 ? "0" + i : (i + "")));
			if (i == reserveMinute) {
				minute_now = minutenum;
			}
			minutenum++;

		}
		if (minute.size() <= 0) {
			minute.add("00");
		}

		minutePicker.setData(minute);
		hourPicker.setData(hour);
		hourPicker.setSelected(hour_now);
		minutePicker.setSelected(minute_now);

		TextView titleView = (TextView) pickerDialog.getWindow().findViewById(
				MResource.getId("textView1"));
		titleView.setText("预约时间");

		Button confirm = (Button) pickerDialog.getWindow().findViewById(
				MResource.getId("boot2"));
		confirm.setOnClickListener(new ReserveConfirmListener(this));
	}
}
