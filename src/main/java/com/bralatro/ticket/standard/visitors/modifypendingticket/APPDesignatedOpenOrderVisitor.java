/*
 * An open-order visitor whose amount comes from the repository's amount calculator, using ticket
 * price, quantity and fractional ratio, and is then stored on the model; everything else is
 * inherited from AOpenOrderVisitor.
 */
package com.bralatro.ticket.standard.visitors.modifypendingticket;

import com.bralatro.ticket.standard.factories.OrderComputationRepository;

import java.math.BigDecimal;

public class APPDesignatedOpenOrderVisitor extends AOpenOrderVisitor {

    public APPDesignatedOpenOrderVisitor(OrderComputationRepository repository) {
        super(repository);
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
