package com.quabetix.deyi.broadcastEvent;

import com.quabetix.deyi.receiver.PushMessage;

/**
 * EventBus message: a push message (or a local change of the unread counts).
 */
public class EventXpgmsg {
	public PushMessage xgpmessage;

	public EventXpgmsg(PushMessage xgpmessage) {
		this.xgpmessage = xgpmessage;
	}
}
