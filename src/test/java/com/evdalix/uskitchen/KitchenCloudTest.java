/*
 * Checks one kitchen cloud flow against a StubServer that is started and stopped around the test.
 * A fresh login sees no devices. Wi-Fi pairing then reports its progress codes to a callback. The
 * uploaded device appears on the account, and logging in as a second number shows that account's
 * empty list.
 */
package com.evdalix.uskitchen;

import static com.quabetix.deyi.activity.Screens.awaitKitchenDevice;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quabetix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// Cloud login, Wi-Fi pairing through the appliance stand-in, and the account's device list on the
// stub server.
@RunWith(RobolectricTestRunner.class)
public class KitchenCloudTest {

	private StubServer server;
	/**
	 * The inner Callback appends each scan result and progress code here in call order, and the
	 * test compares the list's toString.
	 */
	private final List<Object> events = new ArrayList<>();

	@Before
	public void setUp() {
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loginPairAndDeviceListFollowTheAccount() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("100", KitchenUtil.login(app, "13800000021"));
		assertEquals(0, KitchenUtil.getDevices().size());

		KitchenUtil.ConfigDevice(app, "HomeWifi", "secret", new Callback());
		// ConfigDevice has reported all three codes by the time it returns. With no Boolean in the
		// list, onScanQRCode was never called.
		assertEquals("[100, 200, 300]", events.toString());

		// the background uploader sends the paired device with setdevs
		awaitKitchenDevice();
		Device paired = (Device) KitchenUtil.getDevices().get(0);
		assertEquals("000201020001", paired.getProductInfo());
		assertEquals("1234567890123456", paired.getDeviceId());

		// The device list follows the logged-in account, so switching to another number must leave
		// it empty again.
		assertEquals("100", KitchenUtil.login(app, "13800000022"));
		assertEquals(0, KitchenUtil.getDevices().size());
	}

	private class Callback implements ConfigCallback {
		public void onScanQRCode(Boolean ok) {
			events.add(ok);
		}

		public void onProgress(int code) {
			events.add(code);
		}
	}
}
