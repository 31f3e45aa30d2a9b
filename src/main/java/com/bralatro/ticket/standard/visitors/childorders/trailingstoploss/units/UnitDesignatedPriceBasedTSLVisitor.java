/*
 * Handles trailing stop-loss child orders where the user enters the price directly. Price change
 * requests are stored on the model, and each price-changed event recalculates the amount, the
 * points and the revaluated amount.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class UnitDesignatedPriceBasedTSLVisitor extends UnitDesignatedTSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // The price is the user's input, so only its dependents are refreshed; the revaluated
        // amount goes last because it is computed from the amount.
        updateAmount();
        updatePoints();
        updateRevaluatedAmount();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case CHILD_ORDER_PRICE_CHANGE_REQUEST:
                model.updatePrice(event.getDecimalValue());
                break;

            case CHILD_ORDER_PRICE_CHANGED:
                requestUpdateAndValidate();
                break;
            default:
                break;
        }
    }

}
