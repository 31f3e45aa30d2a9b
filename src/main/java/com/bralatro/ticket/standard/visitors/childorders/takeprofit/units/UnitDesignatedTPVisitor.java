/*
 * Base for unit designated take profit. Amount is computed with the ticket's fractional ratio and
 * converted to and from a revaluated amount at the revaluation ask rate. It binds the unit
 * calculator repository on visit, supplies the steps that subclasses chain in update, and
 * validates the child price against the product's minimum take-profit distance from a reference
 * price. A revaluation rate is required for the visitor to count as valid.
 */
package com.bralatro.ticket.standard.visitors.childorders.takeprofit.units;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.calculators.revaluation.RevaluatedAmountCalculator;
import com.bralatro.ticket.standard.calculators.revaluation.ValuatedAmountCalculator;
import com.bralatro.ticket.standard.factories.UnitDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.ATakeProfitVisitor;

import java.math.BigDecimal;
import java.util.List;

/**
 * Handles Unit Designated Take Profit Orders
 */
public abstract class UnitDesignatedTPVisitor extends ATakeProfitVisitor<UnitDesignatedCalculatorRepository> {

    /**
     * Per-instance calculators for the conversions between amount and revaluated amount. Unlike
     * the other calculators, they are not taken from the repository.
     */
    private final ValuatedAmountCalculator valuatedAmountCalculator = new ValuatedAmountCalculator();
    private final RevaluatedAmountCalculator revaluatedAmountCalculator = new RevaluatedAmountCalculator();

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);
        // Set once super.visit returns. Every calculation and validation step below reads it.
        calculatorRepository = UnitDesignatedCalculatorRepository.getInstance();
    }

    @Override
    protected void validate(ChildOrderModel model) {
        super.validate(model);
        
        BigDecimal minDistance = getOrderTicketModel().getProductProvider().getTakeProfitMinDistance();
        // A MODIFY ticket whose parent is in MARKET state uses the market price as its reference.
        // Validation is skipped when that market price is absent.
        boolean modifyDropFlow = getOrderTicketModel().getOrderType().equals(OrderType.MODIFY) &&
                getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET);
        if (modifyDropFlow && getOrderTicketModel().getMarketPrice() == null) return;

        BigDecimal price = null;
        List<StandardOrderProvider> orders = getOrderTicketModel().getOrders();
        // Existing take profit of the first order. It is passed as the override only when
        // useOverridePrice holds, which is never the case for non-MODIFY tickets.
        if (orders.isEmpty() || orders.get(0).getTakeProfit() == null) price = null;
        else price = orders.get(0).getTakeProfit();

        calculatorRepository.getTakeProfitPriceValidator().validate(
                model,
                getOrderTicketModel().getDirection().equals(Direction.BUY),
                modifyDropFlow ? getOrderTicketModel().getMarketPrice() : getOrderTicketModel().getTicketPrice(),
                this.model.getPrice(),
                minDistance,
                useOverridePrice() ? price : null,
                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
        );
    }

    protected void updateAmount() {
        // Uses the fractional ratio where the APP variant uses the point multiplier. It leaves the
        // revaluated amount to updateRevaluatedAmount.
        BigDecimal amount = calculatorRepository.getPriceBasedTakeProfitAmountCalculator().calculate(
                model.getPrice(),
                getTicketPriceForChildOrder(),
                getOrderTicketModel().getQuantity(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getFractionalRatio()
        );
        model.updateAmount(amount);
    }

    protected void updateRevaluatedAmount() {
        // Converts amount at the ask rate. getRevalRate must be non-null, which isValid requires.
        model.updateRevaluatedAmount(
                revaluatedAmountCalculator.calculate(
                        model.getAmount(),
                        getOrderTicketModel().getRevalRate().getAskRate()
                )
        );
    }

    protected void updateAmountFromRevaluatedAmount() {
        // Converts in the opposite direction to updateRevaluatedAmount, also at the ask rate, so
        // both conversions use the same side of the rate.
        model.updateAmount(
                valuatedAmountCalculator.calculate(
                        model.getRevaluatedAmount(),
                        getOrderTicketModel().getRevalRate().getAskRate()
                )
        );
    }

    protected void updatePoints() {
        // Points come straight from the price and the ticket price, so they do not depend on
        // amount as they do in the APP variant.
        BigDecimal points = calculatorRepository.getPriceBasedPointsCalculator().calculate(
                model.getPrice(),
                getTicketPriceForChildOrder(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getPointMultiplier()
        );
        model.updatePoints(points);
    }

    protected void updatePriceBasedOnAmount() {
        // Price is calculated from amount with the fractional ratio and the price decimals,
        // mirroring updateAmount.
        BigDecimal price = calculatorRepository.getAmountBasedTakeProfitPriceCalculator().calculate(
                getTicketPriceForChildOrder(),
                getOrderTicketModel().getQuantity(),
                model.getAmount(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getFractionalRatio(),
                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
        );
        model.updatePrice(price);
    }

    @Override
    protected boolean isValid() {
        // The rate check comes first and short-circuits the parent's checks when no revaluation
        // rate is set.
        return getOrderTicketModel().getRevalRate() != null && super.isValid();
    }
}
