/*
 * Event that carries one ProductModel whose client sentiment was updated; create is a static
 * shorthand for the public constructor.
 */
package com.bralatro.android.events.product;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductModel;

public class ClientSentimentUpdatedEvent extends AnEvent implements IEvent {

    public ProductModel product;

    public ClientSentimentUpdatedEvent(ProductModel _product) {
        product = _product;
    }

    public static ClientSentimentUpdatedEvent create(ProductModel _product) {
        return new ClientSentimentUpdatedEvent(_product);
    }
}
