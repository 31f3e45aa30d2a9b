/*
 * Take profit driven by points. A points change request stores the value, and the other events it
 * listens to recompute price from points, then amount from price.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

/**
 * Handles APP Designated Take Profit
 */
public class APPDesignatedPointsBasedTPVisitor extends APPDesignatedTPVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_POINTS_CHANGE_REQUEST);
    }

    @Override
    public void update() {
        // Points are the input here, so they are not recalculated. updateAmount must follow
        // updatePrice because it reads the new price.
        updatePrice();
        updateAmount();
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

    @Override
    protected void updatePrice() {
        // Price is calculated from points and the ticket price for the child order, scaled by the
        // point multiplier. No price-decimals argument is passed, unlike the default and
        // amount-based paths.
        model.updatePrice(
                calculatorRepository.getPointsBasedPriceCalculator().calculate(
                        model.getPoints(),
                        getTicketPriceForChildOrder(),
                        getOrderTicketModel().getDirectionMultiplier().intValue() * -1, //Invert for Take Profit
                        getOrderTicketModel().getPointMultiplier()
                )
        );
    }

}
