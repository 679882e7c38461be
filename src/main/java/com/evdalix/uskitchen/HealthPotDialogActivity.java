/*
 * Settings screen for one health-pot program, chosen by the int extra "TYPE" (1–7). onCreate shows
 * the sections that type needs, fills in preset times and fills the hour and minute pickers so
 * that the preset value is selected. The reserve-time dialog reuses the same picker and list
 * fields for its own pickers. Pressing start returns result code 1 with the reservation flag, the
 * reserve time, the cooking time and the temperature. The cloud-recipe row opens SearchActivity,
 * and the menu name it sends back is shown in menuNameView.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 养生壶菜单设置 弹窗
 * 
 * @ClassName: HealthPotDialogActivity
 */
public class HealthPotDialogActivity extends Activity implements View.OnClickListener {
	/** 开水 */
	private final int boilWaterType = 1;
	/** 药膳 */
	private final int medicineType = 2;
	/** 花茶 */
	private final int teaType = 3;
	/** 煮面 */
	private final int noodleType = 4;
	/** 煲汤 */
	private final int soupType = 5;
	/** 保温 */
	private final int keepWarmType = 6;
	/** 云菜谱 */
	private final int cloudRecipeType = 7;
	/** 1:开水 2:药膳 3:花茶 4:煮面 5:煲汤 6:保温 7:云菜谱 ,这里根据点击的图标进行区分*/
	int menuType;
	/** 菜单名 */
	private String menuName;

	/**
	 * After onCreate these point at the activity's cooking-time pickers; after
	 * showReserveTimeDialog they point at the dialog's reserve pickers.
	 */
	PickerView2 hourPicker, minutePicker;
	TextView dialogTitleView, titleView, presetHourView,
			presetMinView, reserveHourView, reserveMinView,minTempView ,maxTempView;
	/** 菜单名显示 */
	private TextView menuNameView;
	/**
	 * Raw lists of two-digit strings that back the pickers; each fill replaces them with new
	 * lists, so a picker keeps the list it was given.
	 */
	List hourList, minuteList;
	Button confirmButton, cancelButton;
	/**
	 * Reserve-time dialog; a new one is created on each call to showReserveTimeDialog.
	 */
	AlertDialog dialog;
	/** 预约按钮 */
	ToggleButton reserveToggle;

	/** 预约是否开启，初始化为关闭 */
	boolean reserveEnabled;
	/**
	 * Temperature text, sent back as "WENDU"; only the keep-warm type gives it a value here.
	 */
	EditText roastDegreeEdit;
	/** 设置温度 */
	SeekBar tempSeekBar;

	/** 头部返回按钮 */
	private ImageView backIcon;

	/**
	 * Looked up in onCreate but not used again in this class.
	 */
	private LinearLayout leng;
	/** 温度设置view */
	LinearLayout tempSettingLayout;
	/** 烹饪时间 */
	private LinearLayout pengrenTime;
	/** 菜谱选择 */
	private RelativeLayout cloudMenuLayout;
	/** 预约 */
	private LinearLayout yuyueLayout;
	/** 预约时间 */
	RelativeLayout yuyuetime;
	/** 预约设置 */
	private RelativeLayout reservesetting;

	// Puts the reserve time back to 00:00 when the reservation is switched on.
	void initDate() {
		reserveHourView.setText("00");
		reserveMinView.setText("00");
	}

	/** 弹出预约时间选择框 */
	void showReserveTimeDialog() {
		// The window's content view is set after show(), because AlertDialog installs its own
		// layout when it is shown and would replace an earlier one.
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.setCancelable(false);
		dialog.getWindow().setContentView(MResource.getIdByName(getApplication(), "layout",
				"activity_lingfeng_cook_dialog2"));
		// These lookups overwrite the pickers found in onCreate, so btnStart looks up the
		// cooking-time pickers itself for PHOUR and PMIN.
		minutePicker = (PickerView2) dialog.getWindow().findViewById(MResource.getId("setmins"));
		hourPicker = (PickerView2) dialog.getWindow().findViewById(MResource.getId("sethour"));
		hourList = new ArrayList();
		minuteList = new ArrayList();
		/* 当前预约时间 */
		String yHour = reserveHourView.getText().toString();
		// The picker index is taken straight from the displayed reserve value; this works because
		// both lists start at "00", so "00" gives index 0 and "15" gives index 15.
		int yMin = Integer.parseInt(reserveMinView.getText().toString());
		int hour = Integer.parseInt(yHour);
		// Hours offered for a reservation are "00" to "09".
		for (int i = 0; i < 10; i++) {
			hourList.add(i < 10 ? "0" + i : "" + i);
		}
		for (int i = 0; i < 60; i++) {
			minuteList.add(i < 10 ? "0" + i : "" + i);
		}
		minutePicker.setData(minuteList);
		hourPicker.setData(hourList);
		minutePicker.setSelected(yMin);
		hourPicker.setSelected(hour);
		dialogTitleView = (TextView) dialog.getWindow().findViewById(MResource.getId("textView1"));
		dialogTitleView.setText("预约时间");
		confirmButton = (Button) dialog.getWindow().findViewById(MResource.getId("boot3"));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton = (Button) dialog.getWindow().findViewById(MResource.getId("boot2"));
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The branch is chosen by resultCode, not requestCode. Result code 1 carries the chosen
		// menu name under "menuname".
		switch (resultCode) {
		case 1:
			String json = data.getStringExtra("menuname");
			menuName = json;
			menuNameView.setText(menuName);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getId("top_back_iv")) {
			finish();
		} else if (v.getId() == MResource.getId("pengrentime")
				|| v.getId() == MResource.getId("yuyuetime")) {
			// 时间行点击不做处理
		} else if (v.getId() == MResource.getId("btnStart")) {
			// 结果返回菜单详情
			Intent intent = new Intent();
			// All values are sent as the text currently on screen, so the reserve time is
			// "00"/"00" unless the toggle or dialog changed those views.
			intent.putExtra("YU", reserveEnabled);// 预约是否开启(true-开启预约,false-未开启预约)
			intent.putExtra("YHOUR", reserveHourView.getText().toString());// 预约时间的小时
			intent.putExtra("YMIN", reserveMinView.getText().toString());// 预约时间的分钟
			intent.putExtra("PHOUR", ((PickerView2) findViewById(MResource.getId("sethour"))).getData().toString());// 烹饪时间的小时
			intent.putExtra("PMIN", ((PickerView2) findViewById(MResource.getId("setmins"))).getData().toString());// 烹饪时间的分钟
			intent.putExtra("WENDU", roastDegreeEdit.getText().toString());// 温度
			// Result code 1 tells the calling screen that settings were confirmed; going back
			// through top_back_iv finishes without setting a result.
			setResult(1, intent);
			finish();
		} else if (v.getId() == MResource.getId("rl_cloudmenu")) {
			// 云菜谱选择
			Intent detailIntent = new Intent(this, SearchActivity.class)
					.putExtra("tag", "电饭煲菜谱");
			// Request code 1; the picked menu name comes back through onActivityResult.
			startActivityForResult(detailIntent, 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"acticity_healthpot_coook"));
		// getId resolves through the stored context, so the context is set here before the first
		// getId lookup below.
		MResource.initres(this);
		// When DeviceTypeChecker.shouldHideHead() is true, the header row is removed from the
		// layout.
		if (DeviceTypeChecker.shouldHideHead()) {
			View rl_head_lop = findViewById(MResource
					.getId("rl_head_lop"));
			rl_head_lop.setVisibility(View.GONE);
		}
		menuNameView = (TextView) findViewById(MResource
				.getId("tv_choocemenu"));
		titleView = (TextView) findViewById(MResource
				.getId("title_register_tv"));
		leng = (LinearLayout) findViewById(MResource.getId("leng"));
		tempSettingLayout = (LinearLayout) findViewById(MResource
				.getId("llsetTem"));
		cloudMenuLayout = (RelativeLayout) findViewById(MResource
				.getId("rl_cloudmenu"));
		cloudMenuLayout.setOnClickListener(this);

		tempSeekBar = (SeekBar) findViewById(MResource.getId("seekBar1"));
		
		maxTempView = (TextView) findViewById(MResource.getId("maxwendu"));
		minTempView = (TextView) findViewById(MResource.getId("minwendu"));
		roastDegreeEdit = (EditText)findViewById(MResource.getId("et_Roasted_degree"));
		yuyueLayout = (LinearLayout) findViewById(MResource.getId("yuyue"));
		reserveToggle = (ToggleButton) findViewById(MResource.getId("yes"));
		backIcon = (ImageView) findViewById(MResource.getId("top_back_iv"));// 头部返回按钮
		pengrenTime = (LinearLayout) findViewById(MResource.getId("pengrentime"));
		presetHourView = (TextView) findViewById(MResource.getId("ptimehour"));
		presetMinView = (TextView) findViewById(MResource.getId("ptimemin"));
		yuyuetime = (RelativeLayout) findViewById(MResource.getId("yuyuetime"));
		reserveHourView = (TextView) findViewById(MResource.getId("ytimehour"));
		reserveMinView = (TextView) findViewById(MResource.getId("ytimemin"));
		minutePicker = (PickerView2) findViewById(MResource.getId("setmins"));
		hourPicker = (PickerView2) findViewById(MResource.getId("sethour"));
		reservesetting = (RelativeLayout) findViewById(MResource
				.getId("llsetReserveTime"));
		Button btnStart = (Button) findViewById(MResource.getId("btnStart"));

		btnStart.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		pengrenTime.setOnClickListener(this);
		yuyuetime.setOnClickListener(this);

		// 根据点击的图标，获取其类型 并设置其相关信息
		menuType = getIntent().getIntExtra("TYPE", 0);
		reserveEnabled = false;
		if (getIntent().getStringExtra("menuname") != null) {
			String name = getIntent().getStringExtra("menuname");
			menuNameView.setText(name);
		}

		reserveToggle.setOnCheckedChangeListener(new CookLevelCheckedListener(this));
		// Each type shows only the sections it needs. Medicine, noodle and soup show cooking time
		// and reservation with their own preset times; keep-warm shows temperature; cloud recipe
		// shows the recipe row.
		switch (menuType) {
		case boilWaterType:
			titleView.setText("开水设定");
			break;
		case medicineType:
			pengrenTime.setVisibility(View.VISIBLE);// 设置烹饪时间的可见
			reservesetting.setVisibility(View.VISIBLE);
			titleView.setText("药膳设定");
			presetHourView.setText("02");
			presetMinView.setText("00");
			break;
		case teaType:
			titleView.setText("花茶设定");
			break;
		case noodleType:
			titleView.setText("煮面设定");
			pengrenTime.setVisibility(View.VISIBLE);// 设置烹饪时间的可见
			reservesetting.setVisibility(View.VISIBLE);
			presetHourView.setText("00");
			presetMinView.setText("06");
			break;
		case soupType:
			titleView.setText("煲汤设定");
			pengrenTime.setVisibility(View.VISIBLE);// 设置烹饪时间的可见
			reservesetting.setVisibility(View.VISIBLE);
			presetHourView.setText("01");
			presetMinView.setText("30");
			break;
		case keepWarmType:
			titleView.setText("保温设定");
			tempSettingLayout.setVisibility(View.VISIBLE);//温度设置的可见
			tempSeekBar.setOnSeekBarChangeListener(new TemperatureSeekBarListener(this));
			tempSeekBar.setMax(60);
			// The labels span 30°C to 90°C over a range of 60, so progress 50 matches the initial
			// text "80" (30 + 50).
			tempSeekBar.setProgress(50);
			minTempView.setText("30°C");
			maxTempView.setText("90°C");
			roastDegreeEdit.setText("80");
			break;
		case cloudRecipeType:
			titleView.setText("云菜谱设定");
			cloudMenuLayout.setVisibility(View.VISIBLE);
			break;
		}

		hourList = new ArrayList();
		minuteList = new ArrayList();
		/* 预设提示时间 */
		String pHour = presetHourView.getText().toString();
		// Types that don't set the preset rely on the layout's text here, and parseInt throws if
		// that text is not a number.
		int pMin = Integer.parseInt(presetMinView.getText().toString());
		int hour = Integer.parseInt(pHour);
		switch (menuType) {
		case boilWaterType:
			// Hour lists that start at "01" need index hour − 1. For medicine, preset "02" selects
			// index 1, which is "02", and minute "00" selects index 0.
			for (int i = 1; i < 7; i++) {
				hourList.add(i < 10 ? "0" + i : "" + i);
			}
			for (int i = 0; i < 60; i++) {
				minuteList.add(i < 10 ? "0" + i : "" + i);
			}
			minutePicker.setData(minuteList);
			hourPicker.setData(hourList);
			minutePicker.setSelected(pMin);
			hourPicker.setSelected(hour - 1);
			break;
		case medicineType:
			for (int i = 1; i < 7; i++) {
				hourList.add(i < 10 ? "0" + i : "" + i);
			}
			for (int i = 0; i < 60; i++) {
				minuteList.add(i < 10 ? "0" + i : "" + i);
			}
			minutePicker.setData(minuteList);
			hourPicker.setData(hourList);
			minutePicker.setSelected(pMin);
			hourPicker.setSelected(hour - 1);
			break;
		case teaType:
			// Tea starts both pickers at "00" regardless of the preset.
			for (int i = 0; i < 7; i++) {
				hourList.add(i < 10 ? "0" + i : "" + i);
			}
			for (int i = 0; i < 60; i++) {
				minuteList.add(i < 10 ? "0" + i : "" + i);
			}
			minutePicker.setData(minuteList);
			hourPicker.setData(hourList);
			minutePicker.setSelected(0);
			hourPicker.setSelected(0);
			break;
		case noodleType:
			// Noodles offer only hour "00" and minutes "01" to "10". Preset "06" selects index 6 −
			// 1 = 5, which is "06".
			for (int i = 0; i <= 0; i++) {
				hourList.add("00");
			}
			for (int i = 1; i < 11; i++) {
				minuteList.add(i < 10 ? "0" + i : "" + i);
			}
			minutePicker.setData(minuteList);
			hourPicker.setData(hourList);
			hourPicker.setSelected(hour);
			minutePicker.setSelected(pMin - 1);
			break;
		case soupType:
			// Soup offers hours "01" to "03" and minutes "01" to "59". Preset 01:30 selects hour
			// index 0 and minute index 29, which is "30".
			for (int i = 1; i < 4; i++) {
				hourList.add("0" + i);
			}
			for (int i = 1; i < 60; i++) {
				minuteList.add(i < 10 ? "0" + i : "" + i);
			}
			minutePicker.setData(minuteList);
			hourPicker.setData(hourList);
			minutePicker.setSelected(pMin - 1);
			hourPicker.setSelected(hour - 1);
			break;
		case keepWarmType:
			for (int i = 0; i < 7; i++) {
				hourList.add(i < 10 ? "0" + i : "" + i);
			}
			for (int i = 0; i < 60; i++) {
				minuteList.add(i < 10 ? "0" + i : "" + i);
			}
			minutePicker.setData(minuteList);
			hourPicker.setData(hourList);
			minutePicker.setSelected(0);
			hourPicker.setSelected(0);
			break;
		case cloudRecipeType:
			for (int i = 1; i < 7; i++) {
				hourList.add(i < 10 ? "0" + i : "" + i);
			}
			for (int i = 0; i < 60; i++) {
				minuteList.add(i < 10 ? "0" + i : "" + i);
			}
			minutePicker.setData(minuteList);
			hourPicker.setData(hourList);
			minutePicker.setSelected(pMin);
			hourPicker.setSelected(hour - 1);

			break;
		}
	}
}
