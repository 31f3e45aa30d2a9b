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
}
