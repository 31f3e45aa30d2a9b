/*
 * Base row for the price alert editor: a background-styled container of the given height (40 by
 * default). It holds a full-width, 40-high, vertically centred content container whose left
 * padding of 40 leaves room before the content. Subclasses add their widgets to content; a
 * separator-styled child is added to it first.
 */
package com.bralatro.android.widgets.pricealerts;

import android.graphics.Rect;

import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class PriceAlertEditRowWidget extends StyleableContainerWidget {
    protected ContainerWidget content;

    public PriceAlertEditRowWidget() {
        this(40);
    }

    public PriceAlertEditRowWidget(int height) {
        super(CSSStyles.instance.priceAlertEditRowBackground);
        setLayout(Layout.BASIC_LAYOUT);
        setHeight(height);

        // add content container to add margins later
        content = addWidget(new ContainerWidget());
        content.setLayout(Layout.BASIC_LAYOUT);
        content.setWidth(MATCH_PARENT);
        content.setHeight(40);
        content.setVerticalCenter(0);
        content.setPadding(new Rect(40, 0, 0, 0));
        content.addWidget(new StyleableContainerWidget(CSSStyles.instance.priceAlertEditRowSeparatorBackground));
    }
}
