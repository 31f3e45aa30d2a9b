/*
 * Builds a fixed full-width header strip, 12 high on a black background, holding one horizontal
 * row of three single-line, horizontally centred column titles for actual, forecast and previous
 * values. The row is inset 38 on the left and 8 on the right, and each title's width is capped
 * from the space left between those insets.
 */
package com.bralatro.android.widgets.calendar;

import android.view.Gravity;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class EconomicCalendarEventHeaderWidget
        extends StyleableContainerWidget
{
    private LabelWidget actuelLabel;
    private LabelWidget forecastLabel;
    private LabelWidget previousLabel;

    public EconomicCalendarEventHeaderWidget()
    {
        setHeight(12);
        setWidth(MATCH_PARENT);

        getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.BLACK_COLOR);

        ContainerWidget line = addWidget(new ContainerWidget());
        line.setLayout(Layout.HORIZONTAL_LAYOUT);
        line.setWidth(MATCH_PARENT);
        // The insets set here must be in place before the width cap below reads them back through
        // getLeft and getRight, or the cap would be computed from the default insets.
        line.setLeft(38);
        line.setRight(8);
        // Vertical centring places the single title row in the middle of the 12-high strip.
        line.setGravity(Gravity.CENTER_VERTICAL);

        // Each label's text cap is a third of the line width less its insets, then less 4.
        // Example: activityWidth 320 gives floor((320 - 8 - 38) / 3) - 4 = 87.
        int maxWidth = (int) Math.floor((this.activityWidth - line.getRight() - line.getLeft()) / 3.0) - 4;

        // Horizontal layout places the titles left to right in the order they are added, so this
        // order fixes which column each title heads.
        actuelLabel = line.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarHeaderTitle));
        actuelLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        actuelLabel.setText(StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_ACTUAL);
        actuelLabel.setMaxTextWidth(maxWidth);
        // Each title is held to one line, so text wider than the cap cannot add height to the
        // strip.
        actuelLabel.setLines(1);

        forecastLabel = line.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarHeaderTitle));
        forecastLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        forecastLabel.setText(StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_FORECAST);
        forecastLabel.setMaxTextWidth(maxWidth);
        forecastLabel.setLines(1);

        previousLabel = line.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarHeaderTitle));
        previousLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        previousLabel.setText(StringLiterals.instance.ECONOMIC_CALENDAR_HEADER_PREVIOUS);
        previousLabel.setMaxTextWidth(maxWidth);
        previousLabel.setLines(1);

    }
}
