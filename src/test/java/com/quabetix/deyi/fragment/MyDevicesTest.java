/*
 * Drives the devices tab of EcmobileMainActivity for a logged-in user against a fresh StubServer.
 * Each test seeds the user's household type ids on the server before the tab opens, and openTab
 * waits until the fragment has its user. Names in the adapter, joined by names(), show which
 * devices are listed. One test adds a paired kitchen-cloud rice cooker and checks its QR badge and
 * the pages rows open. The other adds a device through SelectDeviceActivity and deletes one by
 * long press.
 */
package com.quabetix.deyi.fragment;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.awaitKitchenDevice;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.loggedIn;
import static com.quabetix.deyi.activity.Screens.started;
import static com.quabetix.deyi.activity.Screens.tap;
import static com.quabetix.deyi.activity.Rows.longPressRow;
import static com.quabetix.deyi.activity.Rows.row;
import static com.quabetix.deyi.activity.Rows.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.belraria.framework.ui.view.listview.XListView;
import com.evdalix.uskitchen.KitchenUtil;
import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.deviceUI.SelectDeviceActivity;
import com.quabetix.deyi.activity.deviceUI.Weightdevice.Device_WeightActivity;
import com.quabetix.deyi.activity.deviceUI.watercupdevice.Device_WaterCupActivity;
import com.quabetix.deyi.device.DeviceBase;
import com.quabetix.deyi.protocol.DEVICE;
import com.quabetix.stubserver.StubServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The devices tab (tab_one of the main screen) as the logged-in seed user sees it, against the
// stand-in shop server, kitchen cloud and appliance.
@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {

	/**
	 * Built in setUp with a logged-in user, and stopped in tearDown.
	 */
	private StubServer server;
	private EcmobileMainActivity main;
	/**
	 * The fragment under the tag "tab_one", set by the await in openTab.
	 */
	private DeviceListFragment tab;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		loggedIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Builds the main screen only after a test has set its server data. It then waits for the tab,
	 * its userModel and its user, because the device list needs that user.
	 */
	private void openTab() throws Exception {
		main = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
		// The assignment sits inside the condition, so tab holds the fragment as soon as the wait
		// ends.
		await(() -> (tab = (DeviceListFragment) main.getSupportFragmentManager().findFragmentByTag("tab_one")) != null
				&& tab.userModel != null && tab.userModel.user != null);
	}

	/**
	 * Device names, each followed by ';'. Two devices named A and B give "A;B;". Before the
	 * adapter exists the result is "".
	 */
	private String names() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; tab.deviceListAdapter != null && i < tab.deviceListAdapter.getCount(); i++) {
			s.append(((DeviceBase) tab.deviceListAdapter.getItem(i)).deviceName).append(';');
		}
		return s.toString();
	}

	private XListView list() {
		return (XListView) tab.getView().findViewById(R.id.goods_listview);
	}

	@Test
	public void listShowsServerAndKitchenDevicesAndTapOpensTheirPages() throws Exception {
		// Household type ids are stored as a JSON array on the server's current user; here the
		// only one is 3.
		server.currentUser.put("household", new JSONArray().put(3));
		Context app = RuntimeEnvironment.getApplication();
		// the user's kitchen-cloud account holds a paired rice cooker
		KitchenUtil.login(app, "13800000001");
		KitchenUtil.ConfigDevice(app, "HomeWifi", "pw", new com.evdalix.uskitchen.ConfigCallback() {
			public void onScanQRCode(Boolean ok) {
			}

			public void onProgress(int code) {
			}
		});
		// Waits until the kitchen cloud lists the configured device, so the tab finds it when it
		// loads.
		awaitKitchenDevice();
		openTab();
		// The server's device comes first and the kitchen device second.
		await(() -> names().equals("体脂秤;星河WIFI智能电饭煲点阵液晶款;"));

		// the kitchen row's badge shows the device's QR code
		tap(row(list(), 2).findViewById(R.id.badge));
		// Robolectric records the newest PopupWindow; a QR image means its drawable is set.
		android.widget.PopupWindow qr = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(qr.isShowing());
		assertTrue(((android.widget.ImageView) qr.getContentView().findViewById(R.id.img)).getDrawable() != null);

		// Position 1 is the first device row, and opens the weight page.
		tapRow(list(), 1);
		started(main, Device_WeightActivity.class);
		tapRow(list(), 2);
		// The rice cooker page belongs to the kitchen library, so the test checks it by its class
		// name.
		assertEquals("com.evdalix.uskitchen.RicecookerActivity",
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addedDeviceIsListedOpensItsPageAndATappedDeviceIsDeleted() throws Exception {
		// Type 10 is added so that there is a device to delete later.
		server.currentUser.put("household", new JSONArray().put(3).put(10));
		openTab();
		click(main, R.id.device_add_bt);
		// Robolectric records the startActivityForResult intent without launching anything, so the
		// test builds the activity from that intent itself.
		SelectDeviceActivity select = Robolectric.buildActivity(SelectDeviceActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		ListView types = (ListView) select.findViewById(R.id.listView);
		// Waits for more than one entry, so the scan below has device types to check.
		await(() -> types.getAdapter() != null && types.getAdapter().getCount() > 1);
		// Starts at position 1 and walks on until it finds the device type whose household_type_id
		// is 8.
		int cup = 1;
		while (((DEVICE) types.getAdapter().getItem(cup)).household_type_id != 8) {
			cup++;
		}
		tapRow(types, cup);
		started(select, Device_WaterCupActivity.class);
		await(() -> names().equals("体脂秤;蓝牙体脂秤;智能水杯;"));
		// Adding the cup appends type 8 to the server's household array, after the existing 3 and
		// 10.
		assertEquals("[3,10,8]", server.currentUser.getJSONArray("household").toString());

		// the company scale (type 10) goes, on the server and in the list
		longPressRow(list(), 2);
		// A long press opens the tab's delete dialog before anything is removed.
		assertTrue(tab.deleteDialog.popupWindow.isShowing());
		tap(tab.deleteDialog.confirmButton);
		// Waits for both the server array and the list, because the list refreshes after the
		// server call returns.
		await(() -> "[3,8]".equals(server.currentUser.optJSONArray("household").toString()) && names().equals("体脂秤;智能水杯;"));
	}
}
