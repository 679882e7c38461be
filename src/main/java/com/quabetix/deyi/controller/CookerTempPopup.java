/*
 * Popup for choosing a cooking temperature and time. It shows a wheel of eight temperature labels
 * from 100℃ to 170℃, a time picker, and a radio group that sets config.warm through
 * TempCheckListener. Confirm copies the selected time into config.endTime and the selected label
 * into config.note, then passes the same CookSettings object to the listener; both buttons dismiss
 * the popup.
 */
package com.quabetix.deyi.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belraria.framework.ApplicationHolder;
import com.belraria.framework.util.DensityUtil;
import com.quabetix.deyi.R;
import com.quabetix.deyi.component.CookerTimePicker;
import com.quabetix.deyi.widget.wheelView.WheelView;
import com.quabetix.deyi.widget.wheelView.adapter.StringWheelAdapter;
import com.quabetix.ywmcooker.model.CookSettings;

public class CookerTempPopup extends BasePopupDialog{
	
	/**
	 * A single CookSettings instance is kept and changed in place, so every confirm passes the
	 * same object.
	 */
	public CookSettings config;
	
	public CookerTimePicker timePicker;
	
	public WheelView tempWheel;
	
	public RadioGroup modeGroup;
	
	public View optionView;
	
	public TextView titleText;
	
	public Button confirmButton;
	
	public Button cancelButton;
	
	public String[] tempOptions;
	
	private OnCookerTempSelectedListener listener;

	public CookerTempPopup(Activity context) {
		super(context);
	}
	
	private void bindViews(View view){
		modeGroup = (RadioGroup) view.findViewById(R.id.temp_mode_type);
		timePicker = (CookerTimePicker) view.findViewById(R.id.temp_time_picker);
		timePicker.setMaxRange(3);
		timePicker.setCurrentTime(0, 45);
		
		tempWheel = (WheelView) view.findViewById(R.id.temp_wheel);
		// tempOptions must already be filled when this line runs; createContentView builds it
		// before it calls bindViews.
		tempWheel.setAdapter(new StringWheelAdapter(tempOptions));
		tempWheel.setVisibleItems(5);
		tempWheel.textSize = DensityUtil.dip2px(ApplicationHolder.getApplication(), 15.0F);
		
		optionView = view.findViewById(R.id.time_offset_switch);

		titleText = (TextView) view.findViewById(R.id.textview_title);
		cancelButton = (Button) view.findViewById(R.id.button_cancel_2);
		confirmButton = (Button) view.findViewById(R.id.button_ok_2);
		
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		modeGroup.setOnCheckedChangeListener(new TempCheckListener(this));
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.view_cooker_temp_picker,null);
		
		// Labels rise in steps of 10: i=0 gives "100℃", i=7 gives "170℃".
		int base = 100;
		tempOptions = new String[8];
		for (int i = 0; i < tempOptions.length; i++) {
			tempOptions[i] = (base + i * 10) + "℃";
		}
		
		// Created here because this method runs during the super constructor. These fields have no
		// initializers, so the values set here are not overwritten afterwards.
		config = new CookSettings();
		bindViews(view);
		return view;
	}
	
	public void setTitle(String title){
		titleText.setText(title);
	}
	
	public void setOnCookerTempSelectedListener(OnCookerTempSelectedListener l){
		listener = l;
	}

	@Override
	public void onClick(View v) {
		// Any click other than confirm, such as cancel, skips straight to dismiss.
		switch (v.getId()) {
		case R.id.button_ok_2:
			config.endTime = timePicker.getSelectedTime();
			// The wheel's current position is used as an index into tempOptions, so the wheel and
			// the array must keep the same order.
			config.note = tempOptions[tempWheel.getCurrentItem()];
			if(listener!=null)listener.onCookerTempSelected(config);
			break;
		}
		dismiss();
	}
}
