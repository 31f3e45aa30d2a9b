/*
 * Builds a bubbling event with a bet direction and a product code for entering a speed bet ticket.
 * create sets bubbling, stores both values, then passes the product to the inherited
 * prepareFactsheet, so that call sees the product already stored. The result is returned typed as
 * IEvent.
 */
package com.bralatro.android.events.speedbet;

import android.util.Log;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.orderticket.BaseEnterTicketEvent;
import com.bralatro.android.model.ProductCode;
import com.bralatro.trading.api3.protos.DirectionProto;

/**
 * Factory for the event to enter the speed bet ticket.
 */
public class EnterOpenOrderSpeedBetTicketEvent extends BaseEnterTicketEvent implements IEvent {
    private ProductCode productId;
    public DirectionProto direction;

    static public IEvent create(final DirectionProto direction, final ProductCode productId) {
        Log.d("debug", "EnterOpenOrderSpeedBetTicketEvent create");
        EnterOpenOrderSpeedBetTicketEvent result = new EnterOpenOrderSpeedBetTicketEvent();
        result.setBubbling(true);
        result.direction = direction;
        result.productId = productId;

        result.prepareFactsheet(productId);

        return result;
    }

    public ProductCode getProductId() {
        return productId;
    }

    /**
     * Replaces only the field; prepareFactsheet is not run again for the new product.
     */
    public void setProductId(ProductCode productId) {
        this.productId = productId;
    }
}
