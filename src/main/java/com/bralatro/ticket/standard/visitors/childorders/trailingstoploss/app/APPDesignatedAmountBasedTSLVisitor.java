/*
 * Keeps a child order driven by its revaluated amount. It adds listeners for revaluated-amount
 * changes and change requests to the base listeners. When the value is recomputed, the amount is
 * taken from the revaluated amount, the price is derived from that amount, and the points are
 * derived from that price.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class APPDesignatedAmountBasedTSLVisitor extends APPDesignatedTSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        this.addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGED);
        this.addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // The order matters because each step reads the model value written by the step before it.
        // updatePriceBasedOnAmount reads the amount, and updatePoints reads the price.
        updateAmountFromRevaluatedAmount();
        updatePriceBasedOnAmount();
        updatePoints();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGED:
                // A committed revaluated-amount change triggers the same update-and-validate
                // request that the base class uses for its own events.
                requestUpdateAndValidate();
                break;

            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST:
                // A change request only writes the incoming decimal into the model. Recalculation
                // is left to the changed case above.
                model.updateRevaluatedAmount(event.getDecimalValue());
                break;
            default:
        }
    }
}
