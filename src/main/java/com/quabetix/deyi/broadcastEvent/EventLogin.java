package com.quabetix.deyi.broadcastEvent;

/**
 * EventBus message: the user logged in (isLogin true) or out (false).
 */
public class EventLogin {
	public boolean isLogin;
}
