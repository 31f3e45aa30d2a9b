/*
 * Drives a stop loss with no user input: the price comes from the settings value for this child
 * order type and product, and amount, points and premium follow from it. Every subscribed event,
 * including ticket price, strike price and child-order-added changes, recomputes and revalidates.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;

public class APPDesignatedNoneBasedSLVisitor extends APPDesignatedSLVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addParentListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addParentListener(ModelValueType.CHILD_ORDER_ADDED);
        addParentListener(ModelValueType.PARENT_STRIKE_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // Price must come first because updateAmount reads it, and updatePoints reads the
        // revaluated amount that updateAmount has just written.
        updatePrice();
        updateAmount();
        updatePoints();
        updatePlacementPremium();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        requestUpdateAndValidate();
    }

    @Override
    protected void updatePrice() {
        final BigDecimal price = calculatorRepository.getDefaultStopLossPriceCalculator()
                .calculate(
                        getTicketPriceForChildOrder(),
                        model.getSettingsProvider().getChildOrderValueForType(model.getChildOrderType(), getOrderTicketModel().getProductKey()),
                        getOrderTicketModel().getDirectionMultiplier().intValue(),
                        getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
                );
        model.updatePrice(price);
    }
}
