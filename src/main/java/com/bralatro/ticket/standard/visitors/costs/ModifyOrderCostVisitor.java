/*
 * Cost visitor for modify tickets that charges a guaranteed-stop placement premium only when the
 * stop is newly added, and leaves commission untouched.
 */
package com.bralatro.ticket.standard.visitors.costs;

import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.calculators.margin.PremiumCalculator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;

import java.math.BigDecimal;

public class ModifyOrderCostVisitor extends BaseOrderCostVisitor {

    public ModifyOrderCostVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    protected void updatePlacementPremium() {
        // Close tickets return without writing, so any premium already stored stays as it is.
        if (model.getOrderType() == OrderType.CLOSE) {
            return;
        }

        // only continue if guaranteed stop loss is enabled
        if (!model.hasGuaranteedStopLoss()) {
            model.updatePlacementPremium(null);
            return;
        }

        // A MODIFY ticket with existing orders is charged only if its first order has no
        // guaranteed stop yet. NEW tickets, and MODIFY tickets with no orders, may be charged.
        // Every other order type is not charged.
        boolean canAddPremium = true;
        if (model.getOrderType().equals(OrderType.MODIFY) && !model.getOrders().isEmpty()) {
            final boolean hasGSL = model.getOrders().get(0).isGuarenteedStopLoss();
            canAddPremium = !hasGSL;
        } else if (!model.getOrderType().equals(OrderType.NEW)) {
            canAddPremium = false;
        }

        // If any input is missing or charging is not allowed, the premium is cleared to null
        // rather than set to zero.
        if (canAddPremium && model.getRevalRate() != null && model.getQuantity() != null && model.getPrice().getGSLOPremium() != null) {
            BigDecimal placementPremium = new PremiumCalculator().calculate(
                model.getQuantity(),
                model.getPointMultiplier(),
                model.getPrice().getGSLOPremium(),
                BigDecimal.ONE
            );
            model.updatePlacementPremium(placementPremium);
        } else {
            model.updatePlacementPremium(null);
        }
    }

    @Override
    protected void updateCommission() {
    }

}
