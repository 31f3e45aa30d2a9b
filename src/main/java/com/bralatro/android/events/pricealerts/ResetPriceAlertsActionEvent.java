/*
 * Action event carrying the price alerts to reset; the factory stores the given list directly,
 * without copying it.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.PriceAlertModel;

import java.util.List;

public class ResetPriceAlertsActionEvent extends AnEvent
{
    public final List<PriceAlertModel> priceAlerts;

    private ResetPriceAlertsActionEvent(List<PriceAlertModel> priceAlerts) {
        super();
        this.priceAlerts = priceAlerts;
    }

    public static ResetPriceAlertsActionEvent create(List<PriceAlertModel> priceAlerts) {
        return new ResetPriceAlertsActionEvent(priceAlerts);
    }
}
