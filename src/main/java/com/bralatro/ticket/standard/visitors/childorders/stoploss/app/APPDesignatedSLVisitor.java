/*
 * Shared base for the APP-designated stop-loss visitors. On visit it installs the APP-designated
 * calculator repository and sets triggering-side visibility. Validate checks the stop price
 * against a reference price and, for knockouts, against the strike. Protected helpers derive
 * amount, points, price and guaranteed-stop premium, which subclasses call in their own order. The
 * helpers share the visited model, so a later step sees what an earlier one wrote.
 */
package com.bralatro.ticket.standard.visitors.childorders.stoploss.app;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.factories.APPDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.AStopLossVisitor;

import java.math.BigDecimal;
import java.util.List;

public abstract class APPDesignatedSLVisitor extends AStopLossVisitor<APPDesignatedCalculatorRepository> {

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);
        // Assigned on every visit, after the base visit, so calculator calls in update and
        // validate use the APP-designated set.
        calculatorRepository = APPDesignatedCalculatorRepository.getInstance();
        // A MODIFY whose first existing order has a non-standard triggering side always shows the
        // control, otherwise the settings flag decides; a MODIFY with no existing orders leaves
        // visibility as it was.
        if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
            if (!getOrderTicketModel().getOrders().isEmpty()) {
                if (!isStandardTriggeringSide(((StandardOrderProvider) getOrderTicketModel().getOrders().get(0)).getStopLossTriggeringSide())) {
                    model.updateTriggeringSideVisible(true);
                } else {
                    model.updateTriggeringSideVisible(getOrderTicketModel().getSettingsProvider().getStopTriggersEnabled());
                }
            }
        } else {
            model.updateTriggeringSideVisible(getOrderTicketModel().getSettingsProvider().getStopTriggersEnabled());
        }
    }

    @Override
    protected void validate(ChildOrderModel model) {
        super.validate(model);
        // Without both prices there is nothing to compare against, so only the base checks run;
        // this also means useOverridePrice sees a non-null ticket price.
        if (getOrderTicketModel().getOppositeMarketPrice() == null || getOrderTicketModel().getTicketPrice() == null) {
            return;
        }
        // A market parent is compared against the level-1 opposite market price; any other parent
        // state uses the ticket price.
        BigDecimal referencePrice = getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET) ? getOrderTicketModel().getOppositeMarketPriceLevel1() : getOrderTicketModel().getTicketPrice();
        List<?> orders = getOrderTicketModel().getOrders();

        BigDecimal overridePrice;
        // The existing order's stop loss is a candidate override only while the stop-loss type is
        // unchanged, and is passed on only when useOverridePrice also agrees.
        if (!orders.isEmpty() && ((StandardOrderProvider) orders.get(0)).getStopLoss() != null && !getOrderTicketModel().isStopLossTypeModified()) {
            overridePrice = ((StandardOrderProvider) orders.get(0)).getStopLoss();
        } else {
            overridePrice = null;
        }
        // Results land on the model argument, while the price checked is read from the visitor's
        // own model field.
        calculatorRepository.getStopLossPriceValidator()
                            .validate(
                                    model,
                                    getOrderTicketModel().getDirection().equals(Direction.BUY),
                                    referencePrice,
                                    this.model.getPrice(),
                                    getOrderTicketModel().getPrice().getStopLossMinDistance(),
                                    useOverridePrice() ? overridePrice : null,
                                    getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
                            );
        // The strike check runs only for knockouts and only when the price check left no
        // stopLossPrice messages.
        if (model.getValidationsFor("stopLossPrice").isEmpty() && getOrderTicketModel().getDesignator() == QuantityDesignator.KNOCKOUTS) {
            calculatorRepository.getStopLossPriceStrikePriceValidator()
                                .validate(
                                        model,
                                        getOrderTicketModel().getDirection(),
                                        getOrderTicketModel().getStrikePrice(),
                                        this.model.getPrice(),
                                        getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
                                );
        }
    }

    /**
     * Example: an existing order at 1.2500 with the ticket now at 1.2510 gives false; if the two
     * prices are equal or there is no existing price, a MODIFY gives true and a NEW gives false.
     * compareTo ignores scale, so 1.25 equals 1.250.
     */
    private boolean useOverridePrice() {
        // Market based: the existing stop loss is used as override only when modifying
        if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
            return getOrderTicketModel().getOrderType().equals(OrderType.MODIFY);
        } else {
            //have a price based order
            BigDecimal ticketPrice = getOrderTicketModel().getTicketPrice();
            BigDecimal orderPrice = null;
            if (!getOrderTicketModel().getOrders().isEmpty()) {
                orderPrice = ((StandardOrderProvider) getOrderTicketModel().getOrders().get(0)).getPrice();
            }
            // Order price changed on the ticket: no override price
            if (orderPrice != null && orderPrice.compareTo(ticketPrice) != 0) {
                return false;
            } else {
                return getOrderTicketModel().getOrderType().equals(OrderType.MODIFY);
            }
        }
    }

    /**
     * Writes the same value to both amount and revaluated amount, which updatePoints then reads.
     */
    protected void updateAmount() {
        final BigDecimal amount = calculatorRepository.getPriceBasedStopLossAmountCalculator()
                .calculate(
                        getOrderTicketModel().getTicketPrice(),
                        getOrderTicketModel().getQuantity(),
                        getOrderTicketModel().getDirectionMultiplier().intValue(),
                        model.getPrice(),
                        getOrderTicketModel().getPointMultiplier()
                );
        model.updateAmount(amount);
        model.updateRevaluatedAmount(amount);
    }

    protected void updatePoints() {
        // Recomputed only with a revaluated amount and a non-null, non-zero quantity; otherwise
        // the previous points stay in the model.
        if (model.getRevaluatedAmount() != null && getOrderTicketModel().getQuantity() != null && getOrderTicketModel().getQuantity().compareTo(BigDecimal.ZERO) != 0) {
            final BigDecimal points = calculatorRepository.getAmountBasedPointsCalculator()
                    .calculate(
                            model.getRevaluatedAmount(),
                            getOrderTicketModel().getQuantity(),
                            getOrderTicketModel().getPointsNumberOfDecimals()
                    );
            model.updatePoints(points);
        }
    }

    /**
     * Inverse of updateAmount, reading the plain amount rather than the revaluated one.
     */
    protected void updatePriceBasedOnAmount() {
        final BigDecimal price = calculatorRepository.getAmountBasedStopLossPriceCalculator()
                .calculate(
                        model.getAmount(),
                        getOrderTicketModel().getQuantity(),
                        getOrderTicketModel().getTicketPrice(),
                        getOrderTicketModel().getDirectionMultiplier().intValue(),
                        getOrderTicketModel().getPointMultiplier(),
                        getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
                );
        model.updatePrice(price);
    }

    /**
     * Empty by default: the none-based and points-based subclasses override it, while the
     * amount-based one uses updatePriceBasedOnAmount instead.
     */
    protected void updatePrice() {
        //Do nothing...
    }

    protected void updatePlacementPremium() {
        // Only guaranteed stops carry a premium: NEW always includes it, MODIFY only if the first
        // existing order was not already guaranteed, and any other order type gets none.
        if (model.getChildOrderType().equals(ChildOrderType.CHILD_ORDER_TYPE_GSLO)) {
            boolean includePremium = false;
            if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
                includePremium = !((StandardOrderProvider) getOrderTicketModel().getOrders().get(0)).isGuarenteedStopLoss();
            } else if (getOrderTicketModel().getOrderType().equals(OrderType.NEW)) {
                includePremium = true;
            }
            // If inclusion is off, or the revaluation rate, quantity or quoted premium is missing,
            // the premium is cleared to null.
            if (includePremium && getOrderTicketModel().getRevalRate() != null && getOrderTicketModel().getQuantity() != null && getOrderTicketModel().getPrice().getGSLOPremium() != null) {
                final BigDecimal premium = calculatorRepository.getPremiumCalculator()
                        .calculate(getOrderTicketModel().getQuantity(), getOrderTicketModel().getPointMultiplier(), getOrderTicketModel().getPrice().getGSLOPremium(), BigDecimal.ONE);
                model.updatePlacementPremium(premium);
            } else {
                model.updatePlacementPremium(null);
            }
        } else {
            model.updatePlacementPremium(null);
        }
    }
}
