/*
 * Computes the amount for closing a knock-outs market position that is made up of several existing
 * orders. A quantity request switches the ticket to units and caps the quantity at the combined
 * size of the orders. Other registered events request a recalculation. Each update runs the
 * inherited update first. It then prices the closing quantity order by order, each against its own
 * strike price, and refreshes the revaluated amount.
 */
package com.bralatro.ticket.knockouts.visitors.closeticket;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.knockouts.calculators.KnockOutsAmountCalculator;
import com.bralatro.ticket.knockouts.visitors.KnockOutsMarketOrderVisitor;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

public class KnockOutsCloseMarketOrderVisitor extends KnockOutsMarketOrderVisitor {

    private KnockOutsAmountCalculator amountCalculator = new KnockOutsAmountCalculator();

    public KnockOutsCloseMarketOrderVisitor(final OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void update() {
        super.update();
        updateAmount();
        updateRevaluatedAmount();
    }

    @Override
    public void addListeners() {
        super.addListeners();
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED);
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        // Quantity requests are applied directly and quantity-changed events are ignored. Any
        // other registered event, such as a ticket price or amount change, requests an update and
        // validation.
        if (event.getValueType().equals(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST)) {
            handleQuantityChangeRequest(event.getDecimalValue());
        } else if (!event.getValueType().equals(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED)) {
            requestUpdateAndValidate();
        }
    }

    @Override
    protected void handleQuantityChangeRequest(final BigDecimal value) {
        // Closing is sized in units, which matches the per-order quantities that are summed and
        // compared below.
        model.setQuantityBase(QuantityBase.UNITS);
        updateQuantity(value);
    }

    @Override
    protected void updateQuantity(final BigDecimal quantity) {
        super.updateQuantity(quantity);
        List<StandardOrderProvider> orders = model.getOrders();
        BigDecimal totalOrderQuantity = BigDecimal.ZERO;
        for (StandardOrderProvider order : orders) {
            totalOrderQuantity = totalOrderQuantity.add(order.getQuantity());
        }
        // The quantity is capped at the total order quantity. For orders of 3 and 5 units, a
        // quantity of 10 becomes 8, while a quantity of 6 stays as it is.
        if (model.getQuantity().compareTo(totalOrderQuantity) > 0) {
            model.updateQuantity(totalOrderQuantity);
        }
    }

    @Override
    protected void updateAmount() {
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal quantity = model.getQuantity();
        List<StandardOrderProvider> orders = model.getOrders();
        // Without a market price or a quantity, the existing amount is left unchanged rather than
        // set to zero.
        if (model.getMarketPrice() == null || quantity == null) {
            return;
        }
        // Spread the closing quantity over the orders in turn, the last one taking the remainder
        int orderIndex = 0;
        while (orderIndex < orders.size()) {
            StandardOrderProvider order = orders.get(orderIndex);
            // A remaining quantity smaller than this order is priced in full here and ends the
            // loop. For orders of 3 and 5 and a quantity of 4, the first order prices 3 at its
            // strike, leaving 1, and the second order prices that 1 at its own strike. An exact
            // match falls to the else branch and leaves zero, which the next order then prices as
            // a zero quantity.
            if (quantity.compareTo(order.getQuantity()) < 0) {
                amount = amount.add(amountCalculator.calculate(model.getDirection(),
                        quantity,
                        model.getMarketPrice(),
                        order.getStrikePrice(),
                        model.getPointMultiplier(),
                        model.getAmountNumberOfDecimals()));
                break;
            } else {
                amount = amount.add(amountCalculator.calculate(model.getDirection(),
                        order.getQuantity(),
                        model.getMarketPrice(),
                        order.getStrikePrice(),
                        model.getPointMultiplier(),
                        model.getAmountNumberOfDecimals()));
                // If the quantity exceeds all orders together, the loop ends after the last order
                // and the excess is not priced.
                quantity = quantity.subtract(order.getQuantity());
            }
            orderIndex++;
        }
        model.updateAmount(amount);
    }
}
