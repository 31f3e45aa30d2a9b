/*
 * Builds a black header bar with a one-line title that takes the remaining width and a fixed-size
 * logo image button on the right. The logo's click port is exposed as click, and the title text is
 * set afterwards through setTitle.
 */
package com.bralatro.android.widgets;

import android.graphics.Rect;
import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class NewsHeaderWidget extends StyleableContainerWidget
{
    private LabelWidget title = null;
    private ImageButtonWidget button = null;

    public ActionPort<ClickEvent> click;

    public NewsHeaderWidget() {

        getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.BLACK_COLOR);
        setLayout(Layout.HORIZONTAL_LAYOUT);
        getStyle().setPadding(CSSStates.normal, new Rect(10, 4, 10, 4));
        setWidth(MATCH_PARENT);

        title = addWidget(new LabelWidget(CSSStyles.instance.factsheetLabelBoldWhite));
        // Weight 1 with width 0 makes the title take the space left after the 102-pixel button.
        title.setWeight(1);
        title.setWidth(0);
        title.setRight(6);
        title.setHeight(MATCH_PARENT);
        title.setLines(1);
        // Activity width minus the 10 + 10 horizontal padding and the title's 6-pixel right
        // margin.
        title.setMaxTextWidth(activityWidth - 10 - 10 - title.getRight());
        title.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);

        button = addWidget(new ImageButtonWidget());
        button.getStyle().setImageResource(CSSStates.normal, R.drawable.logo_reuters);
        button.setWidth(102);
        button.setHeight(30);

        // Bar height follows the button: 30 plus the 4 + 4 vertical padding gives 38.
        setHeight(button.getHeight() + 4 + 4);

        click = button.click;
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
