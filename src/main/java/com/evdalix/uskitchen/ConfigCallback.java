/*
 * Callback for reporting a code-scan outcome and a progress counter.
 */
package com.evdalix.uskitchen;

public abstract interface ConfigCallback
{
	public abstract void onScanQRCode(Boolean isScaned);

	public abstract void onProgress(int counter);
}
