/*
 * Runs a native configuration on a background thread and lets callers cancel it through a message
 * handler. startRTKSimpleConfig stores ssid, key and timeout, prepares SCLib with a new MsgHandler
 * and the context, then starts a thread running Configure_action. That method has two timed
 * phases. stopRTKSimpleConfig posts message 0 through the handler stored in SCLib.a, and
 * MsgHandler then sets TimesupFlag_cfg, which ends whichever wait loop is running.
 */
package com.landatia.xpgconnect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.realtek.simpleconfiglib.a_2;

class RTKSimpleConfigManager {

	private String TAG = "RTKSimpleConfig";
	private static RTKSimpleConfigManager mRTKSimpleConfig;
	private static final int stopConfig = 0;
	private Context mContext;
	private int configTimeout;
	private String ssid;
	private String key;

	static {
		// The native library is loaded before the singleton, and so SCLib, is created.
		System.loadLibrary("simpleconfiglib");
		mRTKSimpleConfig = new RTKSimpleConfigManager();
	}

	a_2 SCLib = null;
	/**
	 * True means no run is active or the run must end; Configure_action clears it before starting
	 * and both wait loops poll it once a second.
	 */
	volatile boolean TimesupFlag_cfg = true;

	private RTKSimpleConfigManager() {
		SCLib = new a_2();
	}

	final void Configure_action() {
		int get = SCLib.b();

		// SCLib.b() is polled up to 200 more times while it returns 0; if it is still 0 nothing
		// runs and an error is logged.
		int count = 200;

		while (count > 0 && get == 0) {
			get = SCLib.b();
			count--;
		}

		if (get != 0) {
			SCLib.c();

			SCLib.c("");
			SCLib.d(null);

			SCLib.a(ssid);
			SCLib.b(key);

			TimesupFlag_cfg = false;

			SCLib.a(get);

			SCLib.f();

			// set run time parameter and run
			a_2.b = configTimeout;

			// First-phase parameters; the manufacturer and model checks below override e_3 for
			// three models.
			a_2.c = 50;
			a_2.e_3 = 0;
			a_2.d = 1;
			if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
				if (android.os.Build.MODEL.equalsIgnoreCase("G9008")) {
					a_2.e_3 = 10;
				} else if (android.os.Build.MODEL.contains("N900")) {
					a_2.e_3 = 5;
				} else if (android.os.Build.MODEL.contains("SM-N910U")) {
					a_2.e_3 = 5;
				}
			}
			SCLib.g();

			// Phase one: count holds elapsed milliseconds, and the loop ends after 30000 ms, on a
			// stop, or on interrupt.
			count = 0;
			while (true) {
				try {
					Thread.sleep(1000);
					count = count + 1000;
					if (TimesupFlag_cfg == true) {
						break;
					}
					if (count >= 30000) {
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
			count = 0;
			if (TimesupFlag_cfg == false) {
				a_2.c = 100;
				a_2.e_3 = 3;
				a_2.d = 2;

				if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
					if (android.os.Build.MODEL.equalsIgnoreCase("G9008")) {
						a_2.e_3 = 10;
					} else if (android.os.Build.MODEL.contains("N900")) {
						a_2.e_3 = 5;
					} else if (android.os.Build.MODEL.contains("SM-N910U")) {
						a_2.e_3 = 5;
					}
				}

				while (true) {
					try {
						Thread.sleep(1000);
						count = count + 1;
						// Phase two covers the rest of configTimeout: with timeouts_sec 60, (60000
						// - 30000) / 1000 = 30, so it exits when count reaches 31; a timeout of 30
						// seconds or less exits after the first sleep.
						if (((configTimeout - 30000) / 1000) - count < 0)
							break;
						if (TimesupFlag_cfg == true) {
							break;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}

				TimesupFlag_cfg = true;
				SCLib.h();
			}
		} else {
			Log.e(TAG, "Allocating IP is 0, cannot running simple config");
		}

	}

	public static RTKSimpleConfigManager sharedInstance() {
		return mRTKSimpleConfig;
	}
	
	@Deprecated
	protected a_2 getSCLib(){
		return SCLib;
	}
	
	@Deprecated
	protected String initSCLib(Context context, Handler mHandler){
		SCLib.d();
		SCLib.a = mHandler;
		SCLib.a(context);
		return SCLib.a();
	}
	
	protected void sendMessage(Message msg) {
		SCLib.a.sendMessage(msg);
	}

	/**
	 * Must run before stopRTKSimpleConfig, because the stop message goes through the handler
	 * stored here or by initSCLib.
	 */
	protected void startRTKSimpleConfig (String ssid, String key, String ip , int timeouts_sec, Context context){
		mContext = context;
		this.ssid = ssid;
		this.key = key;
		configTimeout = timeouts_sec * 1000;
		
		SCLib.d();
		SCLib.a = new MsgHandler(this);
		SCLib.a(mContext);
		
		new Thread() {
			public void run() {
				Configure_action();
			}
		}.start();
	}
	
	protected void stopRTKSimpleConfig (){
		Message msg2 = Message.obtain();
		msg2.obj = null;
		msg2.what = stopConfig;
		sharedInstance().sendMessage(msg2);
	}
	
	@SuppressLint("HandlerLeak")
	static class MsgHandler extends Handler {
		
		RTKSimpleConfigManager owner;
		
		MsgHandler(RTKSimpleConfigManager rtkSimpelConfigMnager){
			owner = rtkSimpelConfigMnager;
		}

		/**
		 * Only what == stopConfig (0) is acted on; other messages are ignored.
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case stopConfig:
				Log.d("MsgHandler", "Config stop");
				owner.SCLib.h();
				owner.TimesupFlag_cfg = true;
				break;

			default:
				break;
			}
		}
	}
	
}
