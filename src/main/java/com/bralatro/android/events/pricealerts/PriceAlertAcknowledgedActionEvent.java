/*
 * Action event reporting that one price alert was acknowledged; create stores the given alert
 * unchanged.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.PriceAlertModel;

public class PriceAlertAcknowledgedActionEvent extends AnEvent
{

    public final PriceAlertModel price;

    private PriceAlertAcknowledgedActionEvent(PriceAlertModel price) {
        super();
        this.price = price;
    }

    public static PriceAlertAcknowledgedActionEvent create(PriceAlertModel price) {
        return new PriceAlertAcknowledgedActionEvent(price);
    }

}
