/*
 * An open-order visitor for unit-designated tickets that computes the amount the same way as the
 * price-point variant and also keeps the revaluated amount in step on every update.
 */
package com.bralatro.ticket.standard.visitors.modifypendingticket;

import com.bralatro.ticket.standard.factories.OrderComputationRepository;

import java.math.BigDecimal;

public class UnitDesignatedOpenOrderVisitor extends AOpenOrderVisitor {

    public UnitDesignatedOpenOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void update() {
        // A primary-currency product uses the quantity itself as the revaluated amount. Any other
        // product converts the amount at the ask rate. The inherited update is replaced entirely,
        // because super is not called.
        if (model.getProductProvider().isPrimaryCurrency()) {
            model.updateRevaluatedAmount(model.getQuantity());
        } else {
            model.updateRevaluatedAmount(repository.getRevaluatedAmountCalculator().calculate(
                model.getAmount(),
                model.getRevalRate().getAskRate())
            );
        }
    }

    @Override
    protected void updateAmount() {
        final BigDecimal amount = repository.getAmountCalculator().calculate(
            model.getTicketPrice(),
            model.getQuantity(),
            model.getFractionalRatio()
        );
        model.updateAmount(amount);
    }

}
