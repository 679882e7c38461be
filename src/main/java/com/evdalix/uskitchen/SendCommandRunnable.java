/*
 * Sends one command to the detail screen's device and shows a failure message when sendCmd returns
 * false. enabled is true only while the call runs.
 */
package com.evdalix.uskitchen;

final class SendCommandRunnable implements Runnable {
	final DetailActivity DetailActivity;

	private final byte[] command;

	SendCommandRunnable(DetailActivity DetailActivity, byte[] cmd) {
		this.DetailActivity = DetailActivity;
		this.command = cmd;
	}

	@Override
	public final void run() {
		DetailActivity.enabled = true;
		if (!DetailActivity.device.sendCmd(command)) {
			DetailActivity.sendTextMessage("数据发送失败！");
		}
		DetailActivity.enabled = false;
	}

}
