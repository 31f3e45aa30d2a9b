package com.bralatro.android.widget;

/**
 * Defines supported layout modes for a {@link IParentWidget}:
 * 
 * BASIC_LAYOUT = Default behaviour, where the container does not alter the layout of its children.
 * VERTICAL_LAYOUT = Children widgets are positioned vertically beside one another.
 * HORIZONTAL_LAYOUT = Children widgets are positioned horizontally beside one another.
 */
public enum Layout {
	/**
	 * The default mode. The other two place children one after another along one axis.
	 */
	BASIC_LAYOUT,
	VERTICAL_LAYOUT,
	HORIZONTAL_LAYOUT
};
