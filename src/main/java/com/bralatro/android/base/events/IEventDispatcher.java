package com.bralatro.android.base.events;

public interface IEventDispatcher {
	
	/**
	 * Call the registered IEvent listeners in the same thread from where the event
	 * was sent.
	 * 
	 * @param event
	 */
	void dispatch(IEvent event);
	
	/**
	 * Call the registered IEvent listeners in UI thread.
	 * 
	 * @param event
	 */
	void dispatchUI(IEvent event);
	
	/**
	 * Call the registered IEvent listeners in UI thread, queued at the front.
	 * 
	 * @param event
	 */
	void dispatchUIAtFrontOfQueue(IEvent event);
	
	/**
	 * Listeners are plain Objects, so the implementation decides what makes an object a valid
	 * listener.
	 */
	void addEventListener(Object listener);
	
	void removeEventListener(Object listener);
}
