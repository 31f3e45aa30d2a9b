/*
 * Action event naming one price alert to display; create stores the given alert as is in the
 * public final field.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.PriceAlertModel;

public class DisplayPriceAlertActionEvent extends AnEvent
{

    public final PriceAlertModel priceAlert;

    private DisplayPriceAlertActionEvent(PriceAlertModel priceAlert) {
        super();
        this.priceAlert = priceAlert;
    }

    public static DisplayPriceAlertActionEvent create(PriceAlertModel priceAlert) {
        return new DisplayPriceAlertActionEvent(priceAlert);
    }

}
