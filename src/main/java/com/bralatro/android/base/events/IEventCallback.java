package com.bralatro.android.base.events;

/**
 * Implementations observe an event between one listener and the next.
 */
public interface IEventCallback {
	/**
	 * Called when an event passed the first listener and bubbles up to the next
	 * one
	 */
	void onEventBubble(IEvent event);
}
