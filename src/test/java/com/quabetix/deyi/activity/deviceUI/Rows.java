package com.quabetix.deyi.activity.deviceUI;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

/** List rows as a user meets them: the list's own child at a position, shown on screen (the device tests share it). */
public final class Rows {

	private Rows() {
	}

	/** The row the list shows at position (header rows count), checked on screen with a size. */
	public static View row(AdapterView<?> list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position + " is not laid out", row);
		Rect on = new Rect();
		assertTrue("row " + position + " is not on screen", row.isShown() && row.getGlobalVisibleRect(on) && !on.isEmpty());
		return row;
	}

	/** Taps the row at position: the list's item click. */
	public static void tapRow(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
	}

	/** Presses the row at position long: the list hands it to its long-click listener. */
	public static void longPressRow(AdapterView<?> list, int position) {
		row(list, position).performLongClick();
	}
}
