/*
 * A centred message box, hidden at first, that shows a phone image on the left and an info label
 * on the right. Its size comes from activityWidth, and the label text depends on sysAutoRotate.
 */
package com.bralatro.android.widgets.factsheet.chart;

import android.content.Context;
import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.factsheet.RoundedRectDrawable;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class FactsheetChartMessageWidget extends ContainerWidget {
    public FactsheetChartMessageWidget(int sysAutoRotate) {
        setVisible(false);
        setLayout(Layout.BASIC_LAYOUT);

        // calculate size and position to fit on page:
        int contentWidth = activityWidth;
        // Example: with activityWidth 1080 the box is 360 high and 270 + 360 + 60 = 690 wide.
        setHeight(contentWidth/3);
        setWidth(contentWidth/4 + contentWidth/3 + 60);
        setHorizontalCenter(0);
        setVerticalCenter(0);

        ImageWidget rotateImg = addWidget(new ImageWidget());
        rotateImg.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.chart_phone_icon);
        rotateImg.setLeft(20);
        rotateImg.setWidth(contentWidth/4);
        // Keeps the image's 720:381 proportions. A width of 270 gives 270 / 720 * 381 = 142.875,
        // which is truncated to 142.
        rotateImg.setHeight((int)(rotateImg.getWidth().intValue() / 720.0 * 381.0));
        rotateImg.setVerticalCenter(0);

        LabelWidget label = addWidget(new LabelWidget(CSSStyles.instance.factsheetChartMessageLabel));
        label.setVerticalCenter(0);
        label.setGravity(Gravity.CENTER);
        label.setRight(20);
        label.setWidth((contentWidth/3));
        // A sysAutoRotate of 0 selects the double-tap hint; any other value selects the general
        // chart info text.
        label.setText(sysAutoRotate == 0
                ? StringLiterals.instance.FACTSHEET_CHART_DOUBLE_TAP_INFO
                : StringLiterals.instance.FACTSHEET_CHART_INFO);
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);

        // add a rounded background
        getView().setBackgroundDrawable(new RoundedRectDrawable(5));
    }
}
