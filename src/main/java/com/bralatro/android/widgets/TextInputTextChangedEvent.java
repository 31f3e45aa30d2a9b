package com.bralatro.android.widgets;

import com.bralatro.android.base.events.AnEvent;

/**
 * Event carrying a string value in a public field, built through the static create factory that
 * fills that field.
 */
public class TextInputTextChangedEvent extends AnEvent {
	
	public String textValue;

	public static TextInputTextChangedEvent create(String textValue) {
		TextInputTextChangedEvent evt = new TextInputTextChangedEvent();
		evt.textValue = textValue;
		return evt;
	}
	
}
