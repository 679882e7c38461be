/*
 * Stand-in for com.ulink.UlinkNative, the native (JNI) P2P SDK that links the app to its Wi-Fi
 * kitchen appliances. It simulates the appliances themselves: each one keeps the program, times,
 * temperature and extra values the app's "#WC" commands set, counts them down on the clock, and
 * answers "#RV" with its version ("#AV" + factory, product, model, version) and "#RS" with a
 * "#WS" status frame built from that state. Command bytes 4-13 are mode, function, hour, minute,
 * temperature, reserve hour/minute and three extras; bytes 14-16 a cloud recipe id.
 *
 * Which appliances exist is a setting: the system property ulink.appliances, a comma-separated
 * list of deviceId=info, info being factory(4) product(2) model(2) version(4), e.g.
 * "A001=000201020001". An id that is not listed has no appliance behind it and is offline.
 * One-key config brings the appliance at the given id online (a rice cooker when not listed).
 */
package com.ulink;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class UlinkNative {
	/** Channel numbers for sending commands and waiting for replies. */
	public static int e = 1;
	public static int f = 2;

	private static final Map<String, Appliance> appliances = new HashMap<String, Appliance>();
	private static final Map<Integer, Appliance> handles = new HashMap<Integer, Appliance>();
	private static int nextHandle = 1;

	public static synchronized int ulinkInit(String host, String mac) {
		return 0;
	}

	public static synchronized void ulinkBorderBegin() {
	}

	public static synchronized int ulinkOnekeyConfig(String id, String ssid, String pwd, int type,
			String devId, String devKey) {
		if (ssid == null || ssid.length() == 0) {
			return -1;
		}
		Appliance a = find(devId);
		if (a == null) {
			a = new Appliance("000201020001");
			appliances.put(devId, a);
		}
		return 0;
	}

	public static synchronized int ulinkOpen(String id, String key) {
		if (id == null || id.length() == 0) {
			return 0;
		}
		int h = nextHandle++;
		handles.put(h, find(id));
		return h;
	}

	public static synchronized void ulinkClose(int handle) {
		handles.remove(handle);
	}

	public static synchronized int ulinkCheckOnline(int handle) {
		return handles.get(handle) == null ? -1 : 1;
	}

	public static synchronized int ulinkSendCmdChar(int handle, int channel, byte[] buf, int len) {
		Appliance a = handles.get(handle);
		if (a == null || len < 3) {
			return -1;
		}
		String head = new String(buf, 0, 3);
		if (head.equals("#RV")) {
			a.replies.add(a.version());
		} else if (head.equals("#RS")) {
			a.replies.add(a.status());
		} else if (head.equals("#WC") && len >= 21) {
			a.command(buf);
		}
		return len;
	}

	public static synchronized int ulinkWaitCmd(int handle, int channel, byte[] buf, int max) {
		Appliance a = handles.get(handle);
		if (a == null) {
			return -1;
		}
		byte[] reply = a.replies.poll();
		if (reply == null) {
			return 0;
		}
		int n = Math.min(max, reply.length);
		System.arraycopy(reply, 0, buf, 0, n);
		return n;
	}

	private static Appliance find(String id) {
		Appliance a = appliances.get(id);
		if (a == null) {
			for (String entry : System.getProperty("ulink.appliances", "").split(",")) {
				String[] kv = entry.trim().split("=");
				if (kv.length == 2 && kv[0].equals(id) && kv[1].length() == 12) {
					a = new Appliance(kv[1]);
					appliances.put(id, a);
				}
			}
		}
		return a;
	}

	/** One simulated appliance. */
	static final class Appliance {
		final String info;
		final ArrayDeque<byte[]> replies = new ArrayDeque<byte[]>();
		int mode, function, temperature, ext1, ext2, ext3, recipe;
		long workMillis, reserveUntil, startedAt;

		Appliance(String info) {
			this.info = info;
		}

		byte[] version() {
			byte[] text = info.getBytes();
			byte[] out = new byte[5 + text.length];
			out[0] = '#';
			out[1] = 'A';
			out[2] = 'V';
			out[4] = (byte) text.length;
			System.arraycopy(text, 0, out, 5, text.length);
			return out;
		}

		/** A "#WC" command: mode, function, hour, minute, temperature, reserve hour/minute, 3 extras. */
		void command(byte[] b) {
			mode = b[4] & 0xff;
			function = b[5] & 0xff;
			workMillis = ((b[6] & 0xff) * 60L + (b[7] & 0xff)) * 60000L;
			temperature = b[8] & 0xff;
			long now = System.currentTimeMillis();
			reserveUntil = mode == 2 ? now + ((b[9] & 0xff) * 60L + (b[10] & 0xff)) * 60000L : now;
			ext1 = b[11] & 0xff;
			ext2 = b[12] & 0xff;
			ext3 = b[13] & 0xff;
			recipe = (b[14] & 0xff) << 16 | (b[15] & 0xff) << 8 | (b[16] & 0xff);
			startedAt = mode == 0 ? 0 : now;
		}

		/** The state now: 0 idle, 1 keep-warm, 2 reserved, 3 working; a timed job ends idle. */
		int state(long now) {
			if (mode == 0) {
				return 0;
			}
			if (mode == 1) {
				return 1;
			}
			if (now < reserveUntil) {
				return 2;
			}
			if (workMillis > 0 && now >= reserveUntil + workMillis) {
				mode = 0;
				return 0;
			}
			return 3;
		}

		byte[] status() {
			String product = info.substring(4, 6);
			int length = product.equals("02") ? 52 : product.equals("03") ? 43
					: product.equals("04") ? 70 : 42;
			byte[] s = new byte[length];
			long now = System.currentTimeMillis();
			int state = state(now);
			s[0] = '#';
			s[1] = 'W';
			s[2] = 'S';
			s[3] = (byte) state;
			if (state != 0) {
				s[4] = (byte) function;
				s[7] = (byte) temperature;
			}
			if (state == 3 && workMillis > 0) {
				putTime(s, 5, reserveUntil + workMillis - now + 59999);
			}
			if (state == 2) {
				putTime(s, 8, reserveUntil - now + 59999);
			}
			if (state == 1) {
				putTime(s, 10, now - startedAt);
			}
			// bytes 14-16: the cloud recipe id of the job's command bytes 14-16, FF FF FF for none
			boolean none = recipe == 0 || state == 0;
			s[14] = (byte) (none ? 0xff : recipe >> 16);
			s[15] = (byte) (none ? 0xff : recipe >> 8);
			s[16] = (byte) (none ? 0xff : recipe);
			if (product.equals("03") || product.equals("04")) {
				if (state == 3) {
					putTime(s, 17, now - reserveUntil);
				}
			} else if (state != 0) {
				s[17] = (byte) ext1;
				s[18] = (byte) ext2;
				s[19] = (byte) ext3;
			}
			return s;
		}

		/** Hours and minutes at at and at+1 (time left is passed rounded up to the minute). */
		private static void putTime(byte[] s, int at, long millis) {
			long minutes = millis / 60000;
			s[at] = (byte) (minutes / 60);
			s[at + 1] = (byte) (minutes % 60);
		}
	}
}
