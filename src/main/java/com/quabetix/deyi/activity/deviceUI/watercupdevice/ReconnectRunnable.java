/*
 * Sends a set-clock command to the cup through the device manager, but only while the cup is
 * connected.
 */
package com.quabetix.deyi.activity.deviceUI.watercupdevice;

class ReconnectRunnable implements Runnable {
	final Device_WaterCupActivity activity;

	ReconnectRunnable(Device_WaterCupActivity hostActivity) {
		activity = hostActivity;
	}

	@Override
	public void run() {
		if (activity.cupDevice.isConnected()) {
			activity.cupDevice.sendSetClock(activity.deviceManager);
		}

	}
}
