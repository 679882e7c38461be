package com.evdalix.uskitchen;

final class SendResultRunnable implements Runnable {
	final DeviceWaitThread DeviceWaitThread;

	SendResultRunnable(DeviceWaitThread DeviceWaitThread2) {
		this.DeviceWaitThread = DeviceWaitThread2;
	}

	/**
	 * Runs on the UI thread. It always closes the wait dialog before showing success or failure.
	 */
	@Override
	public final void run() {
		DetailActivity.dismissWaitDialog(DeviceWaitThread.activity.activity);
		if (DeviceWaitThread.connected) {
			DeviceWaitThread.activity.activity.showResult(
					DeviceWaitThread.activity.activity, "发送成功");
		} else {
			DialogUtil.showMessage(DeviceWaitThread.activity.activity,
					"提示信息", "发送失败");
		}
	}
}
