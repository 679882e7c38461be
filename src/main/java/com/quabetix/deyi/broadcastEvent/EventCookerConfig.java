package com.quabetix.deyi.broadcastEvent;

import com.quabetix.ywmcooker.model.CookSettings;

/**
 * 电饭煲倒计时的状态，YmwCookerService 每秒发送一次
 */
public class EventCookerConfig {
	public CookSettings mConfig;
}
