/*
 * A concrete container that starts with a horizontal linear layout, can remove all children at
 * once, and keeps its own gravity value, which applyConstraints sets on the linear layout.
 */
package com.bralatro.android.widget;

import android.widget.LinearLayout;

import com.bralatro.android.widgets.styles.ICSS;

public class ContainerWidget extends AContainerWidget {

	/**
	 * Separate from the parent's private gravity; this class's setGravity stores it here, and only
	 * applyConstraints uses it.
	 */
	private Integer gravity;
	
	public ContainerWidget() {
		super();
		setLayout(Layout.HORIZONTAL_LAYOUT);
	}

	public ContainerWidget(ICSS style) {
		super(style);
		setLayout(Layout.HORIZONTAL_LAYOUT);
	}

	@Override
	protected void viewCreated() {
		// Do nothing...
	}

	@Override
	protected void destroyView() {
		// Do nothing...
	}

	/**
	 * Children are detached and destroyed only when a container and a child view exist; the list
	 * is cleared in every case.
	 */
	public void removeAllWidgets() {
		
		for (IWidget w : widgets) {
			if (container != null && w.getView() != null) {
				container.removeView(w.getView());

				w.getDispatcher().removeEventCallback(getDispatcher());
				w.destroy();
			}
		}
		widgets.clear();	
	}

	public void setGravity(Integer gravity) {
		this.gravity = gravity;
	}
	
	@Override
	protected void applyConstraints() {
		super.applyConstraints();
		
		switch(this.getLayout()) {
		case HORIZONTAL_LAYOUT:
		case VERTICAL_LAYOUT:
			if (this.gravity != null) {
				((LinearLayout)container).setGravity(gravity);
			}
			break;
		default:
			// Do nothing
			break;
		}
	}
	
}
