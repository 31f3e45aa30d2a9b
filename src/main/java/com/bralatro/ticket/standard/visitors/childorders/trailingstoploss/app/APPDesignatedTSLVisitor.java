/*
 * Shared base for the child-order visitors, whose subclasses each treat a different value as the
 * input. It chooses the reference price that all derived values are computed against, and it
 * converts between price, amount, points and revaluated amount. It also tracks a best price and
 * validates the resulting price. The model order type and parent state decide which prices apply:
 * in modify mode on a market parent, an existing best price or the opposite market price is used;
 * otherwise the ticket price is used. Subclasses supply update() and call the conversion helpers
 * in an order where each helper reads what the previous one wrote.
 */
package com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.factories.APPDesignatedCalculatorRepository;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.AStopLossVisitor;

import java.math.BigDecimal;
import java.util.List;

public abstract class APPDesignatedTSLVisitor extends AStopLossVisitor<APPDesignatedCalculatorRepository> {

    @Override
    public void addListeners() {
        super.addListeners();
        // Market price changes come from the parent, and handleEvent acts on them only in modify
        // mode.
        addParentListener(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_AMOUNT_CHANGED);
        addListener(ModelValueType.CHILD_ORDER_BEST_PRICE_CHANGE_REQUEST);
    }

    @Override
    public void visit(ChildOrderModel model) {
        super.visit(model);

        // The repository is assigned after super.visit and before any conversion helper runs,
        // because every helper reads calculatorRepository.
        calculatorRepository = APPDesignatedCalculatorRepository.getInstance();

        // In modify mode the existing order's triggering side decides visibility. A non-standard
        // side is always shown, even when stop triggers are disabled in settings. If the order
        // list is empty, visibility is left unchanged.
        if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
            List<StandardOrderProvider> standardOrderProviders = getOrderTicketModel().getOrders();
            if (!standardOrderProviders.isEmpty()) {
                if (!isStandardTriggeringSide(standardOrderProviders.get(0).getStopLossTriggeringSide())) {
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
    public void handleEvent(final OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case PARENT_TICKET_PRICE_VALUE_CHANGED:
                // Ticket price is only updated in non modify mode
                if (!getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
                    requestUpdateAndValidate();
                }
                break;
            case PARENT_MARKET_PRICE_VALUE_CHANGED:
                if (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
                    // Market price is only updated in modify mode
                    requestUpdateAndValidate();
                    // On a market parent, each market tick may move the best price, so the update
                    // request is followed by updateBestPrice.
                    if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
                        updateBestPrice();
                    }
                }
                break;
            case CHILD_ORDER_BEST_PRICE_CHANGE_REQUEST:
                // The requested value is written directly, without the directional check that
                // updateBestPrice applies.
                model.updateBestPrice(event.getDecimalValue());
                break;
            case CHILD_ORDER_BEST_PRICE_CHANGED:
            case CHILD_ORDER_AMOUNT_CHANGED:
            case PARENT_REVALUATION_RATE_CHANGED:
                requestUpdateAndValidate();
                break;
            default:
        }
    }

    /**
     * Returns the reference price that price, amount and points are computed against. In modify
     * mode on a market parent, an existing trailing stop-loss without a price falls back to the
     * opposite market price. An unmodified stop loss with a best price uses that best price, and
     * any other case uses the opposite market price. All other states use the ticket price, which
     * may be null; isValid guards against that.
     */
    BigDecimal getTrailingStoplossTicketPrice() {
        if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET) && getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
            IChildOrderModel previousChildOrderModel = getOrderTicketModel().getTrailingStopLoss();
            if (previousChildOrderModel != null && previousChildOrderModel.getPrice() == null) {
                return getOrderTicketModel().getOppositeMarketPrice();
            }
            boolean stopLossTypeNotModified = !getOrderTicketModel().isStopLossTypeModified();
            // When the stop-loss type was modified, this flag is forced to false. The branch below
            // is then decided by stopLossTypeNotModified alone, which sends it to the market
            // price.
            boolean isStopLossModified = (stopLossTypeNotModified) && getOrderTicketModel().isStopLossModified();
            if (stopLossTypeNotModified && !isStopLossModified
                    && getOrderTicketModel().getStopLoss() != null
                    && getOrderTicketModel().getStopLoss().getBestPrice() != null) {
                return getOrderTicketModel().getStopLoss().getBestPrice();
            } else {
                return getOrderTicketModel().getOppositeMarketPrice();
            }
        }
        return getOrderTicketModel().getTicketPrice();
    }

    /**
     * This mirrors getTrailingStoplossTicketPrice but uses level-1 opposite market prices. It adds
     * one extra case: a market parent outside modify mode also uses the level-1 opposite price
     * instead of the ticket price. Only validation uses this price.
     */
    BigDecimal getTrailingStoplossLevel1TicketPrice() {
        BigDecimal trailingStopLossLevel1TicketPrice = null;
        if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET) && getOrderTicketModel().getOrderType().equals(OrderType.MODIFY)) {
            IChildOrderModel tslModel = getOrderTicketModel().getTrailingStopLoss();
            if (tslModel != null && tslModel.getPrice() == null) {
                return getOrderTicketModel().getOppositeMarketPriceLevel1();
            }
            boolean stopLossTypeNotModified = !getOrderTicketModel().isStopLossTypeModified();
            boolean isStopLossModified = (stopLossTypeNotModified) && getOrderTicketModel().isStopLossModified();
            if (stopLossTypeNotModified && !isStopLossModified && getOrderTicketModel().getStopLoss() != null
                    && getOrderTicketModel().getStopLoss().getBestPrice() != null) {
                return getOrderTicketModel().getStopLoss().getBestPrice();
            } else {
                return getOrderTicketModel().getOppositeMarketPriceLevel1();
            }
        } else if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
            trailingStopLossLevel1TicketPrice = getOrderTicketModel().getOppositeMarketPriceLevel1();
        } else {
            trailingStopLossLevel1TicketPrice = getOrderTicketModel().getTicketPrice();
        }
        return trailingStopLossLevel1TicketPrice;
    }

    /**
     * Moves the best price only in the favourable direction: up for BUY, down for SELL. For
     * example, a BUY best price of 100 becomes 101 when the level-1 price is 101, and stays 101
     * when the price then drops to 99. SELL mirrors this and keeps the lowest price seen. A null
     * best price is always seeded with the current level-1 price. A direction other than BUY or
     * SELL changes nothing.
     */
    private void updateBestPrice() {
        ChildOrderBaseOrderTicketModel otm = getOrderTicketModel();
        if (otm.getDirection().equals(Direction.BUY)) {
            if (model.getBestPrice() == null) {
                model.updateBestPrice(otm.getOppositeMarketPriceLevel1());
                return;
            }
            if (model.getBestPrice().compareTo(otm.getOppositeMarketPriceLevel1()) < 0) {
                model.updateBestPrice(otm.getOppositeMarketPriceLevel1());
            }
        } else if (otm.getDirection().equals(Direction.SELL)) {
            if (model.getBestPrice() == null) {
                model.updateBestPrice(otm.getOppositeMarketPriceLevel1());
                return;
            }
            if (model.getBestPrice().compareTo(otm.getOppositeMarketPriceLevel1()) > 0) {
                model.updateBestPrice(otm.getOppositeMarketPriceLevel1());
            }
        }
    }

    protected void updateAmount() {
        // The amount comes from the distance between the reference price and the child price,
        // scaled by quantity, direction and point multiplier. updatePriceBasedOnAmount runs this
        // conversion the other way.
        BigDecimal amount = calculatorRepository.getPriceBasedStopLossAmountCalculator().calculate(getTrailingStoplossTicketPrice(),
                getOrderTicketModel().getQuantity(),
                getOrderTicketModel().getDirectionMultiplier().intValue(),
                model.getPrice(),
                getOrderTicketModel().getPointMultiplier());
        model.updateAmount(amount);
    }

    protected void updateRevaluatedAmount() {
        // The revaluated amount is set to the amount exactly as it stands. No conversion is
        // applied here.
        model.updateRevaluatedAmount(model.getAmount());
    }

    protected void updateAmountFromRevaluatedAmount() {
        // This is the reverse copy, used when the revaluated amount is the input.
        model.updateAmount(model.getRevaluatedAmount());
    }

    protected void updatePoints() {
        // The direction multiplier is negated because price and reference are passed in the
        // opposite roles from the points-to-price calculator. The result is then cut to the
        // product's points decimal count.
        BigDecimal points = MathUtil.truncate(calculatorRepository.getPriceBasedPointsCalculator().calculate(model.getPrice(),
                getTrailingStoplossTicketPrice(),
                getOrderTicketModel().getDirectionMultiplier().intValue() * -1,
                getOrderTicketModel().getPointMultiplier()),
                model.getProductProvider().getPointsNumberOfDecimals());
        model.updatePoints(points);
    }

    @Override
    protected void validate(ChildOrderModel model) {
        super.validate(model);
        // Without a level-1 opposite price, the price checks below are skipped entirely, and only
        // the superclass validation applies.
        if (getOrderTicketModel().getOppositeMarketPriceLevel1() == null) {
            return;
        }

        BigDecimal stopLossLevel = null;
        List<StandardOrderProvider> standardOrderProviders = getOrderTicketModel().getOrders();

        // The existing stop-loss level is built from the first order's stop loss and its price. An
        // open instrument price is used on a market parent, and the order price otherwise. It is
        // only built when that order has a stop loss and the stop-loss type has not been changed.
        if (!standardOrderProviders.isEmpty() && standardOrderProviders.get(0).getStopLoss() != null
                && !getOrderTicketModel().isStopLossTypeModified()) {
            StandardOrderProvider standardOrderProvider = standardOrderProviders.get(0);
            BigDecimal price;
            if (getOrderTicketModel().getParentOrderState().equals(ParentOrderState.MARKET)) {
                price = standardOrderProvider.getOpenInstrumentPrice();
            } else {
                price = standardOrderProvider.getPrice();
            }

            stopLossLevel = calculatorRepository.getPointsBasedPriceCalculator().calculate(standardOrderProvider.getStopLoss(), price,
                    getOrderTicketModel().getDirectionMultiplier().intValue(), getOrderTicketModel().getPointMultiplier());
        }

        // The existing level is only passed to the validator in modify mode; every other order
        // type passes null.
        calculatorRepository.getStopLossPriceValidator().validate(model,
                getOrderTicketModel().getDirection().equals(Direction.BUY),
                getTrailingStoplossLevel1TicketPrice(),
                this.model.getPrice(),
                getOrderTicketModel().getPrice().getStopLossMinDistance(),
                (getOrderTicketModel().getOrderType().equals(OrderType.MODIFY) ? stopLossLevel : null),
                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals());

        // The strike-price check runs only for knockout quantities and only when the general price
        // check left no stopLossPrice errors. This means at most one of the two checks reports an
        // error on that price.
        if (model.getValidationsFor("stopLossPrice").isEmpty() && getOrderTicketModel().getDesignator() == QuantityDesignator.KNOCKOUTS) {
            calculatorRepository.getStopLossPriceStrikePriceValidator().validate(model,
                    getOrderTicketModel().getDirection(),
                    getOrderTicketModel().getStrikePrice(),
                    this.model.getPrice(),
                    getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals());
        }
    }

    protected void updatePriceBasedOnAmount() {
        // This inverts updateAmount. It turns the amount back into a price against the same
        // reference price, rounded to the product's price decimals.
        BigDecimal price = calculatorRepository.getAmountBasedStopLossPriceCalculator().calculate(model.getAmount(),
                getOrderTicketModel().getQuantity(),
                getTrailingStoplossTicketPrice(), getOrderTicketModel().getDirectionMultiplier().intValue(),
                getOrderTicketModel().getPointMultiplier(),
                getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals());
        model.updatePrice(price);
    }

    @Override
    protected boolean isValid() {
        // Every conversion above depends on the reference price, so a null ticket or market price
        // makes the visitor invalid instead of computing from null.
        return super.isValid() && getTrailingStoplossTicketPrice() != null;
    }
}
