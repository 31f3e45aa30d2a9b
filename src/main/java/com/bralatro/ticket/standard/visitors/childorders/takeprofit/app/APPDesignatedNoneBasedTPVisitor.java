/*
 * Take profit with no user-entered value. The price comes from the product's configured
 * take-profit setting applied to the ticket price, and amount and points follow from it. It also
 * listens to parent ticket-price changes and child-order additions, and every handled event
 * triggers a recompute.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.app;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;

import java.math.BigDecimal;

/**
 * Handles APP Designated Take Profit
 */
public class APPDesignatedNoneBasedTPVisitor extends APPDesignatedTPVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addParentListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addParentListener(ModelValueType.CHILD_ORDER_ADDED);
    }

    @Override
    public void update() {
        // Order matters: updateAmount reads the new price and sets the revaluated amount, which
        // updatePoints then reads.
        updatePrice();
        updateAmount();
        updatePoints();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        requestUpdateAndValidate();
    }


    @Override
    protected void updatePrice() {

        // The direction multiplier is passed with its plain sign here, while the points-based
        // visitor negates it.
        BigDecimal price = calculatorRepository.getDefaultTakeProfitPriceCalculator().calculate(
                getTicketPriceForChildOrder(),
                model.getSettingsProvider().getChildOrderValueForType(
                        ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT, getOrderTicketModel().getProductKey()
                ),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
        );

        model.updatePrice(price);
    }
}
