/*
 * Callback taking a view and a motion event and returning a boolean, shaped like ViewGroup's
 * touch-intercept hook.
 */
package com.bralatro.android.widget;

import android.view.MotionEvent;
import android.view.View;

public interface OnInterceptListener {

	/**
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	public boolean onInterceptTouchEvent(final View view, final MotionEvent ev);
}
