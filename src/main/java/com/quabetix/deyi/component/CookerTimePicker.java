/*
 * Lets the user pick a duration as hours and minutes on two numeric wheels, inflated from a layout
 * in the constructor. The hour wheel offers 0 to 23 and the minute wheel 0 to 59, both shown as
 * two digits. getSelectedTime turns the two wheel positions into milliseconds, and setMaxRange can
 * widen or narrow the hour range.
 */
package com.quabetix.deyi.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.belraria.framework.util.DensityUtil;
import com.quabetix.deyi.R;
import com.quabetix.deyi.widget.wheelView.WheelView;
import com.quabetix.deyi.widget.wheelView.adapter.NumericWheelAdapter;

public class CookerTimePicker extends RelativeLayout {

	private WheelView hourWheel;
	private WheelView minuteWheel;
	private LayoutInflater inflater;
	private View contentView;

	// 定义一个数字样式格式化显示
	private String timeFormat = "%02d";

	public CookerTimePicker(Context context) {
		this(context, null);
	}

	public CookerTimePicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CookerTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.cooker_timepicker_layout, this);
		initWheels(contentView);
	}

	/***
	 * 初始化时间控件滚动条
	 */
	private void initWheels(View v) {
		hourWheel = (WheelView) v.findViewById(R.id.hour_wheel);
		hourWheel.extraSpace = 100;

		hourWheel.setAdapter(new NumericWheelAdapter(0, 23, timeFormat));
		hourWheel.setLabel(getContext().getString(R.string.wheel_hour));
		hourWheel.setCurrentItem(0);
		hourWheel.setVisibleItems(5);
		minuteWheel = (WheelView) v.findViewById(R.id.minute_wheel);
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, timeFormat));
		minuteWheel.setLabel(getContext().getString(R.string.wheel_minute));
		minuteWheel.setCurrentItem(0);
		minuteWheel.setVisibleItems(5);
		// 设置默认文字大小
		hourWheel.textSize = DensityUtil.dip2px(getContext(), 18);
		minuteWheel.textSize = DensityUtil.dip2px(getContext(), 18);
	}

	/***
	 * 存储时间
	 */
	public void setCurrentTime(int hour, int minute) {
		// Both adapters start at 0, so the hour and minute values double as wheel indices.
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(minute);
	}

	/***
	 * 
	 * @return 获取已经选择的时间
	 */
	public long getSelectedTime() {
		// Example: 1 hour and 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms; with the
		// default ranges the largest result, 23:59, is 86,340,000 ms.
		return hourWheel.getCurrentItem() * 60 * 60 * 1000 + minuteWheel.getCurrentItem() * 60 * 1000;
	}

	/***
	 * 设置最大时间跨度范围
	 */
	public void setMaxRange(int count) {
		// The upper bound is inclusive, so a count of 5 offers hours 0 to 5.
		hourWheel.setAdapter(new NumericWheelAdapter(0, count, timeFormat));
	}
}
