/*
 * An event carrying a product code and a subscription flag. The two static factories differ only
 * in the flag, which subscribe sets to true and unsubscribe sets to false.
 */
package com.bralatro.android.events.navigate;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.ProductCode;

public class FactsheetNewsSubscriptionEvent extends AnEvent {

    public ProductCode productId;
    /**
     * The flag stays false when the event is built with the public constructor instead of a
     * factory.
     */
    public boolean subscribe;

    public static FactsheetNewsSubscriptionEvent subscribe(ProductCode productId) {
        FactsheetNewsSubscriptionEvent event = new FactsheetNewsSubscriptionEvent();
        event.productId = productId;
        event.subscribe = true;
        return event;
    }

    public static FactsheetNewsSubscriptionEvent unsubscribe(ProductCode productId) {
        FactsheetNewsSubscriptionEvent event = new FactsheetNewsSubscriptionEvent();
        event.productId = productId;
        event.subscribe = false;
        return event;
    }

}
