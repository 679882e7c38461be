/*
 * Popup for choosing a cooking start time and rice hardness. TimeModeListener sets config.ready
 * and shows or hides switchView, and TempModeListener sets config.warm. Confirm fills startTime
 * from the picker, a fixed endTime, and note from one of three hardness labels, then passes the
 * shared CookSettings object to the listener; both buttons dismiss the popup.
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

public class CookerTimePopup extends BasePopupDialog{
	
	public CookSettings config;
	
	public View switchView;
	
	public CookerTimePicker timePicker;
	
	public WheelView wheelView;
	
	public RadioGroup modeGroup;
	
	public RadioGroup typeGroup;
	
	public TextView titleText;
	
	public Button confirmButton;
	
	public Button cancelButton;
	
	public String[] hardnessOptions;
	
	private OnCookerTimeSelectedListener listener;
	
	public CookerTimePopup(Activity context) {
		super(context);
	}
	
	private void bindViews(View view){
		modeGroup = (RadioGroup) view.findViewById(R.id.time_mode_group);
		// This group is looked up by the temp_mode_type id, which is the same id that
		// CookerTempPopup uses for its mode group in its own layout.
		typeGroup = (RadioGroup) view.findViewById(R.id.temp_mode_type);
		timePicker = (CookerTimePicker) view.findViewById(R.id.time_picker);
		wheelView = (WheelView) view.findViewById(R.id.hard_wheel);
		// hardnessOptions must be built before this line runs; createContentView does that before
		// it calls bindViews.
		wheelView.setAdapter(new StringWheelAdapter(hardnessOptions));
		wheelView.setVisibleItems(5);
		wheelView.textSize = DensityUtil.dip2px(ApplicationHolder.getApplication(), 15.0F);
		switchView = view.findViewById(R.id.time_offset_switch);
		titleText = (TextView) view.findViewById(R.id.textview_title);
		cancelButton = (Button) view.findViewById(R.id.button_cancel_2);
		confirmButton = (Button) view.findViewById(R.id.button_ok_2);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		modeGroup.setOnCheckedChangeListener(new TimeModeListener(this));
		typeGroup.setOnCheckedChangeListener(new TempModeListener(this));;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.view_cooker_time_picker,null);
		// Set here because this method runs inside the super constructor, before this class's
		// constructor body.
		config = new CookSettings();
		hardnessOptions = new String[]{"稍软", "标准", "稍硬"};
		
		bindViews(view);
		
		return view;
	}
	
	public void setTitle(String title){
		titleText.setText(title);
	}
	
	public void setOnCookerTimeSelectedListener(OnCookerTimeSelectedListener l){
		listener = l;
	}
	
	public void onClick(View v) {
		// Cancel and any other click skip the confirm branch and only dismiss the popup.
		switch (v.getId()) {
		case R.id.button_ok_2:
            config.startTime = timePicker.getSelectedTime();
			// This is int arithmetic that gives 2,400,000, and it is the same on every confirm
			// whatever was picked.
			config.endTime = 2400 * 1000;
			// The wheel index selects one of the three labels, so the wheel position and the array
			// order must match.
			config.note = hardnessOptions[wheelView.getCurrentItem()];
			if(listener!=null)listener.onCookerTimeSelected(config);
			break;
		}
		dismiss();
	}
}
