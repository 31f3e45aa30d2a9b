/*
 * Event carrying a string value in a public field, built through the static create factory that
 * fills that field.
 */
package com.bralatro.android.widgets;

import com.bralatro.android.base.events.AnEvent;

public class TextInputEditorActionEvent extends AnEvent {
	
	public String textValue;

	public static TextInputEditorActionEvent create(String textValue) {
		TextInputEditorActionEvent evt = new TextInputEditorActionEvent();
		evt.textValue = textValue;
		return evt;
	}
	
}
