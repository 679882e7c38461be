package com.quabetix.deyi.broadcastEvent;

import com.quabetix.deyi.protocol.GOODS;

/**
 * EventBus message: the refund state of an order's goods changed.
 */
public class EventRefundAudit {
	public GOODS goods;
}
