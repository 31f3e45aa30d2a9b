/*
 * Stop-loss visitor with no user-edited figure. The price comes from the ticket price and the
 * configured value for this child order type, and every other figure is derived from that price.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;

public class UnitDesignatedNoneBasedSLVisitor extends UnitDesignatedSLVisitor{

    @Override
    public void addListeners() {
        super.addListeners();
        // These parent events also trigger a recalculation, because the default stop price depends
        // on the ticket price.
        this.addParentListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        this.addParentListener(ModelValueType.CHILD_ORDER_ADDED);
    }

    @Override
    public void update() {
        // The price goes first: points and amount read it, and the revaluated amount then reads
        // the new amount.
        updatePrice();
        updatePoints();
        updateAmount();
        updateRevaluatedAmount();
        updatePlacementPremium();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        requestUpdateAndValidate();
    }

    protected void updatePrice() {
        BigDecimal newPrice = calculatorRepository.getDefaultStopLossPriceCalculator().calculate(getTicketPriceForChildOrder(),
            model.getSettingsProvider().getChildOrderValueForType(model.getChildOrderType(), getOrderTicketModel().getProductKey()),
            getOrderTicketModel().getDirectionMultiplier().intValue(),
            getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals());
        model.updatePrice(newPrice);
    }
}
