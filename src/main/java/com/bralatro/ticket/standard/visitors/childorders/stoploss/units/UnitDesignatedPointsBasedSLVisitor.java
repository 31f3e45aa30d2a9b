/*
 * Stop-loss visitor in which the user edits the distance in points. A points change request stores
 * the points on the model, and other events ask for a recalculation that turns those points into a
 * price and then derives the amount, revaluated amount and premium.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;

public class UnitDesignatedPointsBasedSLVisitor extends UnitDesignatedSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        this.addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGED);
        this.addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // The points are never recomputed here, so the entered value stays as typed while the
        // other figures follow from it.
        updatePrice();
        updateAmount();
        updateRevaluatedAmount();
        updatePlacementPremium();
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
        // The price is derived from the model points, the ticket price, the direction sign and the
        // point multiplier.
        BigDecimal newPrice = calculatorRepository.getPointsBasedPriceCalculator().calculate(model.getPoints(),
            getTicketPriceForChildOrder(),
            getOrderTicketModel().getDirectionMultiplier().intValue(),
            getOrderTicketModel().getPointMultiplier());
        model.updatePrice(newPrice);
    }
}
