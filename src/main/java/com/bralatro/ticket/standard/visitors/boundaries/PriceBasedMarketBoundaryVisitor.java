/*
 * Keeps a market order's boundary in sync with the parent boundary price. A change request only
 * stores the new price in the model; the changed notification then calls requestUpdateAndValidate,
 * which runs update and so the inherited updatePoints before validation.
 */
package com.bralatro.ticket.standard.visitors.boundaries;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class PriceBasedMarketBoundaryVisitor extends MarketBoundaryVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        updatePoints();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST: {
                model.updateBoundaryPrice(event.getDecimalValue());
                break;
            }
            case PARENT_BOUNDARY_PRICE_VALUE_CHANGED: {
                requestUpdateAndValidate();
                break;
            }
        }
    }

}
