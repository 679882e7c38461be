/*
 * Callback that DampScrollView calls with the new and previous scroll positions.
 */
package com.quabetix.deyi.widget;

public interface OnScrollChangeListener {
	public abstract void onScrollChanged(DampScrollView scrollView, int x, int y, int oldx,
			int oldy);
}
