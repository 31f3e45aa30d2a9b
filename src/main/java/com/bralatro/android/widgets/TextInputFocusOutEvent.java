package com.bralatro.android.widgets;

import com.bralatro.android.base.events.AnEvent;

/**
 * Event carrying a string value in a public field, built through the static create factory that
 * fills that field.
 */
public class TextInputFocusOutEvent extends AnEvent {
	
	public String textValue;

	public static TextInputFocusOutEvent create(String textValue) {
		TextInputFocusOutEvent evt = new TextInputFocusOutEvent();
		evt.textValue = textValue;
		return evt;
	}
	
}
