package com.quabetix.deyi.broadcastEvent;

/**
 * EventBus message: goods were removed from the cart; delete_num is their quantity.
 */
public class EventUpdateCartNum {
	public int delete_num;
}
