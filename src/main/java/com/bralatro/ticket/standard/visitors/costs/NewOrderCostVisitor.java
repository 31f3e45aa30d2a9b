/*
 * Calculates the placement premium and market commission for a new order against the existing
 * position. An order that opens or adds to the position pays its full premium. An order against
 * the position pays only for the part that goes past the position, minus the refund on the trades
 * it closes. Commission is computed only for market orders, and revaluated-amount changes also
 * trigger a recalculation.
 */
package com.bralatro.ticket.standard.visitors.costs;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.calculators.margin.PremiumCalculator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.enums.CommissionCurrencyType;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Calculates the expected costs for a 'new' order.
 */
public class NewOrderCostVisitor extends BaseOrderCostVisitor {

    public NewOrderCostVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void addListeners() {
        super.addListeners();
        // Commission depends on the revaluated amount, so changes to it must also start a
        // recalculation.
        addListener(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGED);
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        // The base class handles the shared events first; a single event matches only one of the
        // two switches.
        super.handleEvent(event);
        switch (event.getValueType()) {
        case PARENT_REVALUATED_AMOUNT_VALUE_CHANGED:
            requestUpdateAndValidate();
            break;
        }
    }

    @Override
    protected void updatePlacementPremium() {
        BigDecimal orderPlacementPremium = BigDecimal.ZERO;
        final Direction positionDirection = getPositionDirection();
        // The empty check comes first because an empty position reports SELL, which would
        // otherwise send a new order into the decreasing branch.
        if (model.getPositionTrades().isEmpty() || positionDirection == model.getDirection()) {
            // increasing case
            orderPlacementPremium = getOrderPlacementPremium();
        } else if (!model.getPositionTrades().isEmpty() || positionDirection != model.getDirection()) {
            // decreasing case
            final BigDecimal premium = getOrderPlacementPremium();
            // This is the part of the order left over after the opposite position is fully offset.
            final BigDecimal openRemainderQuantity = model.getQuantity().subtract(getPositionQuantity());
            // new order larger than the position: charge only the part that opens in the other direction
            if (openRemainderQuantity.compareTo(BigDecimal.ZERO) > 0) {
                // With quantity 10, a position of 6 and a premium of 20, the remainder is 4, the
                // ratio is 0.40000000 (rounded half-up to 8 places) and the charge is 8.
                orderPlacementPremium = premium.multiply(
                    openRemainderQuantity.divide(
                        model.getQuantity(),
                        8,
                        RoundingMode.HALF_UP
                    )
                );
            } else {
                // close case
                orderPlacementPremium = BigDecimal.ZERO;
            }
        }

        // An order against the position direction gets the refund of the closed trades deducted
        BigDecimal newPlacementPremium = model.getDirection() != positionDirection
            ? orderPlacementPremium.subtract(getPlacementPremiumRebate())
            : orderPlacementPremium;

        // When there are no position trades, the rebate loop adds nothing, so subtracting it for
        // an opposite direction leaves the premium unchanged.
        model.updatePlacementPremium(newPlacementPremium);
    }

    /**
     * Uses the guaranteed stop's own premium if one is set. Otherwise knockout tickets compute one
     * from quantity, point multiplier and the price's guaranteed-stop premium with a factor of
     * one, and everything else returns zero.
     */
    private BigDecimal getOrderPlacementPremium() {
        BigDecimal premium = BigDecimal.ZERO;
        if (model.hasGuaranteedStopLoss()) {
            premium = model.getGuaranteedStopLoss().getPlacementPremium();
        } else if (model.getDesignator() == QuantityDesignator.KNOCKOUTS) {
            premium = new PremiumCalculator().calculate(
                model.getQuantity(),
                model.getPointMultiplier(),
                model.getPrice().getGSLOPremium(),
                BigDecimal.ONE
            );
        }
        return premium;
    }

    @Override
    protected void updateCommission() {
        // Commission is computed only for a MARKET parent state; any other state clears it to
        // null.
        if (model.getParentOrderState().equals(ParentOrderState.MARKET)) {
            final CommissionCurrencyType commissionCurrencyType = model.getProductProvider().getCommissionCurrencyType();
            // Returning here keeps the previously stored commission instead of clearing it.
            if (model.getRevalRate() == null ||
                model.getQuantity() == null ||
                model.getRevaluatedAmount() == null ||
                model.getCommissionType() == null ||
                model.getCommissionType().equals(CommissionType.NONE) ||
                commissionCurrencyType == CommissionCurrencyType.OTHER) {
                // Cannot calculate commission if one of these elements are missing.
                return;
            }

            // If commission is PRODUCT, use the rate, otherwise use 1, as not data needed.
            final BigDecimal commissionFxRevalRate = (commissionCurrencyType == CommissionCurrencyType.PRODUCT) ?
                model.getRevalRate().getAskRate() :
                BigDecimal.ONE;

            // The FX rate is the ask rate for PRODUCT-currency commission and one otherwise, and
            // is applied inside the repository calculator.
            final BigDecimal calculatedCommission =
                repository.getExpectedCommissionCalculator().calculate(
                    model.getQuantity(),
                    model.getAmount(),
                    model.getCommissionType().name(),
                    model.getProductProvider().getCommissionThresholdAmount(),
                    model.getProductProvider().getCommission(),
                    model.getProductProvider().getMinimumCommission(),
                    model.getProductProvider().getCommission(),
                    model.getProductProvider().getMinimumCommission(),
                    commissionFxRevalRate
                );
            model.updateCommission(calculatedCommission);
        } else {
            model.updateCommission(null);
        }
    }
}
