/*
 * Drives a stop loss whose input is a points distance: update converts points into a price using
 * the ticket price, direction and point multiplier, then derives amount and premium from that
 * price.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;

public class APPDesignatedPointsBasedSLVisitor extends APPDesignatedSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST);
        addParentListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Points are the input here, so update never recomputes them; price precedes amount
        // because updateAmount reads the new price.
        updatePrice();
        updateAmount();
        updatePlacementPremium();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        // A points change request only writes the points to the model; any other subscribed event,
        // including a points-changed notice, recomputes and revalidates.
        switch (event.getValueType()) {
            case CHILD_ORDER_POINTS_CHANGE_REQUEST:
                model.updatePoints(event.getDecimalValue());
                break;
            default:
                requestUpdateAndValidate();
                break;
        }
    }

    @Override
    protected void updatePrice() {
        final BigDecimal price = calculatorRepository.getPointsBasedPriceCalculator()
                .calculate(
                        model.getPoints(),
                        getTicketPriceForChildOrder(),
                        getOrderTicketModel().getDirectionMultiplier().intValue(),
                        getOrderTicketModel().getPointMultiplier()
                );
        model.updatePrice(price);
    }
}
