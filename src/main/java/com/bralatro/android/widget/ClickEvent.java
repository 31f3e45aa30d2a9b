package com.bralatro.android.widget;

import com.bralatro.android.base.events.AnEvent;

/**
 * Data structure for the click event.<br/>
 * 
 */
public class ClickEvent extends AnEvent {
	/**
	 * Creates the event
	 */
	public ClickEvent() {
		super();
	}

	/**
	 * Creates an event based on the specified parameters
	 * 
	 * @param sender
	 *            The sender of the event
	 */
	public ClickEvent(AWidget<?> sender) {
		this();
		// Public field; with the no-arg constructor it stays null until assigned.
		this.sender = sender;
	}

	/**
	 * Gets or sets the sender of the event
	 */
	public AWidget<?> sender;
}
