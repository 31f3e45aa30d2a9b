/*
 * Unit designated take profit driven by price. A price change request stores the value, and the
 * other events it listens to recompute points, amount and revaluated amount from it.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

/**
 * Handles Unit Designated Take Profit
 */
public class UnitDesignatedPriceBasedTPVisitor extends UnitDesignatedTPVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // Revaluated amount must follow updateAmount, as it converts the amount just written.
        updatePoints();
        updateAmount();
        updateRevaluatedAmount();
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
