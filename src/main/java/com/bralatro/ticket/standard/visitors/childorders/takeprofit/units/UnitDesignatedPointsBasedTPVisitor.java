/*
 * Unit designated take profit driven by points. A points change request stores the value, and the
 * other events it listens to recompute price, amount and revaluated amount in turn.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

/**
 * Handles Unit Designated Take Profit
 */
public class UnitDesignatedPointsBasedTPVisitor extends UnitDesignatedTPVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // Points are the input and are not recomputed. Each step reads the value written by the
        // one before it.
        updatePrice();
        updateAmount();
        updateRevaluatedAmount();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            case CHILD_ORDER_POINTS_CHANGE_REQUEST:
                model.updatePoints(event.getDecimalValue());
                break;
            default:
                requestUpdateAndValidate();
                break;
        }
    }

    protected void updatePrice() {
        // updatePoints passes the plain direction multiplier, while this passes it negated. No
        // price-decimals argument is given.
        model.updatePrice(calculatorRepository.getPointsBasedPriceCalculator().calculate(
                        model.getPoints(),
                        getTicketPriceForChildOrder(),
                        getOrderTicketModel().getDirectionMultiplier().intValue() * -1, //Invert for Take Profit
                        getOrderTicketModel().getPointMultiplier()
                )
        );
    }
}
