package com.talvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

// deyiapp (the manifest's Application) does not compile yet.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerPopupTest {

	private void tap(DatePickerPopup popup, int pickerId, int entry) {
		ListView list = (ListView) popup.getContentView().findViewById(pickerId).findViewById(Id.picker_ui_listview);
		// Two empty rows come before the first entry.
		list.performItemClick(null, entry + 2, entry + 2);
	}

	@Test
	public void returnsTheChosenDate() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Date[] chosen = new Date[1];
		DatePickerPopup popup = new DatePickerPopup(activity);
		popup.setDateSelectedListener(new DateSetListener() {
			@Override
			public void onDateSelected(Date date) {
				chosen[0] = date;
			}
		});
		popup.showAtDate(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0, null);

		tap(popup, Id.pickerui_year, 0);
		tap(popup, Id.pickerui_mouth, 1);
		tap(popup, Id.pickerui_day, 27);
		popup.getContentView().findViewById(Id.btnSubmit).performClick();

		Calendar c = Calendar.getInstance();
		int firstYear = c.get(Calendar.YEAR) - 120;
		c.setTime(chosen[0]);
		assertEquals(firstYear, c.get(Calendar.YEAR));
		assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
		assertEquals(28, c.get(Calendar.DAY_OF_MONTH));
		assertFalse(popup.isShowing());
	}
}
