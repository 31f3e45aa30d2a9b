/*
 * Drives a stop loss whose input is the stop price itself: a price change request writes the
 * price, and every other subscribed event recomputes amount, points and premium from that price
 * and revalidates.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class APPDesignatedPriceBasedSLVisitor extends APPDesignatedSLVisitor {
    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST);
        addParentListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Amount must precede points, since points are derived from the revaluated amount that
        // updateAmount sets.
        updateAmount();
        updatePoints();
        updatePlacementPremium();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case CHILD_ORDER_PRICE_CHANGE_REQUEST:
                model.updatePrice(event.getDecimalValue());
                break;
            default:
                requestUpdateAndValidate();
                break;
        }
    }
}
