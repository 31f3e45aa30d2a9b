/*
 * Shared base for the unit-designated stop-loss visitors, whose subclasses choose which figure
 * drives the others. On visit it binds the calculator repository singleton and decides whether the
 * triggering-side control is shown. Subclasses call the protected update helpers in an order where
 * each helper reads values written by the one before. Validation checks the stop price against a
 * reference price and the minimum distance, and in some cases against the stop-loss already on an
 * existing order.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.units;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.calculators.revaluation.RevaluatedAmountCalculator;
import com.bralatro.ticket.standard.calculators.revaluation.ValuatedAmountCalculator;
import com.bralatro.ticket.standard.factories.UnitDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.AStopLossVisitor;

import java.math.BigDecimal;
import java.util.List;

public abstract class UnitDesignatedSLVisitor extends AStopLossVisitor<UnitDesignatedCalculatorRepository> {

    /**
     * These calculators convert between amount and revaluated amount using the ask rate of the
     * revaluation rate.
     */
    private final ValuatedAmountCalculator valuatedAmountCalculator = new ValuatedAmountCalculator();
    private final RevaluatedAmountCalculator revaluatedAmountCalculator = new RevaluatedAmountCalculator();

    @Override
    public void visit(ChildOrderModel childOrderModel) {
        super.visit(childOrderModel);
        this.calculatorRepository = UnitDesignatedCalculatorRepository.getInstance();

        List<StandardOrderProvider> orders = getOrderTicketModel().getOrders();
        // On a modify, a non-standard triggering side on the first existing order forces the
        // control visible; otherwise the settings flag decides. A modify with no orders leaves
        // visibility unchanged.
        if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
            if (!getOrderTicketModel().getOrders().isEmpty()) {
                if (!isStandardTriggeringSide(orders.get(0).getStopLossTriggeringSide())) {
                    childOrderModel.updateTriggeringSideVisible(true);
                } else {
                    childOrderModel.updateTriggeringSideVisible(getOrderTicketModel().getSettingsProvider().getStopTriggersEnabled());
                }
            }
        } else {
            childOrderModel.updateTriggeringSideVisible(getOrderTicketModel().getSettingsProvider().getStopTriggersEnabled());
        }
    }

    @Override
    protected void validate(ChildOrderModel model) {
        super.validate(model);
        ChildOrderBaseOrderTicketModel ticketModel = getOrderTicketModel();
        // Validation is skipped until both the opposite market price and the ticket price are
        // known. The reference price is the level-1 opposite price for a market parent, otherwise
        // the ticket price.
        if (ticketModel.getOppositeMarketPrice() != null && ticketModel.getTicketPrice() != null) {
            BigDecimal price = ticketModel.getParentOrderState().equals(ParentOrderState.MARKET)
                    ? ticketModel.getOppositeMarketPriceLevel1() : ticketModel.getTicketPrice();
            List<StandardOrderProvider> orders = getOrderTicketModel().getOrders();
            // The existing stop-loss is an override candidate only if an order exists, that order
            // has a stop-loss, and the stop-loss type was not changed on this ticket.
            BigDecimal overridePrice = orders.isEmpty() || orders.get(0).getStopLoss() == null || ticketModel.isStopLossTypeModified() ?
                null : orders.get(0).getStopLoss();

            this.calculatorRepository.getStopLossPriceValidator().validate(model, ticketModel.getDirection().equals(Direction.BUY),
                price,
                this.model.getPrice(), ticketModel.getPrice().getStopLossMinDistance(),
                useOverridePrice() ? overridePrice : null, ticketModel.getPriceNumberOfDecimals());
        }
    }

    /**
     * Returns true only on a modify. For a non-market parent it also requires the first order's
     * price to be absent or equal to the ticket price. For example, 1.2500 against 1.2500 gives
     * true, while a ticket moved to 1.2510 gives false. compareTo ignores scale, so 1.25 equals
     * 1.250.
     */
    private boolean useOverridePrice() {
        if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
            return getOrderTicketModel().getOrderType().equals(OrderType.MODIFY); // Return true when modify and false when new.
        } else {
            BigDecimal ticketPrice = getOrderTicketModel().getTicketPrice();
            BigDecimal orderPrice = null;
            if (!getOrderTicketModel().getOrders().isEmpty()) {
                orderPrice = ((StandardOrderProvider) getOrderTicketModel().getOrders().get(0)).getPrice();
            }
            if (orderPrice == null || orderPrice.compareTo(ticketPrice) == 0) {
                return getOrderTicketModel().getOrderType().equals(OrderType.MODIFY); // Return true when modify and false when new.

            } else {
                return false;
            }
        }
    }

    protected void updateAmount() {
        // The amount is computed from the current model price, so a subclass that recomputes the
        // price must do that first.
        BigDecimal amount = calculatorRepository.getPriceBasedStopLossAmountCalculator().calculate(getTicketPriceForChildOrder(),
            getOrderTicketModel().getQuantity(),
            getOrderTicketModel().getDirectionMultiplier().intValue(),
            model.getPrice(),
            getOrderTicketModel().getFractionalRatio());

        model.updateAmount(amount);
    }

    protected void updateRevaluatedAmount() {
        // This reads the model amount, so it must run after updateAmount, and it needs a
        // revaluation rate.
        model.updateRevaluatedAmount(revaluatedAmountCalculator.calculate(model.getAmount(), getOrderTicketModel().getRevalRate().getAskRate()));
    }

    protected void updateAmountFromRevaluatedAmount() {
        // This is the inverse of updateRevaluatedAmount, using the same ask rate.
        model.updateAmount(valuatedAmountCalculator.calculate(model.getRevaluatedAmount(), getOrderTicketModel().getRevalRate().getAskRate()));
    }

    protected void updatePoints() {
        // Unlike the other calculators, this one gets the direction multiplier negated. The result
        // is passed through MathUtil.truncate to the product's points decimals.
        BigDecimal points = MathUtil.truncate(calculatorRepository.getPriceBasedPointsCalculator().calculate(model.getPrice(), getTicketPriceForChildOrder(),
                getOrderTicketModel().getDirectionMultiplier().intValue() * -1,
                getOrderTicketModel().getPointMultiplier()), model.getProductProvider().getPointsNumberOfDecimals());
        model.updatePoints(points);
    }

    protected void updatePriceBasedOnAmount() {
        // The reverse of updateAmount: it derives a stop price from the model amount and quantity,
        // using the product's price decimals.
        BigDecimal newPrice = calculatorRepository.getAmountBasedStopLossPriceCalculator().calculate(model.getAmount(),
            getOrderTicketModel().getQuantity(),
            getTicketPriceForChildOrder(),
            getOrderTicketModel().getDirectionMultiplier().intValue(),
            getOrderTicketModel().getFractionalRatio(),
            getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals());
        model.updatePrice(newPrice);
    }

    protected void updatePlacementPremium() {
        // Only guaranteed stop-loss orders carry a placement premium; any other type clears it to
        // null.
        if (model.getChildOrderType().equals(ChildOrderType.CHILD_ORDER_TYPE_GSLO)) {
            boolean includePremium;

            // On a modify, the premium is charged only if the first existing order is not already
            // guaranteed, and this needs at least one order. Order types other than modify and new
            // never include it.
            if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
                includePremium = !((StandardOrderProvider) getOrderTicketModel().getOrders().get(0)).isGuarenteedStopLoss(); // If it is GSL it wouldn't have an initial premium

            } else if (getOrderTicketModel().getOrderType().equals(OrderType.NEW)) {
                includePremium = true;

            } else {
                includePremium = false;
            }

            // A missing revaluation rate, quantity or premium value clears the premium instead of
            // computing it.
            if (includePremium
                && getOrderTicketModel().getRevalRate() != null
                && getOrderTicketModel().getQuantity() != null
                && getOrderTicketModel().getPrice().getGSLOPremium() != null) {

                BigDecimal closeRate = getOrderTicketModel().getRevalRate().getAskRate();

                BigDecimal premium = calculatorRepository.getPremiumCalculator().calculate(getOrderTicketModel().getQuantity(),
                    getOrderTicketModel().getFractionalRatio(),
                    getOrderTicketModel().getPrice().getGSLOPremium(),
                    closeRate);
                model.updatePlacementPremium(premium);

            } else {
                model.updatePlacementPremium(null);
            }

        } else {
            model.updatePlacementPremium(null);
        }
    }

    @Override
    protected boolean isValid() {
        // The rate check runs first, so super.isValid is not evaluated when there is no
        // revaluation rate.
        return getOrderTicketModel().getRevalRate() != null &&
            super.isValid();
    }
}
