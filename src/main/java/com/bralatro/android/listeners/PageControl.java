/*
 * Callback asking the implementer to navigate to a given page number.
 */
package com.bralatro.android.listeners;

public interface PageControl {
	public void goToPage(int pageNum);
}
