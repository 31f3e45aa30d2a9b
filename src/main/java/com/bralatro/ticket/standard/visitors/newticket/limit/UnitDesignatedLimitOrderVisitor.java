/*
 * Keeps units, amount and revaluated amount of a limit order consistent. Units and amount are
 * converted through the fractional ratio at the ticket price, and amount and revaluated amount
 * through the revaluation ask rate. The quantity base decides the input side. UNITS computes
 * amount and then revaluated amount; AMOUNT derives amount from the revaluated amount and then
 * units. Change events re-run the update only when they touch the input side.
 */
package com.bralatro.ticket.standard.visitors.newticket.limit;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

import java.math.BigDecimal;

public class UnitDesignatedLimitOrderVisitor extends LimitOrderVisitor {

    public UnitDesignatedLimitOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void update() {
        // The parent update refreshes the default price first, so both branches use the current
        // ticket price.
        super.update();

        switch (model.getQuantityBase()) {
            case UNITS:
                updateAmount();
                // When the product provider reports a primary currency, the revaluated amount is
                // the quantity itself rather than a converted amount.
                if (model.getProductProvider().isPrimaryCurrency()) {
                    model.updateRevaluatedAmount(model.getQuantity());
                } else {
                    model.updateRevaluatedAmount(repository.getRevaluatedAmountCalculator()
                                    .calculate(model.getAmount(), model.getRevalRate().getAskRate()));
                }
                break;

            case AMOUNT:
                // The revaluated amount is converted back with the same ask rate; units are then
                // derived from the resulting amount.
                model.updateAmount(repository.getValuatedAmountCalculator()
                        .calculate(model.getRevaluatedAmount(), model.getRevalRate().getAskRate()));
                updateUnits();
                break;
        }
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST:
                handleRevaluatedAmountChangeRequest(event.getDecimalValue());
                break;

            case PARENT_QUANTITY_VALUE_CHANGED:
                // Quantity is derived under the AMOUNT base, so its change events are ignored
                // there.
                if (model.getQuantityBase().equals(QuantityBase.UNITS)) {
                    requestUpdateAndValidate();
                }
                break;

            case PARENT_REVALUATED_AMOUNT_VALUE_CHANGED:
                // Revaluated amount is derived under the UNITS base, so its change events are
                // ignored there.
                if (model.getQuantityBase().equals(QuantityBase.AMOUNT)) {
                    requestUpdateAndValidate();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void updateAmount() {
        // Without a ticket price, amount keeps its previous value.
        if (model.getTicketPrice() != null) {
            BigDecimal newValue = repository.getAmountCalculator()
                    .calculate(model.getTicketPrice(), model.getQuantity(), model.getFractionalRatio());

            model.updateAmount(newValue);
        }
    }

    private void updateUnits() {
        if (model.getTicketPrice() != null) {
            BigDecimal newValue = repository.getUnitsCalculator()
                    .calculate(model.getAmount(), model.getTicketPrice(), model.getFractionalRatio(), model.getQuantityNumberOfDecimals(), true);

            updateQuantity(newValue);
        }
    }

    @Override
    protected boolean isValid() {
        // Besides the inherited rules, this requires a fractional ratio, a ticket price, and at
        // least one of quantity or revaluated amount (the input values of the two bases).
        return super.isValid()
                && model.getFractionalRatio() != null
                && (model.getQuantity() != null || model.getRevaluatedAmount() != null)
                && model.getTicketPrice() != null;
    }

}
