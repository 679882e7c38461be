/*
 * Stand-in for com.realtek.simpleconfiglib.a_2, the obfuscated Realtek SimpleConfig library (with
 * its native part) that RTKSimpleConfigManager drives. There is no radio to send the Wi-Fi
 * credentials over: it keeps only the context the manager sets, to report the phone's IPv4 address
 * from the Wi-Fi service, so a run starts and ends when the manager stops it.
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

	public a_2() {
	}

	/** Library version text. */
	public String a() {
		return "simpleconfig stand-in";
	}

	public void a(Context context) {
		this.context = context;
	}

	/** The run's SSID. This and the key, PIN, IP and target setters keep nothing: there is no radio to send them over. */
	public void a(String ssid) {
	}

	public void a(int ip) {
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
	}

	/** Clears the previous run's settings (none are kept). */
	public void c() {
	}

	public void c(String pin) {
	}

	/** Ends any run and forgets the context. */
	public void d() {
		context = null;
	}

	public void d(Object target) {
	}

	/** Starts sending the configuration. */
	public void f() {
	}

	/** Applies the timing settings b, c, d and e_3 to the running configuration. */
	public void g() {
	}

	/** Stops sending. */
	public void h() {
	}
}
