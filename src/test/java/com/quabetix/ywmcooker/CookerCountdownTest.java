/*
 * Walks the cooker flow with Robolectric. openClayPotRice taps grid row 2 on the home screen and
 * builds the cooker page from the recorded intent. startTwoMinutes fills in the time popup and
 * builds the service from the intent its confirm started, and idle advances the main looper's
 * clock so countdown messages run at once. Robolectric only records started services, so the test
 * creates, starts and destroys each run itself. GoudaiPrefs is shared state that a running service
 * turns on and that each way of ending turns off.
 */
package com.quabetix.ywmcooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.Rows;
import com.quabetix.deyi.activity.Screens;
import com.quabetix.deyi.component.CookerTimePicker;
import com.quabetix.ywmcooker.activity.YmwCookerActivity;
import com.quabetix.ywmcooker.activity.YmwHomeActivity;
import com.quabetix.ywmcooker.services.YmwCookerService;
import com.quabetix.ywmcooker.util.GoudaiPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/** The cooker (started with the manifest's deyiapp): a mode set to two minutes counts down, stops on confirmation, and a run left alone ends by itself. */
@RunWith(RobolectricTestRunner.class)
public class CookerCountdownTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void twoMinuteRunCountsDownStopsOnConfirmAndEndsByItself() {
		YmwCookerActivity page = openClayPotRice();
		ServiceController<YmwCookerService> service = startTwoMinutes(page);
		assertTrue(GoudaiPrefs.isGoudaiEnabled());
		idle(Duration.ofSeconds(30));
		assertEquals("煲仔饭中", text(page, R.id.status));
		// Thirty seconds into a two-minute run leaves one minute thirty.
		assertEquals("00小时01分钟30秒后", text(page, R.id.time));
		assertEquals(View.VISIBLE, page.findViewById(R.id.running).getVisibility());

		// stop asks first, then stops the service
		Screens.click(page, R.id.start);
		PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(ask.isShowing());
		Screens.popupClick(R.id.dialog_confirm_button);
		// Robolectric only records the stop request; the test checks that it names the service and
		// then destroys the service by hand.
		assertEquals(service.get().getClass().getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertEquals(View.VISIBLE, page.findViewById(R.id.idle).getVisibility());
		assertFalse(GoudaiPrefs.isGoudaiEnabled());

		// a run left alone ends by itself
		Screens.click(page, R.id.start);
		ServiceController<YmwCookerService> second = startTwoMinutes(page);
		// Three minutes runs past the two-minute countdown, so the run ends without any tap.
		idle(Duration.ofMinutes(3));
		assertEquals(View.VISIBLE, page.findViewById(R.id.idle).getVisibility());
		assertFalse(GoudaiPrefs.isGoudaiEnabled());
		assertTrue(shadowOf(second.get()).isStoppedBySelf());
		// No notification is left once the run ends by itself.
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).size());
	}

	private YmwCookerActivity openClayPotRice() {
		YmwHomeActivity home = Robolectric.buildActivity(YmwHomeActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.grid);
		assertEquals(20, grid.getAdapter().getCount());
		Rows.tapRow(grid, 2);
		// The home screen only records the intent; the cooker page is built from it.
		Intent open = shadowOf(home).getNextStartedActivity();
		YmwCookerActivity page = Robolectric.buildActivity(YmwCookerActivity.class, open).setup().get();
		assertEquals(View.VISIBLE, page.findViewById(R.id.idle).getVisibility());
		// Start on the idle page opens the time popup that startTwoMinutes fills in.
		Screens.click(page, R.id.start);
		return page;
	}

	/** Sets the open popup to 2 minutes without keep-warm, confirms it and runs the started service. */
	private ServiceController<YmwCookerService> startTwoMinutes(YmwCookerActivity page) {
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((CookerTimePicker) popup.findViewById(R.id.timepicker)).setCurrentTime(0, 2);
		((RadioGroup) popup.findViewById(R.id.mode_group)).check(R.id.btn_warm);
		Screens.popupClick(R.id.confirm);
		Intent start = shadowOf(app).getNextStartedService();
		// startCommand with flags 0 and start id 1 follows create, as for a first start.
		return Robolectric.buildService(YmwCookerService.class, start).create().startCommand(0, 1);
	}

	private static void idle(Duration d) {
		// Advances the paused main looper by d and runs every message due within it.
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	private static String text(YmwCookerActivity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
