/*
 * Contract for widgets whose text can be set from an MLString or a plain String and read back as a
 * String.
 */
package com.bralatro.android.widgets;

import com.bralatro.android.base.MLString;

public interface IWidgetTextContainer {

	public String 	getText		();
	
	public boolean 	getIsEmpty	();
	
	public void 	setText		(MLString text);
	public void 	setText		(String text);
}
