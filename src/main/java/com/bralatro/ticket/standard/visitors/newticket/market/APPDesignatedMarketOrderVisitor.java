/*
 * Market-order counterpart of the amount-per-point limit visitor. Amount comes from the amount
 * calculator using market price, quantity and point multiplier, and revaluated amount is a copy of
 * amount. Update recomputes only under the UNITS base and does not call the parent update. A
 * quantity change request switches the model to UNITS before applying the value, while a
 * revaluated-amount request throws.
 */
package com.bralatro.ticket.standard.visitors.newticket.market;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

import java.math.BigDecimal;

public class APPDesignatedMarketOrderVisitor extends MarketOrderVisitor {

    public APPDesignatedMarketOrderVisitor(OrderComputationRepository repository) {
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
        // With no default case, any base other than UNITS leaves amount and revaluated amount
        // untouched.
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
                // Revaluated amount is only a copy of amount here, so direct requests are
                // rejected.
                throw new UnsupportedOperationException("Updating revaluatedAmount is not supported for designator AMOUNT_PER_POINT.");

            case PARENT_QUANTITY_VALUE_CHANGED:
                // Quantity change events recalculate only when quantity is the input side.
                if (model.getQuantityBase().equals(QuantityBase.UNITS)) {
                    requestUpdateAndValidate();
                }
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGED:
                if (model.getQuantityBase().equals(QuantityBase.AMOUNT)) {
                    requestUpdateAndValidate();
                }
                break;

            case PARENT_MARKET_PRICE_VALUE_CHANGED:
            // These always recalculate. The parent's handleEvent has already recomputed the
            // commission for a revaluation rate change by this point.
            case PARENT_REVALUATION_RATE_CHANGED:
                requestUpdateAndValidate();
                break;

            default:
                break;
        }
    }

    private void handleAmountPerPointChangeRequest(BigDecimal newAmountPerPointValue) {
        // The base is set first so that later updates derive amount from this quantity.
        model.setQuantityBase(QuantityBase.UNITS);
        updateQuantity(newAmountPerPointValue);
    }

    @Override
    protected void updateAmount() {
        // Market price, quantity and point multiplier must all be present; otherwise amount keeps
        // its previous value.
        if (model.getMarketPrice() != null && model.getQuantity() != null && model.getPointMultiplier() != null) {
            BigDecimal newValue = repository.getAmountCalculator()
                    .calculate(model.getMarketPrice(), model.getQuantity(), model.getPointMultiplier());
            model.updateAmount(newValue);
        }
    }

    @Override
    protected void updateRevaluatedAmount() {
        // No rate conversion is applied: an amount of 80 gives a revaluated amount of 80.
        model.updateRevaluatedAmount(model.getAmount());
    }

    @Override
    protected boolean isValid() {
        // A point multiplier is required in addition to the parent's validity rules.
        return super.isValid() && model.getPointMultiplier() != null;
    }

}
