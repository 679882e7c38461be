/*
 * Runs Wi-Fi setup of a rice cooker from the devices tab of EcmobileMainActivity. setUp waits
 * until the fragment tagged tab_one exists and its userModel holds a user, so every step starts
 * from a loaded tab. The test picks the device type, then runs Wi_ConnectActivity twice with the
 * same intent. The first run is on a named network, where setup succeeds and points arrive; the
 * second is on a nameless one, where it fails. names reads the tab's list to show the new device.
 */
package com.quabetix.deyi.activity.wifi;

import static com.quabetix.deyi.activity.Screens.await;
import static com.quabetix.deyi.activity.Screens.awaitKitchenDevice;
import static com.quabetix.deyi.activity.Screens.click;
import static com.quabetix.deyi.activity.Screens.loggedIn;
import static com.quabetix.deyi.activity.Screens.nextForResult;
import static com.quabetix.deyi.activity.Screens.open;
import static com.quabetix.deyi.activity.Screens.popupClick;
import static com.quabetix.deyi.activity.Rows.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.quabetix.deyi.R;
import com.quabetix.deyi.activity.EcmobileMainActivity;
import com.quabetix.deyi.activity.deviceUI.SelectDeviceActivity;
import com.quabetix.deyi.device.DeviceBase;
import com.quabetix.deyi.fragment.DeviceListFragment;
import com.quabetix.deyi.protocol.DEVICE;
import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

// Wi-Fi setup of a kitchen device from the devices tab, against the stand-in shop server, kitchen
// cloud and appliance (own class: the kitchen SDK's uploader thread lives per process).
@RunWith(RobolectricTestRunner.class)
public class WifiSetupTest {

	private StubServer server;
	private EcmobileMainActivity main;
	private DeviceListFragment tab;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		loggedIn(server);
		main = Robolectric.buildActivity(EcmobileMainActivity.class).setup().get();
		await(() -> (tab = (DeviceListFragment) main.getSupportFragmentManager().findFragmentByTag("tab_one")) != null
				&& tab.userModel != null && tab.userModel.user != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String names() {
		StringBuilder s = new StringBuilder();
		ListAdapter list = ((ListView) tab.getView().findViewById(R.id.goods_listview)).getAdapter();
		// The adapter may be null and rows that are not DeviceBase are skipped, so names can
		// return an empty string.
		for (int i = 0; list != null && i < list.getCount(); i++) {
			if (list.getItem(i) instanceof DeviceBase) {
				s.append(((DeviceBase) list.getItem(i)).deviceName).append(';');
			}
		}
		return s.toString();
	}

	@Test
	public void wifiSetupReportsSuccessAndPairingFailure() throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The shadow Wi-Fi manager reports this connection, so the setup screen sees a network
		// named HomeWifi.
		shadowOf(info).setSSID("HomeWifi");
		shadowOf(wifi).setConnectionInfo(info);
		// 添加设备, the rice cooker's row, Wi-Fi配置 in its menu
		click(main, R.id.device_add_bt);
		// The add button starts SelectDeviceActivity for a result; its intent is replayed here
		// into a real instance.
		SelectDeviceActivity select = open(SelectDeviceActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
		ListView types = select.findViewById(R.id.listView);
		await(() -> types.getAdapter() != null && types.getAdapter().getCount() > 1);
		// The search starts at row 1 and takes the first type whose household_type_id is 5.
		int cooker = 1;
		while (((DEVICE) types.getAdapter().getItem(cooker)).household_type_id != 5) {
			cooker++;
		}
		tapRow(types, cooker);
		popupClick(R.id.first_option);
		// Peeking keeps the intent for the second Wifi_ConnectActivity built later, while
		// nextForResult consumes the start.
		Intent intent = shadowOf(select).peekNextStartedActivityForResult().intent;
		Wifi_ConnectActivity ok = nextForResult(select, Wifi_ConnectActivity.class, 1018).screen;
		click(ok, R.id.wifi_connect_configBtn);
		await(() -> ok.isFinishing() && "配置成功".equals(ShadowToast.getTextOfLatestToast()));
		// the device earned its points; once the kitchen cloud holds it, a tap on the avatar reloads
		await(() -> "510".equals(server.currentUser.optString("integral")));
		// The points arriving and the device reaching the kitchen cloud are separate waits; only
		// after both does the avatar tap reload the list.
		awaitKitchenDevice();
		click(main, R.id.iv_start_avatar_main);
		await(() -> names().equals("星河WIFI智能电饭煲点阵液晶款;"));

		shadowOf(info).setSSID("\"\""); // a network without a name: pairing fails with 600
		// Reusing the same intent makes the second run differ only in the network name.
		Wifi_ConnectActivity failing = Robolectric.buildActivity(Wifi_ConnectActivity.class, intent).setup().get();
		click(failing, R.id.wifi_connect_configBtn);
		await(() -> "配置失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(failing.isFinishing());
	}
}
