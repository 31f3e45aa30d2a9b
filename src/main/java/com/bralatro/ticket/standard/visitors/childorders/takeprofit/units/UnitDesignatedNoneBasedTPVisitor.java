/*
 * Unit designated take profit with no user-entered value. The price comes from the product's
 * configured take-profit setting applied to the ticket price. It also listens to parent
 * ticket-price changes and child-order additions, and every handled event triggers a recompute.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.units;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;

import java.math.BigDecimal;

/**
 * Handles Unit Designated Take Profit
 */
public class UnitDesignatedNoneBasedTPVisitor extends UnitDesignatedTPVisitor {

    @Override
    public void addListeners() {
        super.addListeners();
        addParentListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addParentListener(ModelValueType.CHILD_ORDER_ADDED);
    }

    @Override
    public void update() {
        // Price must be set first because points and amount both read it. Revaluated amount comes
        // last because it converts the new amount at the ask rate.
        updatePrice();
        updatePoints();
        updateAmount();
        updateRevaluatedAmount();
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);
        requestUpdateAndValidate();
    }

    protected void updatePrice() {

        // The direction multiplier keeps its plain sign here, unlike the negated one in the
        // points-based visitor.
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
