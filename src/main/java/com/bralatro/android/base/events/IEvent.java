package com.bralatro.android.base.events;

/**
 * Any Event requires a way to know if it is consumed and stop propagation.
 *
 */
public interface IEvent  {
	/**
	 * Whether propagation of the event is stopped
	 */
	public boolean isCanceled();

	/**
	 * Whether the dispatcher also hands the event up to its callback; events that never bubble
	 * keep this default
	 */
	default boolean isBubbling() {
		return false;
	}
}
