package com.bralatro.android.widget;

import android.view.ViewGroup;

/**
 * Callback interface for being notified to some scroll activity.
 */
public interface OnScrollListener {

	/**
	 * In terms of the x and y axis.
	 * 
	 * @param view
	 *            the view
	 * @param currentHorizontalScroll
	 *            the current horizontal scroll
	 * @param currentVerticalScroll
	 *            the current vertical scroll
	 * @param oldHorizontalScroll
	 *            the old horizontal scroll
	 * @param oldVerticalScroll
	 *            the old vertical scroll
	 */
	public void onScrollChanged(final ViewGroup view, final int currentHorizontalScroll, final int currentVerticalScroll, final int oldHorizontalScroll, final int oldVerticalScroll);
}
