/*
 * Replaces the inherited commission update for new knock-outs orders with an expected-commission
 * calculation. This calculation applies only while the parent order state is MARKET. In any other
 * state the commission is cleared to null.
 */
package com.bralatro.ticket.knockouts.visitors.costs;

import com.bralatro.ticket.knockouts.calculators.KnockOutsExpectedCommissionCalculator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.visitors.costs.NewOrderCostVisitor;

import java.math.BigDecimal;

public class KnockOutsNewOrderCostVisitor extends NewOrderCostVisitor {

    private KnockOutsExpectedCommissionCalculator knockOutsExpectedCommissionCalculator;

    public KnockOutsNewOrderCostVisitor(final OrderComputationRepository repository) {
        super(repository);
        knockOutsExpectedCommissionCalculator = new KnockOutsExpectedCommissionCalculator();
    }

    @Override
    protected void updateCommission() {
        if (model.getParentOrderState().equals(ParentOrderState.MARKET)) {
            final CommissionCurrencyType commissionCurrencyType = model.getProductProvider().getCommissionCurrencyType();

            // If any input is missing, the commission type is NONE, or the commission currency
            // type is OTHER, the previous commission is kept rather than cleared.
            if (model.getQuantity() != null
                    && model.getRevaluatedAmount() != null
                    && model.getCommissionType() != null
                    && !model.getCommissionType().equals(CommissionType.NONE)
                    && commissionCurrencyType != CommissionCurrencyType.OTHER) {

                // Quantity, ticket price, point multiplier, fractional ratio and amount decimals
                // come from the model. The threshold, commission and minimum commission come from
                // the product provider, and the latter two are each passed in two argument
                // positions.
                final BigDecimal commission = knockOutsExpectedCommissionCalculator.calculate(model.getQuantity(),
                        model.getCommissionType().name(),
                        model.getProductProvider().getCommissionThresholdAmount(),
                        model.getProductProvider().getCommission(),
                        model.getProductProvider().getMinimumCommission(),
                        model.getProductProvider().getCommission(),
                        model.getProductProvider().getMinimumCommission(),
                        model.getAmountNumberOfDecimals(),
                        model.getPointMultiplier(),
                        model.getFractionalRatio(),
                        model.getTicketPrice());
                model.updateCommission(commission);
            }
        } else {
            // States other than MARKET get a null commission rather than zero.
            model.updateCommission(null);
        }
    }
}
