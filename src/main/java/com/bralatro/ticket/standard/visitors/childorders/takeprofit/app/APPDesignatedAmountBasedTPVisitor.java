/*
 * Take profit driven by a revaluated amount. Change requests write the value into the model, and
 * the other events it listens to recompute price and points from it.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

/**
 * Handles APP Designated Take Profit
 */
public class APPDesignatedAmountBasedTPVisitor extends APPDesignatedTPVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // Price is derived from the amount before points, which are computed from the revaluated
        // amount. The parent's handleEvent copies each revaluated-amount-changed value into amount
        // first.
        updatePriceBasedOnAmount();
        updatePoints();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST:
                model.updateRevaluatedAmount(event.getDecimalValue());
                break;
            default:
                requestUpdateAndValidate();
                break;
        }
    }
}
