/*
 * A settings screen for one cooking program, chosen by the int extra "TYPE" in cookMode. onCreate
 * uses that mode to set the title and the default cook time, show or hide the cold, temperature,
 * crispness, pressure and reservation sections, and attach mode-specific listeners, each built
 * with this activity. Tapping the cook-time area or the reservation area opens a non-cancelable
 * AlertDialog holding two PickerView wheels of zero-padded hour and minute strings; the cook
 * ranges depend on cookMode, and the reservation range is a full day. The dialog's confirm button
 * gets a listener that is also built with this activity. The package-visible fields (pickers,
 * lists, time texts, crispLevel, pressureLevel, reserveEnabled) are the state those listener
 * objects can reach. The start button reads that state into an Intent, returns it with result code
 * 1 and finishes.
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
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PressureCookerLinfendialog extends Activity implements
        View.OnClickListener {

	// 烹饪 & 预约 时间文本块
	TextView cookHourText;
	TextView cookMinText;
	TextView reserveHourText;
	TextView reserveMinText;
	TextView titleText;

    // xr/bz/pr 单选按钮
	RadioButton xrRadio;
	RadioButton bzRadio;
	RadioButton prRadio;
	// 是/否的按钮
	RadioButton yesRadio;
	RadioButton noRadio;
	// 压力等级的按钮
	RadioButton lowPressureRadio;
	RadioButton midPressureRadio;
	RadioButton highPressureRadio;

	/**
	 * Hidden in modes 6, 8, 11 and 12; no other shown code uses it.
	 */
	private LinearLayout coldLayout;
	// 温度设置的容器
	LinearLayout tempLayout;
	// 温度拖动条
	SeekBar  tempSeekBar; 
	// 最小温度值和最大烹饪温度
	TextView minTempText;
	TextView maxTempText;
	// 预约的容器
	private LinearLayout reserveLayout;
	// 烹饪时间和预约时间的点击区域
	private LinearLayout cookTimeLayout;
	LinearLayout reserveTimeLayout;
	// 温度输入框
	EditText roastDegreeEdit;
	// 口感的容器
	LinearLayout crispLayout;
	// 压力的容器
	LinearLayout pressureLayout;
	// 返回按钮
	private ImageView backButton;

	// 选中的口感和压力的值
	String crispLevel="0";
	/**
	 * Sent as "YALI" by the start button; it keeps "0" unless a listener changes it.
	 */
	String pressureLevel="0";
	// 是否预约，默认为假
	boolean reserveEnabled;
	/**
	 * Replaced on each time-area tap, so it refers to the most recently opened dialog.
	 */
	AlertDialog pickerDialog;
    // 时间选择器的数据
    List hourList;
	List minuteList;
	/**
	 * Re-bound on each dialog open to the wheels inside that dialog's layout.
	 */
	PickerView minutePicker;
	PickerView hourPicker;
	TextView dialogTitle;
	Button dialogConfirmButton;

    // 烹饪模式
    private final int modeOne=1;private final int modeTwo=2;private final int modeThree=3;
	/**
	 * These are final int fields initialized with constants, so they count as constant variables
	 * and can serve as case labels; the values 1 to 13 are compared against the "TYPE" extra.
	 */
	private final int modeFour=4;private final int modeFive=5;private final int modeSix=6;
	private final int modeSeven=7;private final int modeEight=8;private final int modeNine=9;
	private final int modeTen=10;private final int modeEleven=11;private final int modeTwelve=12;
	/**
	 * Set once in onCreate; a missing extra gives 0, which matches no case in either switch.
	 */
	private final int modeThirteen=13;int cookMode;

	@Override
	public void onClick(View v) {
		int value;
		// 返回按钮
		if (v.getId() == MResource.getId("top_back_iv")) {
			// Closes without calling setResult, so the caller gets no data Intent from this path.
			finish();
		}
		else if (v.getId() == MResource.getId("pengrentime")) {
			/* 创建烹饪时间的选择器对话框。*/
			pickerDialog = new AlertDialog.Builder(this).create();
			// show() comes before getWindow().setContentView so that the custom layout replaces
			// the AlertDialog's own content instead of being overwritten when the dialog is first
			// shown.
			pickerDialog.show();
			// Back and outside taps cannot dismiss the dialog; the confirm button is the shown way
			// out.
			pickerDialog.setCancelable(false);
			pickerDialog.getWindow().setContentView(MResource.getIdByName(getApplication(), "layout", "activity_lingfeng_cook_dialog"));
			minutePicker = (PickerView) pickerDialog.getWindow().findViewById(
							MResource.getId("setmins"));
			hourPicker = (PickerView) pickerDialog.getWindow().findViewById(
							MResource.getId("sethour"));

			/*
			 * 每个模式使用各自的时间范围
			 */
			hourList = new ArrayList();
			minuteList = new ArrayList();
			/*
			*解析当前的烹饪时间
			*/
			String hourTempString = cookHourText.getText().toString();
			// Parses the current cook time; the texts must be plain digits, or parseInt throws
			// NumberFormatException.
			int minute = Integer.parseInt(cookMinText.getText().toString());
			int hour = Integer.parseInt(hourTempString);
			switch(cookMode){
			case modeOne:
				// This mode allows only hour "00".
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Minutes run from 10 to 15, so the list position of a minute is minute - 10. For
				// example, the default "12" is at position 2.
				for (value = 10; value < 16; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-10);
				break;
			case modeTwo:
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Minutes run from 05 to 12, with the list offset by 5 (default "08" is at
				// position 3).
				for (value = 5; value < 13; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-5);
				break;
			case modeThree:
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Minutes run from 10 to 59, offset by 10 (default "30" is at position 20).
				for (value = 10; value < 60; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-10);
				break;
			case modeFour:
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Same 10–59 range and offset as the previous case (default "30" is at position
				// 20).
				for (value = 10; value < 60; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-10);
				break;
			case modeFive:
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Minutes run from 20 to 40, offset by 20 (default "25" is at position 5).
				for (value = 20; value < 41; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-20);
				break;
			case modeSix:
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Minutes run from 10 to 40, offset by 10 (default "20" is at position 10).
				for (value = 10; value < 41; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-10);
				break;
			case modeSeven:
				// This mode offers both hours 00–11 and minutes 00–59, so each value equals its
				// list position and no offset is subtracted.
				for (value = 0; value < 12; value++) {
					String hours = value < 10 ? "0" + value : "" + value;
					hourList.add(hours);
				}
				for (value = 0; value < 60; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute);
				break;
			case modeEight:
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Minutes run from 06 to 30, offset by 6 (default "10" is at position 4).
				for (value = 6; value < 31; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-6);
				break;	
			case modeNine:
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Minutes run from 02 to 20, offset by 2 (default "04" is at position 2).
				for (value = 2; value < 21; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-2);
				break;
			case modeTen:
				// Hours run from 02 to 11, so the hour position is hour - 2 (default "06" is at
				// position 4); minutes cover 00–59 with no offset.
				for (value = 2; value < 12; value++) {
					String hours = value < 10 ? "0" + value : "" + value;
					hourList.add(hours);
				}
				for (value = 0; value < 60; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour-2);
				minutePicker.setSelected(minute);
				break;		
			case modeEleven:
				// Hours run from 06 to 11, offset by 6 (default "08" is at position 2); minutes
				// cover 00–59.
				for (value = 6; value < 12; value++) {
					String hours = value < 10 ? "0" + value : "" + value;
					hourList.add(hours);
				}
				for (value = 0; value < 60; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour-6);
				minutePicker.setSelected(minute);
				break;
			case modeTwelve:
				for (value = 0; value <= 0; value++) {
					hourList.add("00");
				}
				// Minutes run from 30 to 40, offset by 30 (default "35" is at position 5).
				for (value = 30; value < 41; value++) {
					String min = value < 10 ? "0" + value : "" + value;
					minuteList.add(min);
				}
				minutePicker.setData(minuteList);
				hourPicker.setData(hourList);
				hourPicker.setSelected(hour);
				minutePicker.setSelected(minute-30);
				break;	
				
			
			
			}
			
			// Mode 13 and any mode not listed match no case, so both lists stay empty and setData
			// is not called before the title and button are wired.
			dialogTitle = (TextView) pickerDialog.getWindow()
					.findViewById(MResource.getId("textView1"));
			dialogTitle.setText("烹饪时间");
			dialogConfirmButton = (Button) pickerDialog.getWindow()
					.findViewById(MResource.getId("boot2"));
			// The listener object is built with this activity, giving it access to the pickers and
			// the time texts.
			dialogConfirmButton.setOnClickListener(new PressureCookerConfirmClickListener(this));		
		}	
		else if (v.getId() == MResource.getId("yuyuetime")){
			/*创建预约时间的选择器对话框。*/
			pickerDialog = new AlertDialog.Builder(this).create();
			pickerDialog.show();
			pickerDialog.setCancelable(false);
			pickerDialog.getWindow().setContentView(MResource.getIdByName(getApplication(), "layout", "activity_lingfeng_cook_dialog"));
			minutePicker = (PickerView) pickerDialog.getWindow().findViewById(MResource.getId("setmins"));
			hourPicker = (PickerView) pickerDialog.getWindow().findViewById(MResource.getId("sethour"));
			hourList = new ArrayList();
			minuteList = new ArrayList();			
			// The reservation texts start at "04" and "00" from onCreate and are parsed the same
			// way as the cook time.
			String reserveHourString = reserveHourText.getText().toString();
			int minute = Integer.parseInt(reserveMinText.getText().toString());
			int hour = Integer.parseInt(reserveHourString);
			// Hours 00–23 and minutes 00–59 start at zero, so each value is its own list position.
			for (value = 0; value < 24; value++) {
				String hours = value < 10 ? "0" + value : "" + value;
				hourList.add(hours);
			}

			for (value = 0; value < 60; value++) {
				String min = value < 10 ? "0" + value : "" + value;
				minuteList.add(min);
			}
			minutePicker.setData(minuteList);
			hourPicker.setData(hourList);
			minutePicker.setSelected(minute);
			hourPicker.setSelected(hour);
			dialogTitle = (TextView) pickerDialog.getWindow().findViewById(MResource.getId("textView1"));
			dialogTitle.setText("预约时间");
			dialogConfirmButton = (Button) pickerDialog.getWindow().findViewById(MResource.getId("boot2"));
			// Uses a different confirm listener class from the cook-time dialog.
			dialogConfirmButton.setOnClickListener(new PressureCookerSecondConfirmListener(this));
			
		}
		
		else if (v.getId() == MResource.getId("btnStart")){
			// 把设定的数据返回给调用的活动
			Intent kitchenIntent = new Intent();
			// Every value is sent as a String except "YU", which is the boolean reserveEnabled.
			kitchenIntent.putExtra("KOUGAN",crispLevel);
			kitchenIntent.putExtra("YALI",pressureLevel);
			kitchenIntent.putExtra("YU",reserveEnabled);
			kitchenIntent.putExtra("YHOUR",reserveHourText.getText().toString());
			kitchenIntent.putExtra("YMIN",reserveMinText.getText().toString());
			kitchenIntent.putExtra("PHOUR",cookHourText.getText().toString());
			kitchenIntent.putExtra("PMIN",cookMinText.getText().toString());
			kitchenIntent.putExtra("WENDU",roastDegreeEdit.getText().toString());
			// 1 is not Activity.RESULT_OK (-1), so the caller must test for 1 explicitly.
			setResult(1,kitchenIntent);
			finish();
		}
}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because the window feature request is rejected once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before any of the MResource id lookups below.
		MResource.initres(this);
		setContentView(MResource.getIdByName(getApplication(), "layout",
					"acticity_lingfeng_coook"));

		// 查找视图
		titleText = (TextView) findViewById(MResource.getId("title_register_tv"));
		coldLayout=(LinearLayout)findViewById(MResource.getId("leng"));
		tempLayout=(LinearLayout)findViewById(MResource.getId("llsetTem"));
		reserveLayout=(LinearLayout)findViewById(MResource.getId("yuyue"));
		tempSeekBar=(SeekBar)findViewById( MResource.getId("seekBar1"));
		maxTempText=(TextView)findViewById(MResource.getId("maxwendu"));
		minTempText=(TextView)findViewById(MResource.getId("minwendu"));
		roastDegreeEdit=(EditText)findViewById(MResource.getId("et_Roasted_degree"));
		crispLayout=(LinearLayout)findViewById(MResource.getId("kougan"));
		xrRadio = (RadioButton) findViewById(MResource.getId("xr"));
		bzRadio = (RadioButton) findViewById(MResource.getId("bz"));
		prRadio = (RadioButton) findViewById(MResource.getId("pr"));
		yesRadio= (RadioButton) findViewById(MResource.getId("yes"));
		noRadio=(RadioButton) findViewById(MResource.getId("no"));
		pressureLayout = (LinearLayout) findViewById(MResource.getId("yali"));
		lowPressureRadio = (RadioButton) findViewById(MResource.getId("diya"));
		midPressureRadio = (RadioButton) findViewById(MResource.getId("zhongya"));
		highPressureRadio = (RadioButton) findViewById(MResource.getId("gaoya"));
		backButton = (ImageView) findViewById(MResource.getId("top_back_iv"));
		cookTimeLayout=(LinearLayout)findViewById(MResource.getId("pengrentime"));
		cookHourText=(TextView)findViewById(MResource.getId("ptimehour"));
		cookMinText=(TextView)findViewById(MResource.getId("ptimemin"));
		reserveTimeLayout=(LinearLayout)findViewById(MResource.getId("yuyuetime"));
		reserveHourText=(TextView)findViewById(MResource.getId("ytimehour"));
		reserveMinText=(TextView)findViewById(MResource.getId("ytimemin"));
        
			// Kept local, because this activity's own onClick is its only handler.
			Button startButton=(Button)findViewById(MResource.getId("btnStart"));
		
	    // 附加的监听器
			startButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
			cookTimeLayout.setOnClickListener(this);
			reserveTimeLayout.setOnClickListener(this);
			
		// 调用方传入的模式
			cookMode = getIntent().getIntExtra("TYPE", 0);
			
		// 预约时间的初始值	
			reserveHourText.setText("04");
			// Reservation defaults to 04:00 and starts disabled.
			reserveMinText.setText("00");
			reserveEnabled=false;
  
	    // 单选按钮的监听器
		    yesRadio.setOnCheckedChangeListener(new PressureCookerToggleJListener(this));
		    noRadio.setOnCheckedChangeListener(new PressureCookerToggleKListener(this));
		    lowPressureRadio.setOnCheckedChangeListener(new PressureCookerYOptionListener(this));
		    midPressureRadio.setOnCheckedChangeListener(new PressureCookerZOptionListener(this));
		    highPressureRadio.setOnCheckedChangeListener(new PressureCookerAOptionListener(this));
		    /*按模式设置界面和默认值。*/
		 switch(cookMode){
				case modeOne:
					reserveLayout.setVisibility(View.VISIBLE);
					titleText.setText("精煮设定");
                    // 默认的烹饪时间
					cookHourText.setText("00");cookMinText.setText("12");
					// Each mode gives the three radios of this group its own listener classes.
					// Modes 4, 6, 8, 11, 12 and 13 attach none to them.
					xrRadio.setOnCheckedChangeListener(new PressureCookerPresetV10Listener(this));
					bzRadio.setOnCheckedChangeListener(new PressureCookerPresetW12Listener(this));
					prRadio.setOnCheckedChangeListener(new PressureCookerPresetX15Listener(this));
					
					break;
					
				case modeTwo:
					titleText.setText("快煮设定");
					reserveLayout.setVisibility(View.VISIBLE);
					cookHourText.setText("00");
					cookMinText.setText("08");
					xrRadio.setOnCheckedChangeListener(new PressureCookerPresetV05Listener(this));
					bzRadio.setOnCheckedChangeListener(new PressureCookerPresetW08Listener(this));
					prRadio.setOnCheckedChangeListener(new PressureCookerPresetX12Listener(this));   
					break;
				case modeThree:
					titleText.setText("煨汤设定");
					reserveLayout.setVisibility(View.VISIBLE);
					cookHourText.setText("00");
					cookMinText.setText("30");
					xrRadio.setOnCheckedChangeListener(new PressureCookerPresetV25Listener(this));
					bzRadio.setOnCheckedChangeListener(new PressureCookerPresetW30Listener(this));
					prRadio.setOnCheckedChangeListener(new PressureCookerPresetX35Listener(this));
					break;
				case modeFour:
					titleText.setText("焖/焗设定");
					// Mode 4 swaps the pressure and crispness sections for the temperature
					// section.
					pressureLayout.setVisibility(View.GONE);
					crispLayout.setVisibility(View.GONE);
					reserveLayout.setVisibility(View.VISIBLE);
					tempLayout.setVisibility(View.VISIBLE);
					cookHourText.setText("00");
					cookMinText.setText("30");
					tempSeekBar.setOnSeekBarChangeListener(new PressureCookerSeekBar100Listener(this));
					// 拖动条范围对应 100 到 130 度
					tempSeekBar.setMax(30);
					tempSeekBar.setProgress(20);
					minTempText.setText("100°C");
					maxTempText.setText("130°C");
					roastDegreeEdit.setText("120");
					break;    
				case modeFive:
					titleText.setText("粥/羹设定");
					reserveLayout.setVisibility(View.VISIBLE);
					cookHourText.setText("00");
					cookMinText.setText("25");
					xrRadio.setOnCheckedChangeListener(new PressureCookerPresetV20Listener(this));
					bzRadio.setOnCheckedChangeListener(new PressureCookerPresetW25Listener(this));
					prRadio.setOnCheckedChangeListener(new PressureCookerPresetX40Listener(this));
					break;   
				case modeSix:
					titleText.setText("烘焙设定");
					// Mode 6 hides every optional section except temperature, including
					// reservation.
					coldLayout.setVisibility(View.GONE);
					pressureLayout.setVisibility(View.GONE);
					crispLayout.setVisibility(View.GONE);
					reserveLayout.setVisibility(View.GONE);
					tempLayout.setVisibility(View.VISIBLE);
					cookHourText.setText("00");
					cookMinText.setText("20");
					tempSeekBar.setOnSeekBarChangeListener(new PressureCookerSeekBar120Listener(this));
					// 拖动条范围对应 120 到 160 度
					tempSeekBar.setMax(40);
					// Progress 0 matches the 120 in the edit text, which is the lower end of the
					// 120–160 labels.
					tempSeekBar.setProgress(0);
					minTempText.setText("120°C");
					maxTempText.setText("160°C");
					roastDegreeEdit.setText("120");
					break;     
				case modeSeven:
					titleText.setText("蹄筋设定");
					reserveLayout.setVisibility(View.VISIBLE);
					cookHourText.setText("00");
					cookMinText.setText("55");
					// 默认选中高压
					highPressureRadio.setChecked(true);
	
					xrRadio.setOnCheckedChangeListener(new PressureCookerPresetV50Listener(this));
					bzRadio.setOnCheckedChangeListener(new PressureCookerPresetW55Listener(this));
					prRadio.setOnCheckedChangeListener(new PressureCookerPresetX0100Listener(this));
					break;   
				case modeEight:
					titleText.setText("再加热设定");
					// Modes 8, 11 and 12 hide all five optional sections, leaving only the cook
					// time.
					coldLayout.setVisibility(View.GONE);
					pressureLayout.setVisibility(View.GONE);
					crispLayout.setVisibility(View.GONE);
					reserveLayout.setVisibility(View.GONE);
					tempLayout.setVisibility(View.GONE);
					cookHourText.setText("00");
					cookMinText.setText("10");
					break;      
				case modeNine:
					reserveLayout.setVisibility(View.GONE);
					titleText.setText("本色蒸设定");
					tempLayout.setVisibility(View.GONE);
					cookHourText.setText("00");
					cookMinText.setText("04");
					xrRadio.setOnCheckedChangeListener(new PressureCookerPresetV02Listener(this));
					bzRadio.setOnCheckedChangeListener(new PressureCookerPresetW04Listener(this));
					prRadio.setOnCheckedChangeListener(new PressureCookerPresetX10Listener(this));
					break;       
				case modeTen:
					pressureLayout.setVisibility(View.GONE);
					titleText.setText("原味炖设定");
					tempLayout.setVisibility(View.GONE);
					// Mode 10 is the first default with a non-zero hour, which is why its picker
					// range starts at 02.
					cookHourText.setText("06");
					cookMinText.setText("00");
					xrRadio.setOnCheckedChangeListener(new PressureCookerPresetV0200Listener(this));
					bzRadio.setOnCheckedChangeListener(new PressureCookerPresetW0600Listener(this));
					prRadio.setOnCheckedChangeListener(new PressureCookerPresetX1200Listener(this));
					break;       
				case modeEleven:
					titleText.setText("酸奶设定");
					coldLayout.setVisibility(View.GONE);
					pressureLayout.setVisibility(View.GONE);
					crispLayout.setVisibility(View.GONE);
					reserveLayout.setVisibility(View.GONE);
					tempLayout.setVisibility(View.GONE);
					cookHourText.setText("08");
					cookMinText.setText("00");
					break;    
				case modeTwelve:
					coldLayout.setVisibility(View.GONE);
					titleText.setText("蛋糕设定");
					pressureLayout.setVisibility(View.GONE);
					crispLayout.setVisibility(View.GONE);
					reserveLayout.setVisibility(View.GONE);
					tempLayout.setVisibility(View.GONE);
					cookHourText.setText("00");
					cookMinText.setText("35");
					break;  
				case modeThirteen:
					titleText.setText("云菜谱设定");
					// Hiding the cook-time area means mode 13 cannot open the cook-time dialog
					// from it; the reservation stays available.
					cookTimeLayout.setVisibility(View.GONE);
					pressureLayout.setVisibility(View.GONE);
					crispLayout.setVisibility(View.GONE);
					reserveLayout.setVisibility(View.VISIBLE);
					tempLayout.setVisibility(View.GONE);
					break; 
				// Any other value keeps the layout's own visibility and leaves the cook-time texts
				// unset.
				default:
					break;					
			}
	}
	
}
