/*
 * Shows a full-size overlay with an alert image, an error message and a retry button, grouped in a
 * fixed 240 by 200 box. The box has zero horizontal and vertical centre offsets and is shifted by
 * the given top value. Taps on the retry button are passed on unchanged through reloadButtonClick,
 * the port that callers connect to.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ClientSentimentReloadWidget extends ContainerWidget {

    protected int width = 240;
    protected int height = 200;

    public ActionPort<ClickEvent> reloadButtonClick = new ActionPort<ClickEvent>(ClickEvent.class);

    LabelWidget label;

    private LabelButtonWidget reloadButton;

    public ClientSentimentReloadWidget(int top) {
        setLayout(Layout.BASIC_LAYOUT);
        setWidth(MATCH_PARENT);
        setHeight(MATCH_PARENT);
        setClickable(true);

        ContainerWidget box = addWidget(new ContainerWidget());
        box.setLayout(Layout.VERTICAL_LAYOUT);
        box.setWidth(width);
        box.setTop(top);
        box.setHeight(height);
        box.setHorizontalCenter(0);
        box.setVerticalCenter(0);

        ImageWidget image = box.addWidget(new ImageWidget());
        image.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.m_factsheet_cs_alert);
        image.setTop(16);
        // This left offset centres the 64-wide image in the 240-wide box: (240 - 64) / 2 = 88.
        image.setLeft((width - 64) / 2);
        image.setWidth(64);
        image.setHeight(64);
        image.setVerticalCenter(0);
        image.setHorizontalCenter(0);

        label = box.addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentOverlayLabel));
        label.setWidth(MATCH_PARENT);
        label.setGravity(Gravity.CENTER);
        label.setText(StringLiterals.instance.SENTIMENT_MESSAGE_ERROR_MESSAGE);
        label.setLineSpacing(8, 1.0f);
        label.setTop(10);

        reloadButton = box.addWidget(new LabelButtonWidget());
        reloadButton.setText(StringLiterals.instance.CS_RETRY);
        reloadButton.setStyle(CSSStyles.instance.factsheetClientSentimentBlueButton);
        reloadButton.setTop(10);

        // Uses the button's width as known at construction; a width of 100 gives (240 - 100) / 2.0
        // = 70.0, which is then cut to the int 70.
        double reloadButtonLeft = (width - reloadButton.getWidth().intValue()) / 2.0;
        reloadButton.setLeft((int) reloadButtonLeft);
        // Forwarding keeps the button private while callers listen on this widget's own port.
        reloadButton.click.connect(new ISlot<ClickEvent>() {
            @Override
            public void receive(ClickEvent message) {
                reloadButtonClick.send(message);
            }
        });
    }
}
