package com.quabetix.deyi.broadcastEvent;

import com.quabetix.deyi.protocol.DYNAMIC;

/**
 * EventBus message: a post changed. refreshState 1 comment, 2 like (like_bool), 3 follow (foucs_bool).
 */
public class EventDynamicComment {
	public DYNAMIC mDynamic;
	public int refreshState;
	public int like_bool;
	public int foucs_bool;

	public EventDynamicComment(DYNAMIC mDynamic, int refreshState) {
		this.mDynamic = mDynamic;
		this.refreshState = refreshState;
	}
}
