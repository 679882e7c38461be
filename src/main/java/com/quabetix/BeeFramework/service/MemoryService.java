/*
 * Started service that logs heap use on its handler every two seconds until it is destroyed;
 * binding is not offered, as onBind returns null.
 */
package com.quabetix.BeeFramework.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

/**
 * Memory monitor: while started, logs the app's heap use every two seconds.
 */
public class MemoryService extends Service {

	public static String serviceClassName = MemoryService.class.getName();

	private Handler handler = new Handler();

	private Runnable monitor = new Runnable() {
		@Override
		public void run() {
			Runtime runtime = Runtime.getRuntime();
			// Used heap in KB, e.g. total 8,388,608 minus free 3,145,728 bytes gives 5,120 KB.
			long usedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
			Log.i("MemoryService", "used " + usedKb + " KB of " + runtime.maxMemory() / 1024 + " KB");
			// Reposting itself is what keeps the loop going.
			handler.postDelayed(this, 2000);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Clearing first keeps a repeated start from running two loops.
		handler.removeCallbacks(monitor);
		handler.post(monitor);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(monitor);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
