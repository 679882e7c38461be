package com.quabetix.deyi.broadcastEvent;

/**
 * EventBus message: the "me" tab was shown and should refresh its data.
 */
public class EventNoDataNotify {
}
