/*
 * Event holding one product code, set by create. create returns the event typed as IEvent, so
 * callers must cast it to read the field.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductCode;

public class OpenTransactionsEvent extends AnEvent {

    public ProductCode productCode;

    public static IEvent create(ProductCode productCode) {
        OpenTransactionsEvent event = new OpenTransactionsEvent();
        event.productCode = productCode;
        return event;
    }
}
