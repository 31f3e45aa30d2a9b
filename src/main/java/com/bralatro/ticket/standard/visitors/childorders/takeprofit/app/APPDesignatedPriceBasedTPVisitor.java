/*
 * Take profit driven by price. A price change request stores the value, and the other events it
 * listens to recompute amount and then points from the model's price.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

/**
 * Handles APP Designated Take Profit
 */
public class APPDesignatedPriceBasedTPVisitor extends APPDesignatedTPVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // updateAmount sets the revaluated amount that updatePoints needs, so it must run first.
        updateAmount();
        updatePoints();
    }

    @Override
    public void handleEvent(OrderEvent event) {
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
