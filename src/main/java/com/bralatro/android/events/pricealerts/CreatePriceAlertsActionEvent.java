/*
 * Action event that starts the price-alert creation flow, carrying either a list of products or a
 * list of existing alerts plus the screen it came from. Each of the two factories leaves the other
 * list null, so a handler can tell the input kind by which list is set.
 */
package com.bralatro.android.events.pricealerts;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;

import java.util.List;

public class CreatePriceAlertsActionEvent extends AnEvent
{

    /**
     * Screen that raised the action, stored unchanged as sourceWindow.
     */
    public enum SourceAction
    {
        PRODUCT_SEARCH, FACTSHEET, PRICE_ALERTS,
    }

    public final List<ProductModel> products;
    public final List<PriceAlertModel> priceAlerts;
    public final SourceAction sourceWindow;

    private CreatePriceAlertsActionEvent(
            List<ProductModel> products,
            List<PriceAlertModel> priceAlerts,
            SourceAction sourceWindow) {
        super();
        this.products = products;
        this.priceAlerts = priceAlerts;
        this.sourceWindow = sourceWindow;
    }

    public static CreatePriceAlertsActionEvent createForPoducts(List<ProductModel> products, SourceAction sourceWindow) {
        return new CreatePriceAlertsActionEvent(products, null, sourceWindow);
    }

    public static CreatePriceAlertsActionEvent createForPriceAlerts(List<PriceAlertModel> priceAlerts, SourceAction sourceWindow) {
        return new CreatePriceAlertsActionEvent(null, priceAlerts, sourceWindow);
    }

}
