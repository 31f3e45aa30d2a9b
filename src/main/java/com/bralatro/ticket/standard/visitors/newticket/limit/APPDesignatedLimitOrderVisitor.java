/*
 * Keeps a limit order consistent when its size is entered as an amount per point. On top of the
 * limit-order events it listens for quantity, revaluated amount and market price events. It
 * computes amount from ticket price, quantity and point multiplier, and copies amount into
 * revaluated amount. A quantity change request switches the model to the UNITS base before the
 * value is applied, and a direct revaluated-amount request is rejected.
 */
package com.bralatro.ticket.standard.visitors.newticket.limit;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

import java.math.BigDecimal;

public class APPDesignatedLimitOrderVisitor extends LimitOrderVisitor {

    public APPDesignatedLimitOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();

        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
    }

    @Override
    public void update() {
        // The parent update runs first, so a default ticket price refreshed there is the price the
        // amount is computed from. Only the UNITS base recomputes; under any other base, amount
        // and revaluated amount are left as they are.
        super.update();

        switch (model.getQuantityBase()) {
            case UNITS:
                updateAmount();
                updateRevaluatedAmount();
                break;
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
                // The requested quantity is taken as the new amount per point.
                handleAmountPerPointChangeRequest(event.getDecimalValue());
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST:
                // Revaluated amount is only derived from amount in this mode, so any direct
                // request fails with this exception.
                throw new UnsupportedOperationException("Updating revaluatedAmount is not supported for designator AMOUNT_PER_POINT.");

            case PARENT_QUANTITY_VALUE_CHANGED:
                // Quantity changes trigger recalculation only while quantity is the input side.
                if (model.getQuantityBase().equals(QuantityBase.UNITS)) {
                    requestUpdateAndValidate();
                }
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGED:
                if (model.getQuantityBase().equals(QuantityBase.AMOUNT)) {
                    requestUpdateAndValidate();
                }
                break;

            default:
                break;
        }
    }

    private void handleAmountPerPointChangeRequest(BigDecimal newAmountPerPointValue) {
        // The base is set first so that later updates take the UNITS branch and derive amount from
        // this quantity.
        model.setQuantityBase(QuantityBase.UNITS);
        updateQuantity(newAmountPerPointValue);
    }

    @Override
    protected void updateAmount() {
        // If any of these four values is missing, amount keeps its previous value.
        if (model.getMarketPrice() != null
                && model.getQuantity() != null
                && model.getPointMultiplier() != null
                && model.getTicketPrice() != null) {
            BigDecimal newValue = repository.getAmountCalculator()
                    .calculate(model.getTicketPrice(), model.getQuantity(), model.getPointMultiplier());
            model.updateAmount(newValue);
        }
    }

    @Override
    protected void updateRevaluatedAmount() {
        // No rate conversion is applied: an amount of 250 gives a revaluated amount of 250.
        model.updateRevaluatedAmount(model.getAmount());
    }

}
