/*
 * Recomputes a ticket's placement premium and commission whenever its quantity, direction, price
 * ladder or guaranteed-stop premium changes. Each of the four subscribed events becomes a
 * requestUpdateAndValidate call. isValid adds non-null quantity, point multiplier and revaluation
 * rate to the inherited checks. update runs the subclass hooks, and updateNotValid clears the
 * premium. Shared helpers turn the existing position trades into a signed net quantity and compute
 * the refund owed on the trades that this ticket's quantity would close.
 */
package com.bralatro.ticket.standard.visitors.costs;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.standard.calculators.costs.PlacementPremiumRefundCalculator;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;

import java.math.BigDecimal;
import java.util.List;

/**
 * A base visitor for new, modify and close order cost visitors.
 */
public abstract class BaseOrderCostVisitor extends BaseVisitor<OrderTicketModel> {

    /**
     * Gives subclasses access to shared calculators; NewOrderCostVisitor takes its
     * expected-commission calculator from here.
     */
    protected OrderComputationRepository repository;

    public BaseOrderCostVisitor(OrderComputationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void addListeners() {
        addListener(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_DIRECTION_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_PRICE_LADDER_CHANGED);
        addListener(ModelValueType.PARENT_PRICE_GSLO_PREMIUM_CHANGED);
    }

    @Override
    public void update() {
        // Without a guaranteed-stop premium on the price, the premium hook is skipped and the last
        // stored premium stays, while commission is recomputed every time.
        if (model.getPrice().getGSLOPremium() != null) {
            updatePlacementPremium();
        }
        updateCommission();
    }

    @Override
    public void updateNotValid() {
        model.updatePlacementPremium(null);
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        switch (event.getValueType()) {
        case PARENT_QUANTITY_VALUE_CHANGED:
        case PARENT_DIRECTION_VALUE_CHANGED:
        case PARENT_PRICE_LADDER_CHANGED:
        case PARENT_PRICE_GSLO_PREMIUM_CHANGED:
            requestUpdateAndValidate();
            break;
        }
    }

    @Override
    protected boolean isValid() {
        return super.isValid()
            && model.getQuantity() != null
            && model.getPointMultiplier() != null
            && model.getRevalRate() != null;
    }

    /**
     * Returns BUY only for a strictly positive net quantity, so a flat or empty position reports
     * SELL.
     */
    protected Direction getPositionDirection() {
        return (getPositionQuantityDirection().compareTo(BigDecimal.ZERO) > 0) ? Direction.BUY : Direction.SELL;
    }

    protected BigDecimal getPositionQuantity() {
        return getPositionQuantityDirection().abs();
    }

    /**
     * Adds BUY quantities and subtracts SELL ones; trades with any other direction are skipped.
     * For example, BUY 5 and SELL 2 give +3.
     */
    protected BigDecimal getPositionQuantityDirection() {
        final List<StandardOrderProvider> orders = model.getPositionTrades();
        BigDecimal quantity = BigDecimal.ZERO;
        for (final StandardOrderProvider order : orders) {
            if (order.getDirection() == Direction.BUY) {
                quantity = quantity.add(order.getQuantity());
            } else if (order.getDirection() == Direction.SELL) {
                quantity = quantity.subtract(order.getQuantity());
            }
        }
        return quantity;
    }

    /**
     * Walks the position trades in list order, using up the ticket quantity: with quantity 5 and
     * trades of 3 and 4, the trades use 3 and 2, and any later trade uses 0. A negative starting
     * quantity stops the loop at once.
     */
    protected BigDecimal getPlacementPremiumRebate() {
        BigDecimal rebate = BigDecimal.ZERO;
        BigDecimal quantityToCalc = model.getQuantity();
        for (final StandardOrderProvider order : model.getPositionTrades()) {
            if (quantityToCalc.compareTo(BigDecimal.ZERO) < 0) {
                break;
            }
            final BigDecimal usedQty = (order.getQuantity().compareTo(quantityToCalc) <= 0) ? order.getQuantity() : quantityToCalc;
            // A trade that lacks any refund input adds nothing but still uses up quantity in the
            // subtraction below.
            if (order.getActivationQuantity() != null
                && order.getGsloPremiumRefundPercentage() != null
                && order.getGsloPremiumPerUnit() != null
                && order.getGsloPremiumFxRevalRate() != null) {
                // Unit-designated tickets pass the fractional ratio as the size factor, and all
                // others pass the point multiplier.
                rebate = rebate.add(new PlacementPremiumRefundCalculator().calculate(
                    order.getQuantity(),
                    usedQty,
                    order.getActivationQuantity(),
                    order.getGsloPremiumRefundPercentage(),
                    order.getGsloPremiumPerUnit(),
                    order.getGsloPremiumFxRevalRate(),
                    model.getDesignator() == QuantityDesignator.UNITS ? model.getFractionalRatio() : model.getPointMultiplier(),
                    model.getAmountNumberOfDecimals()
                ));
            }
            quantityToCalc = quantityToCalc.subtract(usedQty);
        }
        return rebate;
    }

    /**
     * Subclass hooks called from update; commission is always computed, while the premium depends
     * on a guaranteed-stop premium.
     */
    protected abstract void updateCommission();
    protected abstract void updatePlacementPremium();

}
