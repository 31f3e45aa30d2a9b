package com.bralatro.android.widgets;

import android.graphics.Rect;
import android.view.Gravity;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Date;

public class NewsFooterWidget extends StyleableContainerWidget
{
    private LabelButtonWidget button = null;

    public ActionPort<ClickEvent> click;

    public NewsFooterWidget() {

        getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.BLACK_COLOR);
        setLayout(Layout.HORIZONTAL_LAYOUT);
        getStyle().setPadding(CSSStates.normal, new Rect(10, 4, 10, 4));
        setWidth(MATCH_PARENT);
        // Fixed bar height; the label fills it and is centred vertically on the left.
        setHeight(24);

        button = addWidget(new LabelButtonWidget());
        button.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        button.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        button.getStyle().setTextSize(CSSStates.normal, 12);
        button.setPadding(new Rect(0, 0, 0, 0));
        button.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
        button.setHeight(MATCH_PARENT);
        button.setText(StringLiterals.instance.NEWS_COPYRIGHT_TEXT.format(DateTimeUtils.getDateyyyyString(new Date())));
        // Width available inside the bar: activity width minus the 10-pixel left and right
        // padding, limited to one line.
        button.setMaxTextWidth(activityWidth - 10 - 10);
        button.setLines(1);

        // Alias of the button's own port, so connections made through click go straight to the
        // button.
        click = button.click;
    }
}
