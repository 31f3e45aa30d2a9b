/*
 * Drives a stop loss whose input is a money amount: update turns the amount into a price, then
 * derives points from the revaluated amount, then the guaranteed-stop premium.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class APPDesignatedAmountBasedSLVisitor extends APPDesignatedSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_AMOUNT_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST);
        addParentListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        updatePriceBasedOnAmount();
        updatePoints();
        updatePlacementPremium();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        // A revaluated-amount request is written to the model, and a changed revaluated amount is
        // copied into the plain amount; every other subscribed event, including a plain amount
        // change, triggers requestUpdateAndValidate.
        switch (event.getValueType()) {
            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGE_REQUEST:
                model.updateRevaluatedAmount(event.getDecimalValue());
                break;
            case CHILD_ORDER_REVALUATED_AMOUNT_CHANGED:
                model.updateAmount(event.getDecimalValue());
                break;
            default:
                requestUpdateAndValidate();
                break;
        }
    }
}
