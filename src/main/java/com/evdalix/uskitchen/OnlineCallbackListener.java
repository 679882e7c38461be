/*
 * Callback that receives a Boolean online flag through its single method onUlinkResult.
 */
package com.evdalix.uskitchen;

public interface OnlineCallbackListener {
	public void onUlinkResult(Boolean  online);
}
