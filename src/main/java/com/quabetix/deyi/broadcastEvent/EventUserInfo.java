package com.quabetix.deyi.broadcastEvent;

import com.quabetix.deyi.protocol.USER;

/**
 * EventBus message: the user's profile changed.
 */
public class EventUserInfo {
	public USER user;

	public EventUserInfo(USER user) {
		this.user = user;
	}
}
