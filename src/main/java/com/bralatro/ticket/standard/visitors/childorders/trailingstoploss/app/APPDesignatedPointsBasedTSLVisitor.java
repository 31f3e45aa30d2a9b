/*
 * Keeps a child order driven by its points value. It listens for points changes and change
 * requests on top of the base listeners. A request stores the points, and a committed change asks
 * for update and validation. The update converts points into a price, then derives the amount from
 * that price and the revaluated amount from that amount.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class APPDesignatedPointsBasedTSLVisitor extends APPDesignatedTSLVisitor {


    @Override
    public void addListeners() {
        super.addListeners();
        this.addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGED);
        this.addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // The price must be computed first because updateAmount reads model.getPrice().
        // updateRevaluatedAmount then copies the amount that updateAmount has just written.
        updatePrice();
        updateAmount();
        updateRevaluatedAmount();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case CHILD_ORDER_POINTS_CHANGED:
                // A committed points change triggers the same update-and-validate request the base
                // class uses.
                requestUpdateAndValidate();
                break;

            case CHILD_ORDER_POINTS_CHANGE_REQUEST:
                // The request only stores the value, and recalculation happens in the changed
                // case.
                model.updatePoints(event.getDecimalValue());
                break;
            default:
        }
    }

    protected void updatePrice() {
        // Points are offset from the same reference price that the base class uses for amount and
        // points, scaled by the point multiplier. The direction multiplier is passed unnegated
        // here, while updatePoints negates it when going the other way.
        model.updatePrice(this.calculatorRepository.getPointsBasedPriceCalculator().calculate(model.getPoints(),
                getTrailingStoplossTicketPrice(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getPointMultiplier()));
    }
}
