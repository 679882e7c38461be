/*
 * Stand-in for com.realtek.simpleconfiglib.a_2, the obfuscated Realtek SimpleConfig library (with
 * its native part) that RTKSimpleConfigManager drives. There is no radio to send the Wi-Fi
 * credentials over: it keeps what the manager sets and reports the phone's IPv4 address from the
 * Wi-Fi service, so a run starts and ends when the manager stops it.
 */
package com.realtek.simpleconfiglib;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

public class a_2 {
	/** The handler stop messages go to. */
	public Handler a;
	/** Run timeout (ms), packet interval, rounds and per-round repeats, as the manager sets them. */
	public static int b, c, d, e_3;

	private Context context;
	private String ssid, key, pin;
	private int ip;
	private Object target;
	private boolean running;

	public a_2() {
	}

	/** Library version text. */
	public String a() {
		return "simpleconfig stand-in";
	}

	public void a(Context context) {
		this.context = context;
	}

	public void a(String ssid) {
		this.ssid = ssid;
	}

	public void a(int ip) {
		this.ip = ip;
	}

	/** The phone's IPv4 address on Wi-Fi, 0 while there is none. */
	public int b() {
		if (context == null) {
			return 0;
		}
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
	}

	public void b(String key) {
		this.key = key;
	}

	/** Clears the previous run's settings. */
	public void c() {
		ssid = key = pin = null;
		ip = 0;
		target = null;
	}

	public void c(String pin) {
		this.pin = pin;
	}

	/** Ends any run and forgets the context. */
	public void d() {
		running = false;
		context = null;
	}

	public void d(Object target) {
		this.target = target;
	}

	/** Starts sending the configuration. */
	public void f() {
		running = ssid != null;
	}

	/** Applies the timing settings b, c, d and e_3 to the running configuration. */
	public void g() {
	}

	/** Stops sending. */
	public void h() {
		running = false;
	}
}
