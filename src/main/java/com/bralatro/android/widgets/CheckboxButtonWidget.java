/*
 * Toggle button whose view, once the parent has built it, has its background image aligned to the
 * left with 4 as the second argument.
 */
package com.bralatro.android.widgets;

import com.bralatro.android.widgets.styles.ICSS;

public class CheckboxButtonWidget extends ToggleButtonWidget {

	public CheckboxButtonWidget() {
		super();
	}

	public CheckboxButtonWidget(ICSS checkedStyle) {
		super(checkedStyle);
	}

	@Override
	protected void createView() {
		super.createView();
		
		view.setBackgroundAlign(BorderLabelImageView.ImageAlign.Left, 4);

	}

}
