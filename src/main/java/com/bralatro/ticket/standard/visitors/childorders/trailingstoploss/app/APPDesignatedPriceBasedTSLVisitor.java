/*
 * Keeps a child order driven by its price. It listens for price changes and change requests on top
 * of the base listeners. A request writes the price into the model, and a committed change asks
 * for update and validation. The update then derives the amount, points and revaluated amount from
 * that price.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class APPDesignatedPriceBasedTSLVisitor extends APPDesignatedTSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        this.addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGED);
        this.addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // The price is never recomputed here, because it is the input. updateRevaluatedAmount must
        // follow updateAmount because it copies the amount.
        updateAmount();
        updatePoints();
        updateRevaluatedAmount();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case CHILD_ORDER_PRICE_CHANGED:
                requestUpdateAndValidate();
                break;

            case CHILD_ORDER_PRICE_CHANGE_REQUEST:
                // The request only stores the price, and the recalculation is driven from the
                // changed case.
                model.updatePrice(event.getDecimalValue());
                break;
            default:
        }
    }
}
