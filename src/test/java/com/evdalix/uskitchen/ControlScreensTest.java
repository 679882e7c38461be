package com.evdalix.uskitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quabetix.deyi.activity.Screens;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The five appliance screens, opened from the device list (KitchenUtil.redirect), against the
// ulink appliance stand-in.
@RunWith(RobolectricTestRunner.class)
public class ControlScreensTest {

	private StubServer server;
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void setUp() {
		server = new StubServer().start();
		System.setProperty("ulink.appliances",
				"R1=000201020001,O1=000202010001,H1=000204010001,P1=000703010001,S1=000205010001");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@After
	public void tearDown() throws Exception {
		for (ActivityController<?> screen : screens) {
			screen.pause().stop().destroy();
		}
		Thread.sleep(300);
		server.stop();
	}

	@Test
	public void riceCookerSteamsReservesAndCancels() throws Exception {
		final RicecookerActivity rice = (RicecookerActivity) open("R1", "01");
		await(() -> rice.nowstatus == 0);
		((GridView) view(rice, "gridView1")).performItemClick(null, 5, 5);
		click(rice.alrDialog, "btnStart");
		await(() -> rice.nowstatus == 3);
		assertEquals("蒸煮中", text(rice, "textViewStauts"));
		assertEquals("0:20", text(rice, "textViewProgress_hour") + ":" + text(rice, "textViewProgress_minute"));

		rice.cancelFunctionClick(null);
		await(() -> rice.nowstatus == 0);
		assertEquals(View.VISIBLE, view(rice, "llMain").getVisibility());

		((GridView) view(rice, "gridView1")).performItemClick(null, 1, 1);
		rice.alrDialog.findViewById(MResource.getId("rbReserveYes")).performClick();
		click(rice.alrDialog, "btnStart");
		await(() -> rice.nowstatus == 2);
		assertEquals("预约中", text(rice, "textViewStauts"));
		assertEquals("4:0", text(rice, "textViewProgress_hour") + ":" + text(rice, "textViewProgress_minute"));
		rice.cancelFunctionClick(null);
		await(() -> rice.nowstatus == 0);
	}

	@Test
	public void ovenBakesWithTemperatureAndStops() throws Exception {
		final OvenFunctionActivity oven = (OvenFunctionActivity) open("O1", "02");
		await(() -> oven.pendingMode == 0);
		((GridView) view(oven, "gv_function")).performItemClick(null, 2, 2);
		Intent started = shadowOf(oven).getNextStartedActivityForResult().intent;
		Intent result = dialogResult(OvenFunctionDialog.class, started, "btnStart");
		shadowOf(oven).receiveResult(started, 1, result);
		await(() -> oven.pendingMode == 3);
		assertEquals("上下烤中", text(oven, "tv_title"));
		assertEquals(result.getStringExtra("WENDU") + "℃", text(oven, "tvTempratrue"));
		assertEquals(String.format("%02d:%02d", Integer.parseInt(result.getStringExtra("PHOUR")),
				Integer.parseInt(result.getStringExtra("PMIN"))), text(oven, "tvTime"));
		view(oven, "switchLight").performClick();
		await(() -> oven.currentDeviceObj.flagAt18);

		view(oven, "btnStop").performClick();
		await(() -> oven.pendingMode == 0);
		assertEquals(View.GONE, view(oven, "layoutStauts").getVisibility());
	}

	@Test
	public void healthPotCooksPresetTimeAndStops() throws Exception {
		final HealthPotActivity pot = (HealthPotActivity) open("H1", "04");
		await(() -> pot.mode == 0);
		view(pot, "healthpot_m_dishes").performClick();
		Intent started = shadowOf(pot).getNextStartedActivityForResult().intent;
		Intent result = dialogResult(HealthPotDialogActivity.class, started, "btnStart");
		shadowOf(pot).receiveResult(started, 1, result);
		await(() -> pot.mode == 3);
		assertEquals("制作药膳中", text(pot, "textViewStauts"));
		assertEquals("02:00", text(pot, "textViewProgress"));

		Thread.sleep(500); // the screen ignores a click within 500 ms of the one before
		view(pot, "btnSave").performClick();
		await(() -> pot.mode == 0);
		assertEquals("  设备已连接\n选择功能开启", text(pot, "tvOvtitle"));
	}

	@Test
	public void pressureCookerRunsProgramAndStops() throws Exception {
		final PressureCookerLingfengActivity pc = (PressureCookerLingfengActivity) open("P1", "03");
		await(() -> "待机中".equals(text(pc, "textView2")));
		view(pc, "healthpot_b_zhufan").performClick();
		Intent started = shadowOf(pc).getNextStartedActivityForResult().intent;
		Intent result = dialogResult(PressureCookerLinfendialog.class, started, "btnStart");
		shadowOf(pc).receiveResult(started, 1, result);
		await(() -> "精煮中".equals(text(pc, "textViewStauts")));
		assertTrue(text(pc, "textViewProgress").matches("\\d+小时\\d+分钟"));

		view(pc, "btnSave").performClick();
		await(() -> "待机中".equals(text(pc, "textView2")));
		assertEquals("在线", text(pc, "tvDeviceOnline"));
	}

	@Test
	public void stirFryCookerReservesAndStops() throws Exception {
		final SauterActivity sauter = (SauterActivity) open("S1", "05");
		await(() -> sauter.pendingFunction == 0);
		view(sauter, "function_1").performClick();
		Intent started = shadowOf(sauter).getNextStartedActivityForResult().intent;
		SauterJobActivity job = Robolectric.buildActivity(SauterJobActivity.class, started).setup().get();
		view(job, "rbReserveYes").performClick();
		view(job, "btn_start").performClick();
		shadowOf(sauter).receiveResult(started, Activity.RESULT_OK, shadowOf(job).getResultIntent());
		await(() -> sauter.pendingFunction == 2);
		assertEquals("预约中", text(sauter, "textViewStauts"));
		assertEquals("0:30", text(sauter, "tv_reserve_hour") + ":" + text(sauter, "tv_reserve_min"));

		view(sauter, "btnSave").performClick();
		await(() -> sauter.pendingFunction == 0);
		assertEquals(View.VISIBLE, view(sauter, "llMain").getVisibility());

		view(sauter, "function_1").performClick();
		started = shadowOf(sauter).getNextStartedActivityForResult().intent;
		job = Robolectric.buildActivity(SauterJobActivity.class, started).setup().get();
		view(job, "btn_start").performClick();
		shadowOf(sauter).receiveResult(started, Activity.RESULT_OK, shadowOf(job).getResultIntent());
		await(() -> sauter.pendingFunction == 3 && sauter.switchOn);
		assertEquals("炒烧中", text(sauter, "textViewStauts"));
		view(sauter, "switch_kitchen").performClick();
		await(() -> !sauter.switchOn);
	}

	@Test
	public void applianceThatDoesNotAnswerShowsOffline() throws Exception {
		final HealthPotActivity pot = (HealthPotActivity) open("GONE", "04");
		await(() -> pot.selectedType == 0);
		assertEquals("目前设备不在线\n请点击连接设备", text(pot, "tvOvtitle"));
		assertTrue(!view(pot, "healthpot_b_water").isClickable());
	}

	/** Opens the appliance's screen the way the device list does. */
	private Activity open(String id, String product) throws Exception {
		String factory = product.equals("03") ? "0007" : "0002";
		Device device = new Device("{\"deviceid\":\"" + id + "\",\"devicekey\":\"k\",\"name\":\"\",\"devicetype\":\"\","
				+ "\"factorycode\":\"" + factory + "\",\"productcode\":\"" + product + "\",\"model\":\"01\",\"verson\":\"0001\"}");
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		KitchenUtil.redirect(list, device);
		Intent intent = shadowOf(list).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	private Intent dialogResult(Class<? extends Activity> dialog, Intent intent, String button) {
		Activity a = Robolectric.buildActivity(dialog, intent).setup().get();
		view(a, button).performClick();
		return shadowOf(a).getResultIntent();
	}

	private static void click(AlertDialog dialog, String id) {
		dialog.findViewById(MResource.getId(id)).performClick();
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
