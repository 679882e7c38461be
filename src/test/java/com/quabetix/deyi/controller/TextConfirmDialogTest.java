/*
 * Opens a TextConfirmDialog on a bare activity and checks the whole cycle. Confirm shows the
 * custom button text, calls the listener once and closes the popup. A second show followed by
 * cancel closes it again without calling the listener.
 */
package com.quabetix.deyi.controller;

import static com.quabetix.deyi.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextConfirmDialogTest {

	@Test
	public void showsAndAnswersConfirmThenCancelClosesWithoutAnswer() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array, so the anonymous listener can raise a count that the test reads
		// afterwards.
		final int[] confirmed = {0};
		TextConfirmDialog dialog = new TextConfirmDialog(activity);
		dialog.setListener(new ConfirmListener() {
			@Override
			public void onConfirm() {
				confirmed[0]++;
			}
		});
		dialog.setTitle("确定删除该商品?");
		dialog.setConfirmText("删除");

		dialog.show2();
		assertTrue(dialog.popupWindow.isShowing());
		assertEquals("删除", dialog.confirmButton.getText().toString());
		tap(dialog.confirmButton);
		assertEquals(1, confirmed[0]);
		assertFalse(dialog.popupWindow.isShowing());

		// Reopening the same dialog shows that it can be shown again after a confirm. The count
		// stays at 1, which proves cancel never reaches onConfirm.
		dialog.show2();
		tap(dialog.cancelButton);
		assertEquals(1, confirmed[0]);
		assertFalse(dialog.popupWindow.isShowing());
	}
}
