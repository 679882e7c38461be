/*
 * Serves the array's strings in order. The count is the array length, and an index outside it
 * throws.
 */
package com.quabetix.deyi.widget.wheelView.adapter;

/**
 * The given strings as wheel items.
 */
public class StringWheelAdapter implements WheelAdapter {

	private final String[] items;

	public StringWheelAdapter(String[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		return items[index];
	}
}
