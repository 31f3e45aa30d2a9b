/*
 * Unit designated take profit driven by revaluated amount. Change requests store the value, and
 * the other events it listens to convert it to amount, then derive price and points.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

/**
 * Handles Unit Designated Take Profit
 */
public class UnitDesignatedAmountBasedTPVisitor extends UnitDesignatedTPVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // Order matters: amount comes from the revaluated amount via the ask rate, price from that
        // amount, and points from the new price.
        updateAmountFromRevaluatedAmount();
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
