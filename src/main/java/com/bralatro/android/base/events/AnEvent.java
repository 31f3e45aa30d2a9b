package com.bralatro.android.base.events;

public class AnEvent implements IEvent {

	/**
	 * Cancellation is one-way; there is no way to undo it.
	 */
	public void cancel() {
		canceled = true;
	}
	
	@Override
	public boolean isCanceled() {
		return canceled;
	}

	private boolean canceled = false;

	/**
	 * Whether the event goes on to the dispatcher's callback after its listeners.
	 */
	public boolean isBubbling() {
		return bubbling;
	}

	public void setBubbling(boolean bubbling) {
		this.bubbling = bubbling;
	}

	private boolean bubbling = false;
}
