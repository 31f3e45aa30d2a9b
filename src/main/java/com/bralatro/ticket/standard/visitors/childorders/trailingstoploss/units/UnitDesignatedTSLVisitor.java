/*
 * Shared base for the unit-designated trailing stop-loss visitors. Subclasses differ only in which
 * field is user-driven and in the order of their update() steps. The base handles parent price,
 * amount and best-price events and tracks the best market price while a market order is modified.
 * It picks the reference price that every calculation is measured from and validates the resulting
 * stop price. Most subclass steps come from the helpers here, and all of them read from and write
 * to the shared model and order ticket model.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.calculators.revaluation.RevaluatedAmountCalculator;
import com.bralatro.ticket.standard.calculators.revaluation.ValuatedAmountCalculator;
import com.bralatro.ticket.standard.factories.UnitDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.AStopLossVisitor;

import java.math.BigDecimal;
import java.util.List;

public abstract class UnitDesignatedTSLVisitor extends AStopLossVisitor<UnitDesignatedCalculatorRepository> {

    /**
     * Converts a revaluated amount back to an amount using the ask rate; used only when the
     * revaluated amount is the input.
     */
    private final ValuatedAmountCalculator valuatedAmountCalculator = new ValuatedAmountCalculator();

    /**
     * Converts the amount into the revaluated amount using the same ask rate.
     */
    private final RevaluatedAmountCalculator revaluatedAmountCalculator = new RevaluatedAmountCalculator();

    @Override
    public void visit(final ChildOrderModel model) {
        super.visit(model);
        calculatorRepository = UnitDesignatedCalculatorRepository.getInstance();
        if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
            List orders = getOrderTicketModel().getOrders();
            if (!orders.isEmpty()) {
                if (!isStandardTriggeringSide(((StandardOrderProvider) orders.get(0)).getStopLossTriggeringSide())) {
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
    public void addListeners() {
        super.addListeners();
        addParentListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_AMOUNT_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_BEST_PRICE_CHANGE_REQUEST);
    }

    @Override
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);
        switch (event.getValueType()) {
            // For new orders the ticket price is the reference, so its changes trigger a
            // recalculation. Modified orders react to market prices instead.
            case PARENT_TICKET_PRICE_VALUE_CHANGED:
                if (!getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
                    requestUpdateAndValidate();
                }
                break;
            case PARENT_MARKET_PRICE_VALUE_CHANGED:
                // On a modified order, market moves both recalculate the order and, for a parent
                // already at market, may move the best price.
                if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
                    requestUpdateAndValidate();

                    if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
                        updateBestPrice();
                    }
                }
                break;
            case CHILD_ORDER_BEST_PRICE_CHANGE_REQUEST:
                // Stores the requested best price only; the recalculation runs on the
                // best-price-changed event.
                model.updateBestPrice(event.getDecimalValue());
                break;
            case CHILD_ORDER_AMOUNT_CHANGED:
            case PARENT_REVALUATION_RATE_CHANGED:
            case CHILD_ORDER_BEST_PRICE_CHANGED:
                requestUpdateAndValidate();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the best price as a running extreme of the opposite level-1 price. For BUY it moves
     * only upward: a best price of 100 becomes 101 when the opposite price is 101, and stays 100
     * when it is 99. For SELL it moves only downward. A null best price is always replaced, and a
     * direction that is neither BUY nor SELL changes nothing.
     */
    private void updateBestPrice() {
        final ChildOrderBaseOrderTicketModel orderTicketModel = getOrderTicketModel();

        if (orderTicketModel.getDirection().equals(Direction.BUY)) {
            if (model.getBestPrice() == null
                    || model.getBestPrice().compareTo(orderTicketModel.getOppositeMarketPriceLevel1()) < 0) {
                model.updateBestPrice(orderTicketModel.getOppositeMarketPriceLevel1());
            }
        } else {
            if (orderTicketModel.getDirection().equals(Direction.SELL)) {
                if (model.getBestPrice() == null
                        || model.getBestPrice().compareTo(orderTicketModel.getOppositeMarketPriceLevel1()) > 0) {
                    model.updateBestPrice(orderTicketModel.getOppositeMarketPriceLevel1());
                }
            }
        }
    }

    /**
     * Returns the reference price that amount, points and price calculations measure from. For
     * anything other than a modified order whose parent is at market, this is the ticket price.
     */
    BigDecimal getTrailingStoplossTicketPrice() {
        final boolean isOrderModify = getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)
                                      && getOrderTicketModel().getOrderType().equals(OrderType.MODIFY);

        if (isOrderModify) {
            final IChildOrderModel trailingStopLoss = getOrderTicketModel().getTrailingStopLoss();
            // A trailing stop-loss that has no price yet is measured from the opposite market
            // price.
            if (trailingStopLoss != null && trailingStopLoss.getPrice() == null) {
                return getOrderTicketModel().getOppositeMarketPrice();
            }

            // The best price of the existing stop-loss is kept only when neither the stop-loss
            // type nor its value has been modified and that best price exists. Any modification,
            // or a missing stop-loss or best price, falls back to the opposite market price.
            final boolean stopLossTypeNotModified = !getOrderTicketModel().isStopLossTypeModified();
            final boolean stopLossAbsolutModified = stopLossTypeNotModified
                                                    && getOrderTicketModel().isStopLossModified();

            // while the stop loss is unmodified, use its best price
            // as soon as stop loss type or amount is modified, use opposite market price
            if (stopLossTypeNotModified && !stopLossAbsolutModified
                && getOrderTicketModel().getStopLoss() != null
                && getOrderTicketModel().getStopLoss().getBestPrice() != null) {
                return getOrderTicketModel().getStopLoss().getBestPrice();
            } else {
                return getOrderTicketModel().getOppositeMarketPrice();
            }
        } else {
            return getOrderTicketModel().getTicketPrice();
        }
    }

    /**
     * Works the same way as getTrailingStoplossTicketPrice but uses level-1 opposite prices, and
     * is used for validation.
     */
    BigDecimal getTrailingStoplossLevel1TicketPrice() {
        final boolean isOrderModify = getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)
                                      && getOrderTicketModel().getOrderType().equals(OrderType.MODIFY);

        if (isOrderModify) {
            final IChildOrderModel trailingStopLoss = getOrderTicketModel().getTrailingStopLoss();
            if (trailingStopLoss != null && trailingStopLoss.getPrice() == null) {
                return getOrderTicketModel().getOppositeMarketPriceLevel1();
            }

            final boolean stopLossTypeNotModified = !getOrderTicketModel().isStopLossTypeModified();
            final boolean stopLossAbsolutModified = stopLossTypeNotModified
                                                    && getOrderTicketModel().isStopLossModified();

            // while the stop loss is unmodified, use its best price
            // as soon as stop loss type or amount is modified, use opposite market price
            if (stopLossTypeNotModified && !stopLossAbsolutModified
                && getOrderTicketModel().getStopLoss() != null
                && getOrderTicketModel().getStopLoss().getBestPrice() != null) {
                return getOrderTicketModel().getStopLoss().getBestPrice();
            } else {
                return getOrderTicketModel().getOppositeMarketPriceLevel1();
            }
        } else if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
            return getOrderTicketModel().getOppositeMarketPriceLevel1();
        } else {
            return getOrderTicketModel().getTicketPrice();
        }
    }

    /**
     * Derives the stop-loss amount from the distance between the reference price and the model's
     * price, scaled by quantity, direction and fractional ratio. It reads the model's price, so
     * the price must be current first.
     */
    protected void updateAmount() {
        BigDecimal amount = calculatorRepository.getPriceBasedStopLossAmountCalculator().calculate(
                getTrailingStoplossTicketPrice(),
                getOrderTicketModel().getQuantity(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                model.getPrice(),
                getOrderTicketModel().getFractionalRatio()
        );
        model.updateAmount(amount);
    }

    /**
     * Reads the model's amount, so it must run after any step that changes the amount.
     */
    protected void updateRevaluatedAmount() {
        model.updateRevaluatedAmount(revaluatedAmountCalculator.calculate(
                model.getAmount(),
                getOrderTicketModel().getRevalRate().getAskRate()
        ));
    }

    protected void updateAmountFromRevaluatedAmount() {
        // The inverse of updateRevaluatedAmount; it overwrites the amount with the value derived
        // from the revaluated amount.
        model.updateAmount(valuatedAmountCalculator.calculate(
                model.getRevaluatedAmount(),
                getOrderTicketModel().getRevalRate().getAskRate()
        ));
    }

    protected void updatePoints() {
        // The direction multiplier is negated here because the price and the reference price are
        // passed in the opposite order from the points-based price calculator. For example, a
        // multiplier of 1 is passed as -1.
        BigDecimal points = calculatorRepository.getPriceBasedPointsCalculator().calculate(
                model.getPrice(),
                getTrailingStoplossTicketPrice(),
                getOrderTicketModel().getDirectionMultiplier().intValue() * -1,
                getOrderTicketModel().getPointMultiplier()
        );
        // Cuts the points to the number of decimals the product allows for points before storing
        // them.
        points = MathUtil.truncate(
                points,
                model.getProductProvider().getPointsNumberOfDecimals()
        );
        model.updatePoints(points);
    }

    protected void updatePriceBasedOnAmount() {
        // Solves for the stop price that yields the model's amount at the current quantity and
        // reference price, rounded to the product's price decimals.
        BigDecimal price = calculatorRepository.getAmountBasedStopLossPriceCalculator().calculate(
                model.getAmount(),
                getOrderTicketModel().getQuantity(),
                getTrailingStoplossTicketPrice(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getFractionalRatio(),
                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
        );
        model.updatePrice(price);
    }

    @Override
    protected void validate(final ChildOrderModel model) {
        super.validate(model);

        // Price validation is skipped entirely while no opposite level-1 price is known.
        if (getOrderTicketModel().getOppositeMarketPriceLevel1() != null) {
            final List orders = getOrderTicketModel().getOrders();

            BigDecimal originalStopLossPrice = null;

            // The original stop price is rebuilt only when an order exists, it has a stop-loss,
            // and the stop-loss type is unchanged; otherwise it stays null.
            if (!orders.isEmpty()
                && ((StandardOrderProvider) orders.get(0)).getStopLoss() != null
                && !getOrderTicketModel().isStopLossTypeModified()) {

                StandardOrderProvider order = ((StandardOrderProvider) orders.get(0));

                BigDecimal openInstrumentPrice;
                // A parent at market is measured from its open instrument price; a pending parent
                // is measured from its order price.
                if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
                    openInstrumentPrice = order.getOpenInstrumentPrice();
                } else {
                    openInstrumentPrice = order.getPrice();
                }

                originalStopLossPrice = calculatorRepository.getPointsBasedPriceCalculator().calculate(
                        order.getStopLoss(),
                        openInstrumentPrice,
                        getOrderTicketModel().getDirectionMultiplier().intValue(),
                        getOrderTicketModel().getPointMultiplier()
                );
            }

            // Checks the model's price against the level-1 reference price and the minimum
            // stop-loss distance. The original stop price is passed only for MODIFY tickets and is
            // null for new orders.
            calculatorRepository.getStopLossPriceValidator().validate(
                    model,
                    getOrderTicketModel().getDirection().equals(Direction.BUY),
                    getTrailingStoplossLevel1TicketPrice(),
                    this.model.getPrice(),
                    getOrderTicketModel().getPrice().getStopLossMinDistance(),
                    getOrderTicketModel().getOrderType().equals(OrderType.MODIFY) ? originalStopLossPrice : null,
                    getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals()
            );
        }
    }

    @Override
    protected boolean isValid() {
        // The order is also invalid while no reference price can be determined, since every
        // calculation depends on it.
        return super.isValid() && getTrailingStoplossTicketPrice() != null;
    }

}
