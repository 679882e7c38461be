package com.quabetix.deyi.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

/** Rows of a list or grid as a user reaches them: the list's real child at that position (header rows count), scrolled to. */
public final class Rows {

	private Rows() {
	}

	/** The real row at position; a row not laid out is scrolled to first, as a user scrolls. */
	public static View row(AdapterView<?> list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position + " is not laid out", row);
		return row;
	}

	/** Taps the row on screen: a row with a listener of its own takes the tap, else the list hands it to its item listener. */
	public static void tapRow(AdapterView<?> list, int position) {
		View row = Screens.onScreen(row(list, position));
		if (!row.performClick()) {
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
	}

	/** Presses the row on screen long: the list hands it to its long-click listener. */
	public static void longPressRow(AdapterView<?> list, int position) {
		Screens.onScreen(row(list, position)).performLongClick();
	}
}
