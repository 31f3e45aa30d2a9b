/*
 * Handles trailing stop-loss child orders where the user enters the revaluated amount. It listens
 * for requests to change that amount and for the events that report it has changed. From it, the
 * visitor derives the amount, the price and the points.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class UnitDesignatedAmountBasedTSLVisitor extends UnitDesignatedTSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // Order matters: the amount comes from the revaluated amount, the price from that amount,
        // and the points from that price.
        updateAmountFromRevaluatedAmount();
        updatePriceBasedOnAmount();
        updatePoints();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST:
                model.updateRevaluatedAmount(event.getDecimalValue());
                break;
            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGED:
                requestUpdateAndValidate();
                break;
            default:
                break;
        }
    }

}
