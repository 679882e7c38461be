/*
 * Checks the date picker popup both through the profile screen's age button and on its own,
 * choosing each wheel entry by scrolling the picker's ListView and tapping that row, then pressing
 * submit.
 */
package com.talvatro;

import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.tap;
import static com.quabetix.deyi.activity.Rows.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.profile.UserBPInfoActivity;
import com.quabetix.deyi.component.Custom_UserinfoClickBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DatePickerPopupTest {

	private void pick(DatePickerPopup popup, int pickerId, int entry) {
		ListView list = (ListView) popup.getContentView().findViewById(pickerId).findViewById(Id.picker_ui_listview);
		// Two empty rows come before the first entry: turned until they are above it, it is in the middle.
		shadowOf(Looper.getMainLooper()).idle(); // the wheel shows where it starts
		list.setSelection(entry);
		// The wanted entry is at row entry + 2; for day entry 27 that is row 29.
		tapRow(list, entry + 2);
	}

	@Test
	public void ageButtonOfAProfileScreenTakesTheChosenBirthYear() {
		UserBPInfoActivity screen = Robolectric.buildActivity(UserBPInfoActivity.class).setup().get();
		Custom_UserinfoClickBtn age = (Custom_UserinfoClickBtn) screen.findViewById(R.id.age_btn);
		click(screen, R.id.age_btn);
		assertTrue(screen.picker.isShowing());
		// Year entry 90 is 30 years after the first year, which lies 120 years back, so the birth
		// year is 30 years ago and the age reads 30.
		pick(screen.picker, Id.pickerui_year, 90);
		tap(screen.picker.getContentView().findViewById(Id.btnSubmit));
		assertEquals("30", age.getValue());
	}

	@Test
	public void returnsTheChosenDate() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Date[] chosen = new Date[1];
		// Used without a screen, the popup reports the submitted date to the listener, which is
		// captured through a one-slot array because the anonymous class cannot assign a local.
		DatePickerPopup popup = new DatePickerPopup(activity);
		popup.setDateSelectedListener(new DateSetListener() {
			@Override
			public void onDateSelected(Date date) {
				chosen[0] = date;
			}
		});
		popup.showAtDate(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0, null);

		// These picks are the earliest year, month entry 1 for February and day entry 27 for the
		// 28th.
		pick(popup, Id.pickerui_year, 0);
		pick(popup, Id.pickerui_mouth, 1);
		pick(popup, Id.pickerui_day, 27);
		tap(popup.getContentView().findViewById(Id.btnSubmit));

		Calendar c = Calendar.getInstance();
		// The year wheel starts 120 years before the current year.
		int firstYear = c.get(Calendar.YEAR) - 120;
		c.setTime(chosen[0]);
		assertEquals(firstYear, c.get(Calendar.YEAR));
		assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
		assertEquals(28, c.get(Calendar.DAY_OF_MONTH));
		// Submitting also dismisses the popup.
		assertFalse(popup.isShowing());
	}
}
