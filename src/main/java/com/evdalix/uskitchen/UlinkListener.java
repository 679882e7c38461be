package com.evdalix.uskitchen;

/**
 * Receives each status reply of the device poller: a byte[] frame, or null when the device is
 * offline.
 */
interface UlinkListener {
	void onUlinkResult(Object result);
}
