/*
 * Opens each appliance screen through KitchenUtil.redirect with a Device built from a label. It
 * drives the screen's function settings and buttons, then waits for the state and text the
 * appliance reports back. Every opened screen's controller is kept and is paused, stopped and
 * destroyed after the test, before the server stops. Taps go through helpers that fail while any
 * dialog is showing. The seen() readers also require the text to be visible on screen, while
 * text() reads it without that check.
 */
package com.evdalix.uskitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quabetix.deyi.activity.Rows;
import com.quabetix.deyi.activity.Screens;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The five appliance screens, opened from the device list (KitchenUtil.redirect), against the
// ulink appliance stand-in.
@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {

	private StubServer server;
	/**
	 * Controllers of the screens open() built, in opening order, for tearDown to close.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void setUp() {
		server = new StubServer().start();
		// Gives the five ids used below their codes; "GONE" is not listed, which the offline test
		// relies on.
		System.setProperty("ulink.appliances",
				"R1=000201020001,O1=000202010001,H1=000204010001,P1=000703010001,S1=000205010001");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@After
	public void tearDown() throws Exception {
		for (ActivityController<?> screen : screens) {
			// Each screen is paused, stopped and destroyed before the server is stopped.
			screen.pause().stop().destroy();
		}
		Thread.sleep(300);
		server.stop();
	}

	@Test
	public void riceCookerSteamsReservesAndCancels() throws Exception {
		final RicecookerActivity rice = (RicecookerActivity) open("R1", "01");
		await(() -> rice.nowstatus == 0);
		// Grid cell 5, started without reserve, is expected to move the status to 3, shown as 蒸煮中
		// with 0:20 left.
		tapCell(rice, "gridView1", 5);
		click(rice.alrDialog, "btnStart");
		await(() -> rice.nowstatus == 3);
		assertEquals("蒸煮中", text(rice, "textViewStauts"));
		assertEquals("0:20", seen(rice, "textViewProgress_hour") + ":" + seen(rice, "textViewProgress_minute"));

		tapCancel(rice);
		await(() -> rice.nowstatus == 0);
		assertEquals(View.VISIBLE, view(rice, "llMain").getVisibility());

		// Cell 1 with reserve chosen is expected to move the status to 2; the time is read with
		// text(), so it need not be visible.
		tapCell(rice, "gridView1", 1);
		click(rice.alrDialog, "rbReserveYes");
		click(rice.alrDialog, "btnStart");
		await(() -> rice.nowstatus == 2);
		assertEquals("预约中", text(rice, "textViewStauts"));
		assertEquals("4:0", text(rice, "textViewProgress_hour") + ":" + text(rice, "textViewProgress_minute"));
		tapCancel(rice);
		await(() -> rice.nowstatus == 0);
	}

	@Test
	public void ovenBakesWithTemperatureAndStops() throws Exception {
		final OvenFunctionActivity oven = (OvenFunctionActivity) open("O1", "02");
		await(() -> oven.pendingMode == 0);
		// with its temperature cleared, start bakes nothing
		tapCell(oven, "gv_function", 2);
		Intent started = shadowOf(oven).getNextStartedActivityForResult().intent;
		Activity settings = Robolectric.buildActivity(OvenFunctionDialog.class, started).setup().get();
		// Clears the temperature field, and the result handed back below must leave pendingMode at
		// 0.
		Screens.type(settings, MResource.getId("et_Roasted_degree"), "");
		tap(settings, "btnStart");
		// Delivers the settings screen's result intent to the oven with result code 1, as the
		// framework would when the screen finishes.
		shadowOf(oven).receiveResult(started, 1, shadowOf(settings).getResultIntent());
		assertEquals(0, oven.pendingMode);

		tapCell(oven, "gv_function", 2);
		started = shadowOf(oven).getNextStartedActivityForResult().intent;
		Intent result = dialogResult(OvenFunctionDialog.class, started, "rb_lighting_yes", "rb_turner_yes", "btnStart");
		shadowOf(oven).receiveResult(started, 1, result);
		// After choosing lighting and turner, the test expects both flags set; tapping switchLight
		// below must clear flagAt18.
		await(() -> oven.pendingMode == 3 && oven.currentDeviceObj.flagAt18 && oven.currentDeviceObj.flagAt19);
		assertEquals("上下烤中", text(oven, "tv_title"));
		assertEquals(result.getStringExtra("WENDU") + "℃", seen(oven, "tvTempratrue"));
		// The time is built from the dialog's extras, zero-padded: PHOUR "1" and PMIN "5" would
		// give "01:05".
		assertEquals(String.format("%02d:%02d", Integer.parseInt(result.getStringExtra("PHOUR")),
				Integer.parseInt(result.getStringExtra("PMIN"))), seen(oven, "tvTime"));
		tap(oven, "switchLight");
		await(() -> !oven.currentDeviceObj.flagAt18);

		tap(oven, "btnStop");
		await(() -> oven.pendingMode == 0);
		assertEquals(View.GONE, view(oven, "layoutStauts").getVisibility());
	}

	@Test
	public void healthPotCooksPresetTimeAndStops() throws Exception {
		final HealthPotActivity pot = (HealthPotActivity) open("H1", "04");
		await(() -> pot.mode == 0);
		tap(pot, "healthpot_m_dishes");
		Intent started = shadowOf(pot).getNextStartedActivityForResult().intent;
		// Only start is tapped, so the dialog's defaults are expected to give the 02:00 preset.
		Intent result = dialogResult(HealthPotDialogActivity.class, started, "btnStart");
		shadowOf(pot).receiveResult(started, 1, result);
		await(() -> pot.mode == 3);
		assertEquals("制作药膳中", text(pot, "textViewStauts"));
		assertEquals("02:00", seen(pot, "textViewProgress"));

		Thread.sleep(500); // the screen ignores a click within 500 ms of the one before
		tap(pot, "btnSave");
		await(() -> pot.mode == 0);
		assertEquals("  设备已连接\n选择功能开启", text(pot, "tvOvtitle"));
	}

	@Test
	public void pressureCookerRunsProgramAndStops() throws Exception {
		final PressureCookerLingfengActivity pc = (PressureCookerLingfengActivity) open("P1", "03");
		await(() -> "待机中".equals(text(pc, "textView2")));
		tap(pc, "healthpot_b_zhufan");
		Intent started = shadowOf(pc).getNextStartedActivityForResult().intent;
		// The pr and zhongya choices are expected to come back as KOUGAN 3 and YALI 2.
		Intent result = dialogResult(PressureCookerLinfendialog.class, started, "pr", "zhongya", "btnStart");
		assertEquals("3/2", result.getStringExtra("KOUGAN") + "/" + result.getStringExtra("YALI"));
		shadowOf(pc).receiveResult(started, 1, result);
		await(() -> "精煮中".equals(text(pc, "textViewStauts")));
		// Only the shape of the remaining time is checked, hours then minutes.
		assertTrue(seen(pc, "textViewProgress").matches("\\d+小时\\d+分钟"));

		tap(pc, "btnSave");
		await(() -> "待机中".equals(text(pc, "textView2")));
		assertEquals("在线", text(pc, "tvDeviceOnline"));
	}

	@Test
	public void stirFryCookerReservesAndStops() throws Exception {
		final SauterActivity sauter = (SauterActivity) open("S1", "05");
		await(() -> sauter.pendingFunction == 0);
		tap(sauter, "function_5");
		Intent started = shadowOf(sauter).getNextStartedActivityForResult().intent;
		// The job screen is built from the intent the stir-fry screen started, and its result is
		// handed back as RESULT_OK.
		SauterJobActivity job = Robolectric.buildActivity(SauterJobActivity.class, started).setup().get();
		tap(job, "rbReserveYes");
		tap(job, "btn_start");
		shadowOf(sauter).receiveResult(started, Activity.RESULT_OK, shadowOf(job).getResultIntent());
		await(() -> sauter.pendingFunction == 2);
		assertEquals("预约中", text(sauter, "textViewStauts"));
		// The reserve time is expected to show as 0 hours 30 minutes.
		assertEquals("0:30", seen(sauter, "tv_reserve_hour") + ":" + seen(sauter, "tv_reserve_min"));

		tap(sauter, "btnSave");
		await(() -> sauter.pendingFunction == 0);
		assertEquals(View.VISIBLE, view(sauter, "llMain").getVisibility());

		// 炒烧 without turnover; the running screen's switch turns it on, and the screen stays usable
		tap(sauter, "function_1");
		started = shadowOf(sauter).getNextStartedActivityForResult().intent;
		job = Robolectric.buildActivity(SauterJobActivity.class, started).setup().get();
		tap(job, "rb_turnover_no");
		tap(job, "btn_start");
		shadowOf(sauter).receiveResult(started, Activity.RESULT_OK, shadowOf(job).getResultIntent());
		await(() -> sauter.pendingFunction == 3);
		assertEquals("炒烧中", text(sauter, "textViewStauts"));
		// The stir-fry program is expected to report a temperature of 160.
		assertEquals("160", seen(sauter, "textTempProgress"));
		assertTrue(!sauter.switchOn && seen(sauter, "textViewProgress").matches("\\d+小时\\d+分钟"));
		tap(sauter, "switch_kitchen");
		await(() -> sauter.switchOn);
		tap(sauter, "btnSave");
		await(() -> sauter.pendingFunction == 0);
	}

	@Test
	public void applianceThatDoesNotAnswerShowsOffline() throws Exception {
		// "GONE" is missing from the appliance list, so nothing answers; the screen is expected to
		// show the offline title and leave the water button unclickable.
		final HealthPotActivity pot = (HealthPotActivity) open("GONE", "04");
		await(() -> pot.selectedType == 0);
		assertEquals("目前设备不在线\n请点击连接设备", text(pot, "tvOvtitle"));
		assertTrue(!view(pot, "healthpot_b_water").isClickable());
	}

	@Test
	public void recipeGridOpenedWithKeyShowsItsModes() {
		LibraryActivity library = Screens.open(LibraryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class).putExtra("key", "1"));
		// Child 1 of the grid opened with key "1" is expected to be labelled 煮饭.
		View cell = ((GridView) view(library, "gridView1")).getChildAt(1);
		assertEquals("煮饭", seen(cell.findViewById(MResource.getId("ricename"))));
		tap(library, "iv_back");
		assertTrue(library.isFinishing());
	}

	/** Opens the appliance's screen the way the device list does. */
	private Activity open(String id, String product) throws Exception {
		// Product 03 is given factory 0007 and every other product 0002, so "P1" gets 0007 and
		// "R1" gets 0002; the model is always 01.
		String factory = product.equals("03") ? "0007" : "0002";
		Device device = new Device("{\"deviceid\":\"" + id + "\",\"devicekey\":\"k\",\"name\":\"\",\"devicetype\":\"\","
				+ "\"factorycode\":\"" + factory + "\",\"productcode\":\"" + product + "\",\"model\":\"01\",\"verson\":\"0001\"}");
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		KitchenUtil.redirect(list, device);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// The screen class comes from the intent redirect started, so one helper serves all five
		// screens and the caller casts.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
		// Recorded so tearDown closes the screen even when the test fails.
		screens.add(controller);
		return controller.get();
	}

	/** Opens the settings screen and taps its buttons in turn; the last one starts. */
	private Intent dialogResult(Class<? extends Activity> dialog, Intent intent, String... buttons) {
		Activity a = Robolectric.buildActivity(dialog, intent).setup().get();
		for (String button : buttons) {
			tap(a, button);
		}
		// The result intent the dialog set, read after its last button was tapped.
		return shadowOf(a).getResultIntent();
	}

	private static void click(AlertDialog dialog, String id) {
		// No uncovered() check here: the target is a view inside the dialog that is showing.
		Screens.tap(dialog.findViewById(MResource.getId(id)));
	}

	/** Screens.tap of view id, refused while a dialog covers the screen. */
	private static void tap(Activity a, String id) {
		tap(view(a, id));
	}

	private static void tap(View v) {
		uncovered();
		Screens.tap(v);
	}

	private static void tapCell(Activity a, String grid, int position) {
		uncovered();
		// Grid cells get the same covered-screen check as plain taps before the row is tapped.
		Rows.tapRow((AdapterView<?>) view(a, grid), position);
	}

	/** Refuses a tap while a dialog covers the screen. */
	private static void uncovered() {
		// Every dialog shown so far is checked, but only one still showing fails, so dismissed
		// dialogs do not block taps.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse("a dialog covers the screen", d.isShowing());
		}
	}

	/** The rice cooker's 取消 (no id; the last view of its status box). */
	private static void tapCancel(Activity rice) {
		ViewGroup box = (ViewGroup) view(rice, "rlProgress").getParent();
		tap(box.getChildAt(box.getChildCount() - 1));
	}

	/** The text of view id as a user reads it: shown, with a size, on screen. */
	private static String seen(Activity a, String id) {
		return seen(view(a, id));
	}

	private static String seen(View v) {
		return ((TextView) Screens.onScreen(v)).getText().toString();
	}

	private static View view(Activity a, String id) {
		return a.findViewById(MResource.getId(id));
	}

	private static String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	/** Screens.await, given up to 6 s for the screen to reach a state. */
	private static void await(BooleanSupplier state) throws InterruptedException {
		Screens.await(state, 600);
	}
}
