/*
 * Wraps one notification payload with its device so that running it hands the bytes to that
 * device's packet handler.
 */
package com.quabetix.device.connect.session;

class CharacteristicNotifier implements Runnable {
	CharacteristicNotifier(IcomWeightDevice owner, byte[] value) {
		this.owner = owner;
		this.data = value;
	}

	public void run() {
		this.owner.handlePacket(this.data);
	}

	final byte[] data;
	final IcomWeightDevice owner;
}
