/*
 * Stop-loss visitor in which the user edits the stop price. A price change request stores that
 * price, and other events ask for a recalculation of amount, points, revaluated amount and premium
 * from it.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class UnitDesignatedPriceBasedSLVisitor extends UnitDesignatedSLVisitor{

    @Override
    public void addListeners() {
        super.addListeners();
        this.addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGE_REQUEST);
        this.addListener(ModelValueType.CHILD_ORDER_PRICE_CHANGED);
    }

    @Override
    public void update() {
        updateAmount();
        updatePoints();
        // This step must follow updateAmount, because it reads the amount just written.
        updateRevaluatedAmount();
        updatePlacementPremium();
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
