/*
 * Builds the trigger row of the price alert editor: a title label and a button whose caption names
 * which price the alert watches, buy, mid or sell. The chosen type is held in a field that
 * defaults to mid. setPriceAlertType both stores the type and refreshes the caption; the
 * constructor sets no caption, so the button has none until that call.
 */
package com.bralatro.android.widgets.pricealerts;

import android.view.Gravity;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;

public class PriceAlertEditTypeWidget extends PriceAlertEditRowWidget {
    /**
     * Public and final, so callers can reach the button and its events directly.
     */
    public final LabelButtonWidget typeButton;
    public ActionPort<ClickEvent> click = new ActionPort<ClickEvent>(ClickEvent.class);
    private AlertSubTypeProto priceAlertType = AlertSubTypeProto.PRICE_MID;

    public PriceAlertEditTypeWidget() {
        // Top gravity aligns the content's children to the top of the 40-high content area,
        // whereas the email and expiry rows centre them vertically.
        content.setGravity(Gravity.TOP);

        // add label view
        final LabelWidget title = content.addWidget(new LabelWidget(CSSStyles.instance.priceAlertEditRowLabel));
        title.setText(StringLiterals.instance.PRICE_ALERT_TRIGGER);
        title.setHeight(MATCH_PARENT);
        title.setLeft(5);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // add type button
        typeButton = content.addWidget(new LabelButtonWidget(CSSStyles.instance.priceAlertEditEditField));
        typeButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        typeButton.setWidth(140);
        typeButton.setHeight(30);
        typeButton.setRight(5);
        typeButton.setTop(5);
        typeButton.setBottom(5);
    }

    private ContainerWidget addRow() {
        ContainerWidget parentRow = content.addWidget(new ContainerWidget());
        parentRow.setLayout(Layout.HORIZONTAL_LAYOUT);
        parentRow.setWidth(0);
        parentRow.setWeight(1);
        parentRow.setGravity(Gravity.RIGHT);

        ContainerWidget row = parentRow.addWidget(new ContainerWidget());
        row.setLayout(Layout.VERTICAL_LAYOUT);
        row.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        return row;
    }


    public AlertSubTypeProto getPriceAlertType() {
        return priceAlertType;
    }

    /**
     * Expects a non-null type: the switch in refreshButtons throws a NullPointerException on null.
     */
    public void setPriceAlertType(AlertSubTypeProto priceAlertType) {
        this.priceAlertType = priceAlertType;
        this.refreshButtons();
    }

    private void refreshButtons() {
        // Offer shows the buy caption and bid the sell caption, matching the price the distance
        // row picks for each type. Any other value keeps the previous caption.
        switch (priceAlertType) {
            case PRICE_OFFER:
                typeButton.setText(StringLiterals.instance.PRICE_ALERT_BUY);
                break;

            case PRICE_MID:
                typeButton.setText(StringLiterals.instance.PRICE_ALERT_MID);
                break;

            case PRICE_BID:
                typeButton.setText(StringLiterals.instance.PRICE_ALERT_SELL);
                break;
            default:
                break;
        }
    }
}
