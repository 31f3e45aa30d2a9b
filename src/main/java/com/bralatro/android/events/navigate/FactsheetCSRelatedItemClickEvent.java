/*
 * An event carrying one product code. The static create method fills the public field and returns
 * the event typed as IEvent, so callers get the interface rather than this class.
 */
package com.bralatro.android.events.navigate;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductCode;

public class FactsheetCSRelatedItemClickEvent extends AnEvent implements IEvent {

    public ProductCode productId;

    public static IEvent create(ProductCode productId) {
        FactsheetCSRelatedItemClickEvent event = new FactsheetCSRelatedItemClickEvent();
        event.productId = productId;
        return event;
    }
}
