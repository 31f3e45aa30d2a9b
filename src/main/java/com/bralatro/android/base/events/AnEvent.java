/*
 * Basic event whose canceled and bubbling flags both start false. cancel only sets canceled and
 * never clears it.
 */
package com.bralatro.android.base.events;

public class AnEvent implements IEvent {

	public void cancel() {
		canceled = true;
	}
	
	@Override
	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public boolean isBubbling() {
		return bubbling;
	}

	public void setBubbling(boolean bubbling) {
		this.bubbling = bubbling;
	}

	private boolean canceled = false;
	private boolean bubbling = false;
}
