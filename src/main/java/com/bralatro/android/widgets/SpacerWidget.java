/*
 * Widget that only takes up space: an empty plain View sized from the width and height passed to
 * the constructor.
 */
package com.bralatro.android.widgets;

import android.view.View;

import com.bralatro.android.widget.AWidget;

public class SpacerWidget extends AWidget<View> {
	
	public SpacerWidget(int width, int height) {
		super();
		setWidth(width);
		setHeight(height);		
	}

	@Override
	protected void createView() {
		view = new View(context);
	}

	@Override
	protected void destroyView() {
		view = null;
	}

}
