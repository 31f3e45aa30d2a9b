/*
 * Cost visitor for close tickets: it stores the placement premium as the negated refund on the
 * closed trades, so a refund of 12.50 becomes -12.50, and it never sets commission.
 */
package com.bralatro.ticket.standard.visitors.costs;

import com.bralatro.ticket.standard.factories.OrderComputationRepository;

import java.math.BigDecimal;

public class CloseOrderCostVisitor extends BaseOrderCostVisitor {

    public CloseOrderCostVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    protected void updatePlacementPremium() {
        model.updatePlacementPremium(BigDecimal.ZERO.subtract(getPlacementPremiumRebate()));
    }

    @Override
    protected void updateCommission() {
    }

}
