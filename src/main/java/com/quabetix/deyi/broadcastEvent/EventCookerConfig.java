package com.quabetix.deyi.broadcastEvent;

import com.quabetix.ywmcooker.model.CookSettings;

/**
 * EventBus message: the cooker countdown state.
 */
public class EventCookerConfig {
	public CookSettings mConfig;
}
