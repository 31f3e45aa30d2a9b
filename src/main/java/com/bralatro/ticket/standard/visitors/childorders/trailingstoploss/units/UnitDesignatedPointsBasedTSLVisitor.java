/*
 * Handles trailing stop-loss child orders driven by points. A points change request stores the new
 * points on the model. A points-changed event then recalculates the price, the amount and the
 * revaluated amount, in that order.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class UnitDesignatedPointsBasedTSLVisitor extends UnitDesignatedTSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // The price must be set first because updateAmount reads it; the revaluated amount in turn
        // reads the amount.
        updatePrice();
        updateAmount();
        updateRevaluatedAmount();
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            // A request only stores the points; the dependent fields are recalculated later, when
            // the points-changed event is handled.
            case CHILD_ORDER_POINTS_CHANGE_REQUEST:
                model.updatePoints(event.getDecimalValue());
                break;
            case CHILD_ORDER_POINTS_CHANGED:
                requestUpdateAndValidate();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the model's points into an absolute price, offset from the reference ticket price by
     * the direction and point multipliers.
     */
    protected void updatePrice() {
        model.updatePrice(
                calculatorRepository
                        .getPointsBasedPriceCalculator()
                        .calculate(
                                model.getPoints(),
                                getTrailingStoplossTicketPrice(),
                                getOrderTicketModel().getDirectionMultiplier().intValue(),
                                getOrderTicketModel().getPointMultiplier()
                        )
        );
    }
}
