/*
 * Immutable event carrying a row count, set once in the constructor and read through getRowCount
 * by whoever pages the speed bet data.
 */
package com.bralatro.android.events.speedbet;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class ExecuteSpeedBetPagingEvent extends AnEvent implements IEvent {
	private final int rowCount;
	
	public ExecuteSpeedBetPagingEvent(final int rowCount) {
		this.rowCount = rowCount;
	}
	
	public int getRowCount() {
		return rowCount;
	}
}
