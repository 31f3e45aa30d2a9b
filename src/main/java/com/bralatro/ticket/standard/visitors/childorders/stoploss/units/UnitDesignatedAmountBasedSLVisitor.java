/*
 * Stop-loss visitor in which the user edits the revaluated amount. A change request stores the new
 * revaluated amount on the model, and every other event asks for a recalculation that derives the
 * amount, price, points and placement premium from it.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class UnitDesignatedAmountBasedSLVisitor extends UnitDesignatedSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        this.addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGED);
        this.addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // The amount must be derived first, because the price is computed from it and the points
        // are computed from that price.
        updateAmountFromRevaluatedAmount();
        updatePriceBasedOnAmount();

        updatePoints();
        updatePlacementPremium();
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
