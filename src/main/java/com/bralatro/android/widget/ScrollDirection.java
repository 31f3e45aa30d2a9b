package com.bralatro.android.widget;

/**
 * Defines how the widget supports (if at all ) a scrolling ability
 */
public enum ScrollDirection {
	/**
	 * DataContainerWidget skips its scroll reset only when the value is NONE.
	 */
	NONE,
	HORIZONTAL,
	VERTICAL
};
