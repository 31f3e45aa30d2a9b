/*
 * Builds an image button with an icon widget added after it in a basic layout, and exposes the
 * button's click port as its own.
 */
package com.bralatro.android.widgets;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.ICSS;

public class IconButtonWidget extends StyleableContainerWidget{

	public ActionPort<ClickEvent> click;
	public ImageButtonWidget button;
	public ImageWidget iconImage;

	public IconButtonWidget(ICSS buttonStyle, ICSS iconStyle) {
		this.setLayout(Layout.BASIC_LAYOUT);

		button = addWidget(new ImageButtonWidget(buttonStyle));

		iconImage = addWidget(new ImageWidget(iconStyle));
		// The icon is clamped to the button's size only when both values are set. For example, an
		// icon width of 64 against a button width of 48 becomes 48.
		if (iconImage.getWidth() != null && button.getWidth() != null && iconImage.getWidth() > button.getWidth()) {
			iconImage.setWidth(button.getWidth());
		}
		if (iconImage.getHeight() != null && button.getHeight() != null && iconImage.getHeight() > button.getHeight()) {
			iconImage.setHeight(button.getHeight());
		}

		// This is the same ActionPort instance as the button's, so listeners added here receive
		// the button's clicks.
		click = button.click;
	}
}
