package com.quabetix.BeeFramework.activity;

/** Reads the crash log files off the main thread. */
class CrashLogLoader extends Thread {

	private CrashLogActivity activity;

	public CrashLogLoader(CrashLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadLogs();
	}
}
