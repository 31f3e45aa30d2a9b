/*
 * Event carrying a message to display. The factories set length to 1 for important messages and 0
 * for quick info.
 */
package com.bralatro.android.base.log;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class ShowLogMessageEvent extends AnEvent implements IEvent {

	public static IEvent createImportant(String s) {
		ShowLogMessageEvent evt = new ShowLogMessageEvent();
		evt.message = s;
		evt.length = 1;
		return evt;
	}
	
	public static IEvent createQuickInfo(MLString s) {
		// Uses MLString.toString, so the debug fallback to the id applies here.
		return ShowLogMessageEvent.createQuickInfo(s.toString());
	}

	public static IEvent createQuickInfo(String s) {
		ShowLogMessageEvent evt = new ShowLogMessageEvent();
		evt.message = s;
		evt.length = 0;
		return evt;
	}

	public int length;
	public String message;
}
