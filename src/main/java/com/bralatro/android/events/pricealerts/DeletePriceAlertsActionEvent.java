/*
 * Action event carrying the price alerts to delete; the factory stores the given list directly,
 * without copying or checking it.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.PriceAlertModel;

import java.util.List;

public class DeletePriceAlertsActionEvent extends AnEvent
{

    public final List<PriceAlertModel> priceAlerts;

    private DeletePriceAlertsActionEvent(List<PriceAlertModel> priceAlerts) {
        super();
        this.priceAlerts = priceAlerts;
    }

    public static DeletePriceAlertsActionEvent create(List<PriceAlertModel> priceAlerts) {
        return new DeletePriceAlertsActionEvent(priceAlerts);
    }

}
