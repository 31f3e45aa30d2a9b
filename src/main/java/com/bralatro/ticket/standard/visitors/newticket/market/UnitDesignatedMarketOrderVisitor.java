/*
 * Sizes a market order in units. Quantity and amount are converted through the market price and
 * fractional ratio, and amount and revaluated amount through the revaluation ask rate. Under the
 * UNITS base, quantity drives amount and then revaluated amount; under AMOUNT, the revaluated
 * amount drives amount and then quantity. Change requests for either value go to inherited
 * handlers, and change events on the derived side are ignored.
 */
package com.bralatro.ticket.standard.visitors.newticket.market;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

import java.math.BigDecimal;

public class UnitDesignatedMarketOrderVisitor extends MarketOrderVisitor {

    public UnitDesignatedMarketOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void update() {
        // The parent update is not called. With no default case, any other base changes nothing.
        switch (model.getQuantityBase()) {
            case UNITS:
                updateAmount();
                updateRevaluatedAmount();
                break;

            case AMOUNT:
                updateAmountFromRevaluatedAmount();
                updateUnits();
                break;
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        // The parent recomputes the commission first, from values as they stand before this
        // event's recalculation.
        super.handleEvent(event);

        switch (event.getValueType()) {
            case PARENT_QUANTITY_VALUE_CHANGE_REQUEST:
                handleQuantityChangeRequest(event.getDecimalValue());
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST:
                handleRevaluatedAmountChangeRequest(event.getDecimalValue());
                break;

            case PARENT_QUANTITY_VALUE_CHANGED:
                // Quantity changes matter only when quantity is the input side.
                if (model.getQuantityBase().equals(QuantityBase.UNITS)) {
                    requestUpdateAndValidate();
                }
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGED:
                // Revaluated amount changes matter only when it is the input side.
                if (model.getQuantityBase().equals(QuantityBase.AMOUNT)) {
                    requestUpdateAndValidate();
                }
                break;

            case PARENT_DIRECTION_VALUE_CHANGED:
            // Direction, revaluation rate and market price changes always recalculate, whatever
            // the base.
            case PARENT_REVALUATION_RATE_CHANGED:
            case PARENT_MARKET_PRICE_VALUE_CHANGED:
                requestUpdateAndValidate();
                break;
        }
    }

    @Override
    protected void updateAmount() {
        // When quantity is null, amount keeps its previous value.
        if (model.getQuantity() != null) {
            BigDecimal newValue = repository.getAmountCalculator()
                    .calculate(model.getMarketPrice(), model.getQuantity(), model.getFractionalRatio());
            model.updateAmount(newValue);
        }
    }

    @Override
    protected void updateRevaluatedAmount() {
        // For a primary-currency product, quantity is copied even when amount is null. Otherwise
        // the conversion runs only when an amount exists.
        if (model.getProductProvider().isPrimaryCurrency()) {
            model.updateRevaluatedAmount(model.getQuantity());
        } else if (model.getAmount() != null) {
            model.updateRevaluatedAmount(repository.getRevaluatedAmountCalculator()
                    .calculate(model.getAmount(), model.getRevalRate().getAskRate()));
        }
    }

    protected void updateAmountFromRevaluatedAmount() {
        // When the revaluated amount is null, amount keeps its previous value, and updateUnits
        // then works from that old amount.
        if (model.getRevaluatedAmount() != null) {
            BigDecimal newValue = repository.getValuatedAmountCalculator()
                    .calculate(model.getRevaluatedAmount(), model.getRevalRate().getAskRate());
            model.updateAmount(newValue);
        }
    }

    private void updateUnits() {
        if (model.getAmount() != null) {
            BigDecimal newValue = repository.getUnitsCalculator()
                    .calculate(model.getAmount(), model.getMarketPrice(), model.getFractionalRatio(), model.getQuantityNumberOfDecimals(), false);

            updateQuantity(newValue);
        }
    }

    @Override
    protected boolean isValid() {
        // A revaluation rate is required because the ask-rate conversions read it. The fractional
        // ratio is required because both unit-amount conversions use it.
        return super.isValid() && model.getFractionalRatio() != null && model.getRevalRate() != null;
    }

}
