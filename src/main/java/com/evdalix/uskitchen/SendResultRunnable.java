/*
 * Posted to the UI thread by DeviceWaitThread. It closes the progress dialog, then shows a success
 * text if the device reported the recipe id, or a failure dialog otherwise.
 */
package com.evdalix.uskitchen;

final class SendResultRunnable implements Runnable {
	final DeviceWaitThread DeviceWaitThread;

	SendResultRunnable(DeviceWaitThread DeviceWaitThread2) {
		this.DeviceWaitThread = DeviceWaitThread2;
	}

	@Override
	public final void run() {
		DeviceWaitThread.activity.activity.dismissProgress();
		if (DeviceWaitThread.connected) {
			DeviceWaitThread.activity.activity.sendTextMessage("发送成功");
		} else {
			DialogHelper.showMessage(DeviceWaitThread.activity.activity,
					"提示信息", "发送失败");
		}
	}
}
