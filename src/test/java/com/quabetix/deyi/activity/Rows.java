package com.quabetix.deyi.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

/** Taps a row of a list or grid as a user does: the list's real child at that position, shown and on screen. */
public final class Rows {

	private Rows() {
	}

	/** For rows with no listener of their own: the list hands the tap on the row to its item listener. */
	public static void tapRow(AdapterView<?> list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position + " is not laid out", row);
		Screens.tap(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}
}
