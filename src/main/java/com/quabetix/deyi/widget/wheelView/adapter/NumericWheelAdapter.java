/*
 * Index i shows min + i, written with the format when one is given: min 1 with "%02d" shows "01"
 * at index 0. The count is max - min + 1.
 */
package com.quabetix.deyi.widget.wheelView.adapter;

/**
 * The numbers min..max, each written with the format (e.g. "%02d").
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int min;
	private final int max;
	private final String format;

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return max - min + 1;
	}

	@Override
	public String getItem(int index) {
		int value = min + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
