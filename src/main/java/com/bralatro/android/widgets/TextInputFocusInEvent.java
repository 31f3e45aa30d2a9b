package com.bralatro.android.widgets;

import com.bralatro.android.base.events.AnEvent;

/**
 * Event carrying a reference to a TextInputWidget in a public field, built through the static
 * create factory.
 */
public class TextInputFocusInEvent extends AnEvent {
	
	public TextInputWidget input;

	public static TextInputFocusInEvent create(TextInputWidget input) {
		TextInputFocusInEvent evt = new TextInputFocusInEvent();
		evt.input = input;
		return evt;
	}
	
}
