/*
 * Pagination bar. The constructor places a previous button 10 in from the left, a next button 10
 * in from the right, and a headlines button. setItemIndex and setMaxItems keep the buttons'
 * enabled state in step with the current position, refreshing only when a value actually changes.
 * refreshPageLabel is an empty hook that subclasses can fill in.
 */
package com.bralatro.android.widgets;

import com.bralatro.android.base.MLString;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

/**
 * Pagination bar with previous, next and headlines buttons.
 */
public class NavWidget extends StyleableContainerWidget {
	public NavWidget() {
		super(CSSStyles.instance.libraryNavigation);

		setLayout(Layout.BASIC_LAYOUT);
		leftButton = addWidget(new LabelButtonWidget(CSSStyles.instance.previousButton));
		leftButton.setLeft(10);
		leftButton.setText(StringLiterals.instance.PAGINATION_PREVIOUS);
		rightButton = addWidget(new LabelButtonWidget(CSSStyles.instance.nextButton));
		rightButton.setRight(10);
		rightButton.setText(StringLiterals.instance.PAGINATION_NEXT);
		headlinesButton = addWidget(new LabelButtonWidget(CSSStyles.instance.pageLabel));
		headlinesButton.setText(StringLiterals.instance.PAGINATION_HEADLINES);
		refreshPageLabel();
		refreshButtons();
	}

	@Override
	protected void viewCreated() {
	}

	@Override
	protected void destroyView() {
	}

	@Override
	public void destroy() {
		// The button references are cleared after the base teardown. Because refreshButtons checks
		// for null, later setter calls leave the buttons alone.
		super.destroy();

		headlinesButton = null;
		leftButton = null;
		rightButton = null;
	}

	public void setMaxItems(int value) {
		if(value != maxItems) {
			maxItems = value;
			refreshPageLabel();
			refreshButtons();
		}
	}

	public void setItemIndex(int value) {
		if(value != itemIndex) {
			itemIndex = value;
			refreshPageLabel();
			refreshButtons();
		}
	}

	protected void refreshPageLabel() {
	}

	/**
	 * Positions behave as 1-based. With maxItems 5, index 1 disables previous and index 5 disables
	 * next. The initial values of 0 and 0 disable both buttons.
	 */
	protected void refreshButtons() {
		if(leftButton != null) {
			leftButton.setEnabled(itemIndex > 1);
		}
		if(rightButton != null) {
			rightButton.setEnabled(itemIndex < maxItems);
		}
	}

	protected MLString labelFormat;
	protected int itemIndex = 0;
	protected int maxItems = 0;
	public LabelButtonWidget leftButton;
	public LabelButtonWidget rightButton;
	public LabelButtonWidget headlinesButton;
}
