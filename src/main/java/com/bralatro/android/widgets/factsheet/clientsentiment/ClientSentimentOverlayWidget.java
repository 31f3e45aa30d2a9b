/*
 * Builds a clickable overlay that fills its parent with a tinted background and centers a square
 * box holding one 64-pixel alert image.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import com.bralatro.android.R;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ClientSentimentOverlayWidget extends StyleableContainerWidget {
    /**
     * Side length of the square box, also used to compute the image's left offset, so changing it
     * resizes the box and shifts the image together.
     */
    protected int width = 200;
    protected StyleableContainerWidget mainBox;

    public ClientSentimentOverlayWidget(int top) {
        setStyle(CSSStyles.instance.factsheetClientSentimentTintedBackground);

        setLayout(Layout.BASIC_LAYOUT);
        setWidth(MATCH_PARENT);
        setHeight(MATCH_PARENT);
        setClickable(true);


        mainBox = addWidget(new StyleableContainerWidget(CSSStyles.instance.factsheetClientSentimentOverlayBackground));
        mainBox.setLayout(Layout.VERTICAL_LAYOUT);
        mainBox.setWidth(width);
        mainBox.setTop(top);
        // Height takes the width value, which keeps the box square.
        mainBox.setHeight(width);
        mainBox.setHorizontalCenter(0);
        mainBox.setVerticalCenter(0);

        ImageWidget image = mainBox.addWidget(new ImageWidget());
        image.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.m_factsheet_cs_alert);
        image.setTop(16);
        // With width 200 this gives (200-64)/2 = 68, the offset that centers the 64-pixel image
        // inside the box.
        image.setLeft((width-64)/2);
        image.setWidth(64);
        image.setHeight(64);
        image.setVerticalCenter(0);
        image.setHorizontalCenter(0);
    }
}
