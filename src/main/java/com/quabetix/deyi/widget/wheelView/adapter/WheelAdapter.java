package com.quabetix.deyi.widget.wheelView.adapter;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter {
	int getItemsCount();

	String getItem(int index);
}
