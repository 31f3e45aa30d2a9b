/*
 * Price visitor for modifying pending orders. It adds ask and bid change requests to the shared
 * knock-outs ladder handling. Each request is copied from the event's decimal value into the model
 * before the base class processes the event.
 */
package com.bralatro.ticket.knockouts.visitors.price;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

/**
 * Allows the user to modify pending Orders
 */
public class KnockOutsModifyOrderPriceVisitor extends KnockOutsBaseOrderPriceVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_ASK_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BID_PRICE_VALUE_CHANGE_REQUEST);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        // This switch runs before super.handleEvent, so the model already holds the requested ask
        // or bid when the base class handles the event.
        switch (event.getValueType()) {
            case PARENT_ASK_PRICE_VALUE_CHANGE_REQUEST:
                model.updateAskPrice(event.getDecimalValue());
                break;
            case PARENT_BID_PRICE_VALUE_CHANGE_REQUEST:
                model.updateBidPrice(event.getDecimalValue());
                break;
        }
        super.handleEvent(event);
    }
}
