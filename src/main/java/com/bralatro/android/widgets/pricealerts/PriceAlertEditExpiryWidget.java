/*
 * Builds the expiry row of the price alert editor: a title label and a button that shows the
 * alert's expiry date. setExpiry is the only place that sets the button's text, so the constructor
 * leaves it without text until that call. The date itself is kept in a field and returned as-is by
 * getExpiry.
 */
package com.bralatro.android.widgets.pricealerts;

import android.view.Gravity;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Date;

public class PriceAlertEditExpiryWidget extends PriceAlertEditRowWidget {
    /**
     * The constructor swaps this for the date button's click port, so connect listeners only after
     * construction.
     */
    public ActionPort<ClickEvent> click = new ActionPort<ClickEvent>(ClickEvent.class);

    private LabelButtonWidget dateButton;
    private java.util.Date expiry;

    public PriceAlertEditExpiryWidget() {
        content.setGravity(Gravity.CENTER_VERTICAL);

        // add label view
        final LabelWidget title = content.addWidget(new LabelWidget(CSSStyles.instance.priceAlertEditRowLabel));
        title.setText(StringLiterals.instance.PRICE_ALERT_EXPIRES);
        title.setHeight(MATCH_PARENT);
        title.setLeft(5);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // add date button
        dateButton = content.addWidget(new LabelButtonWidget(CSSStyles.instance.priceAlertEditEditField));
        dateButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        dateButton.setWidth(140);
        dateButton.setHeight(30);
        dateButton.setRight(5);
        dateButton.setTop(5);
        dateButton.setBottom(5);

        this.click = dateButton.click;
    }

    public Date getExpiry() {
        return expiry;
    }

    public void setExpiry(Date date) {
        this.expiry = date;
        // A null date means the alert has no expiry and shows the open-ended text. Any other date
        // is formatted with a long year and dot dividers.
        if (date == null) {
            dateButton.setText(StringLiterals.instance.OPEN_ENDED);
        } else {
            dateButton.setText(DateTimeUtils.getDateLongYearStringDotDivider(date));
        }
    }
}
