/*
 * Abstract ticket model for a standard product that holds the ticket state (ticket price, amount,
 * revaluated amount, revaluation rate, commission, expiry, boundary, knock-out levels and position
 * trades) and announces changes by dispatching OrderEvents tagged with a ModelValueType. Several
 * update methods compare the new value with the stored one and dispatch only on a real change;
 * updateCommission, updateKnockOutsLevels, updateExpiryDate and updateBoundaryPercentage dispatch
 * every time. setPrice applies a whole Price snapshot between suspendOrderTicketUpdates and
 * resumeOrderTicketUpdates: ladder data goes to the superclass, then high/low/open/close,
 * revaluation rate and trading suspension are updated here. The settings helpers read per-product
 * values from the SettingsProvider and route them through the abstract boundary setters that
 * subclasses implement.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.ChildOrderBaseOrderTicketModel;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.knockouts.model.IKnockOutsLevel;
import com.bralatro.ticket.knockouts.model.KnockOutsLevel;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OrderTicketModel extends ChildOrderBaseOrderTicketModel<StandardProductProvider> implements IAdvancedOrderTicketModel, IValidatable{

    /**
     * Result of the last order request; setOrderTicketResult stores it and then fires
     * PARENT_ORDER_REQUEST_COMPLETE.
     */
    private OrderTicketResultModel orderTicketResult;

    protected BigDecimal ticketPrice;
    /**
     * While true, updateTicketPrice ignores every incoming value, so the stored ticket price stays
     * fixed until setTicketPriceLocked(false).
     */
    private boolean ticketPriceLocked = false;

    private BigDecimal commission = null;

    /**
     * Held as a private copy: updateExpiryDate copies on write and getExpiryDate copies on read,
     * so no caller can mutate the stored Date.
     */
    protected Date expiryDate;

    /**
     * Null until the first full rate arrives; it is replaced only when at least one of its three
     * sides changes.
     */
    private RevalRate revalRate;

    private BigDecimal amount;

    private boolean isTradingSuspended;

    private OrderTicketBoundaryModel boundary;
    /**
     * Kept unrounded; getRevaluatedAmount rounds it to the product's amount decimals on each read.
     */
    protected BigDecimal revaluatedAmount;

    /**
     * Replaced wholesale by updateKnockOutsLevels; getKnockOutsLevels hands out a copy while
     * getKnockOutsLevelsRaw exposes this live list.
     */
    private List<KnockOutsLevel> knockOutsLevels = new ArrayList<>();
    private List<StandardOrderProvider> positionTrades = new ArrayList<>();
    private QuantityDesignator designator;

    /**
     * Starts with this model under its own product key, so
     * getTicketModelForProductKey(getProductKey()) returns this ticket.
     */
    private Map<String,IAdvancedOrderTicketModel> productKeyTicketMap;//Ticket models keyed by product key

    public OrderTicketModel(QuantityDesignator designator, Direction direction, OrderType orderType,
                            List<StandardOrderProvider> positionTrades, StandardProductProvider product,
                            SettingsProvider settingsProvider) {
        super(direction, orderType, product, settingsProvider);
        this.designator = designator;
        this.productKeyTicketMap = new HashMap<>();
        this.productKeyTicketMap.put(product.getProductKey(), this);
        this.boundary = new OrderTicketBoundaryModel();
        // ArrayList copy, so later changes to the caller's list do not alter this model's position
        // trades; the StandardOrderProvider elements themselves are shared.
        this.positionTrades = new ArrayList<>(positionTrades);
    }

    /**
     * Applies settings only when boundaries are enabled. The per-product value is used as points
     * for POINTS or as a percentage for PERCENTAGE; for any other base only the base is set. The
     * base is re-read from the boundary model, so the branch follows whatever updateBoundaryBase
     * stored.
     */
    protected void updateBoundariesFromSettings() {
        if (getSettingsProvider().isBoundariesEnabled()) {
            updateBoundaryBase(getSettingsProvider().getBoundaryBaseForProduct(getProductKey()));
            if (getBoundary().getBase().equals(BoundaryBase.POINTS)) {
                updateBoundaryPoints(getSettingsProvider().getBoundaryValueForProduct(getProductKey()));
            }
            else if (getBoundary().getBase().equals(BoundaryBase.PERCENTAGE)) {
                updateBoundaryPercentage(getSettingsProvider().getBoundaryValueForProduct(getProductKey()));
            }
        }
    }

    /**
     * Changes the step delta only when settings hold a multiplier for this product; otherwise the
     * current delta is left as is.
     */
    protected void updateKnockOutsLevelDeltaFromSettings() {
        if (getSettingsProvider().getStepDeltaMultiplier(getProductKey()) != null) {
            updateKnockOutsLevelDelta(getSettingsProvider().getStepDeltaMultiplier(getProductKey()));
        }
    }

    /**
     * Normalises the curve priority so that only LEVERAGE survives. For example, null or any other
     * value from settings becomes STRIKE_PRICE, while LEVERAGE is passed through unchanged.
     */
    protected void updateKnockOutsCurvePriorityFromSettings() {
        LeverageBase leverageBase = getSettingsProvider().getDefaultStrikeListCurvePriority(getProductKey());
        if (leverageBase == null) {
            leverageBase = LeverageBase.STRIKE_PRICE;
        }
        leverageBase = leverageBase == LeverageBase.LEVERAGE ? leverageBase : LeverageBase.STRIKE_PRICE;
        updateKnockOutsStrikeListCurvePriority(leverageBase);
    }

    @Override
    public Map<String, IAdvancedOrderTicketModel> getProductKeyTicketMap() {
        return productKeyTicketMap;
    }

    @Override
    public IOrderTicketModel getTicketModelForProductKey(String productKey) {
        return productKeyTicketMap.get(productKey);
    }

    /**
     * Validations are cleared only when the flag is true; with false this method does nothing.
     */
    public void updateVisitors(boolean clearValidations) {
        if (clearValidations) {
            removeAllValidations();
        }
    }

    public void updateRevaluatedAmount(BigDecimal revaluatedAmount) {
        // No event is sent when MathUtil.isEqual finds the values equal, so repeating the same
        // amount is silent.
        if (!MathUtil.isEqual(this.revaluatedAmount, revaluatedAmount)) {
            this.revaluatedAmount = revaluatedAmount;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGED, revaluatedAmount));
        }
    }

    /**
     * Does nothing while the price is locked. compareTo ignores scale, so 1.50 replacing 1.5 sends
     * no event. A change from null to a value, or from a value to null, stores it and dispatches.
     */
    public void updateTicketPrice(BigDecimal ticketPrice) {
        if (!ticketPriceLocked) {
            if (this.ticketPrice == null || ticketPrice == null || this.ticketPrice.compareTo(ticketPrice) != 0) {
                // Needed because the outer test is also true when both prices are null; without it
                // a null-to-null update would fire an event.
                if (this.ticketPrice == null && ticketPrice == null) {
                    return;
                }
                this.ticketPrice = ticketPrice;
                dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED, ticketPrice));
            }
        }
    }

    public OrderTicketBoundaryModel getBoundary() {
        return boundary;
    }


    /**
     * Stores and dispatches even when the percentage is unchanged.
     */
    public void updateBoundaryPercentage(BigDecimal boundaryPercentage) {
        getBoundary().setPercentage(boundaryPercentage);
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGED, boundaryPercentage));
    }

    public BigDecimal getBoundaryPercentage() {
        return getBoundary().getPercentage();
    }

    /**
     * Re-announces the current market and opposite market prices without changing them, so
     * listeners can recompute from them.
     */
    public void triggerPriceChange() {
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED, getMarketPrice()));
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED, getOppositeMarketPrice()));
    }

    @Override
    public BigDecimal getQuantity() {
        // Returns the quantity field inherited from the superclass.
        return this.quantity;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Updates the amount and notifies listeners when it changes.
     *
     * @param amount the amount to update to
     */
    public void updateAmount(BigDecimal amount) {
        if (!MathUtil.isEqual(this.amount, amount)) {
            this.amount = amount;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_AMOUNT_VALUE_CHANGED, amount));
        }
    }

    @Override
    public BigDecimal getMinimumQuantity() {
        return getProductProvider().getMinimumQuantity();
    }

    @Override
    public BigDecimal getMaximumQuantity() {
        BigDecimal maximumQuantity = getProductProvider().getMaximumQuantity();
        // A product with no maximum reports ZERO rather than null.
        return maximumQuantity == null ? BigDecimal.ZERO : maximumQuantity;
    }

    @Override
    public BigDecimal getRevaluatedAmount() {
        // Null stays null; otherwise the value is rounded to getAmountNumberOfDecimals places on
        // each call.
        return revaluatedAmount != null ? MathUtil.round(revaluatedAmount, getProductProvider().getAmountNumberOfDecimals()) : null;
    }

    public boolean isTicketPriceLocked() {
        return ticketPriceLocked;
    }

    public void setTicketPriceLocked(boolean ticketPriceLocked) {
        this.ticketPriceLocked = ticketPriceLocked;
    }

    public void setRevaluationRate(RevalRate rate) {
        // A rate missing any of its three sides is ignored and the stored rate is kept; the rate
        // object itself must be non-null.
        if(rate.getAskRate() != null && rate.getMidRate() != null && rate.getBidRate() != null) {
            this.setRevaluationRate(rate.getAskRate(), rate.getMidRate(), rate.getBidRate());
        }
    }

    @Override
    public void setRevaluationRate(BigDecimal askRate, BigDecimal midRate, BigDecimal bidRate) {
        // A new RevalRate is stored when none exists yet or when any side differs; the event
        // carries only the ask rate as its value.
        if (revalRate == null || !MathUtil.isEqual(askRate, revalRate.getAskRate()) || !MathUtil.isEqual(bidRate, revalRate.getBidRate()) || !MathUtil.isEqual(midRate, revalRate.getMidRate())) {
            this.revalRate = new RevalRate(askRate, midRate, bidRate);
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_REVALUATION_RATE_CHANGED, askRate));

        }
    }

    @Override
    public RevalRate getRevalRate() {
        return revalRate;
    }

    @Override
    public void setPrice(Integer quoteId, List<PriceLevelProvider> newPriceLadder) {
        // Only the quote id and ladder are set. Through setPrice(Price), the builder defaults then
        // apply: decimalPoints 0, not stale, trading not suspended, high/low/open/close null, and
        // no revaluation rate, so the stored rate is kept.
        setPrice(new Price.Builder().quoteId(quoteId).priceLadder(newPriceLadder).build());
    }

    @Override
    public void setPrice(Integer quoteId, List<PriceLevelProvider> newPriceLadder, BigDecimal askRate, BigDecimal midRate, BigDecimal bidRate, Integer newDecimalPoints, Boolean newIsStale, BigDecimal newStopEntryMinDistance, BigDecimal newStopLossMinDistance, boolean isTradingSuspended) {
        // newDecimalPoints and newIsStale are unboxed into the builder's int and boolean
        // parameters, so both must be non-null. High, low, open, close and the GSLO fields stay
        // null.
        setPrice(new Price.Builder()
                .quoteId(quoteId)
                .priceLadder(newPriceLadder)
                .revalRate(new RevalRate(askRate, midRate, bidRate))
                .decimalPoints(newDecimalPoints)
                .isStale(newIsStale)
                .stopEntryMinDistance(newStopEntryMinDistance)
                .stopLossMinDistance(newStopLossMinDistance)
                .isTradingSuspended(isTradingSuspended)
                .build());
    }

    @Override
    public void setPrice(Price price) {
        // The finally block ensures resumeOrderTicketUpdates runs even if any step below throws.
        try {
            suspendOrderTicketUpdates();

            super.setPrice(
                    price.getQuoteId(),
                    price.getPriceLadder(),
                    price.getDecimalPoints(),
                    price.isStale(),
                    price.getStopEntryMinDistance(),
                    price.getStopLossMinDistance(),
                    price.getGsloMinDistance(),
                    price.getGSLOPremium()
            );

            // These values are passed on as they are, including the nulls a Price gets when the
            // builder did not set them.
            updateHigh(price.getHigh());
            updateLow(price.getLow());
            updateOpen(price.getOpen());
            updateClose(price.getClose());

            // A Price without a revaluation rate leaves the current rate in place.
            if (price.getRevalRate() != null) {
                setRevaluationRate(price.getRevalRate());
            }

            // Always applied, so a Price built without isTradingSuspended(true) clears a suspended
            // flag.
            updateTradingSuspended(price.isTradingSuspended());
        } finally {
            resumeOrderTicketUpdates();
        }
    }

    @Override
    public boolean isTradingSuspended() {
        return isTradingSuspended;
    }

    private void updateTradingSuspended(boolean isTradingSuspended) {
        if (this.isTradingSuspended != isTradingSuspended) {
            this.isTradingSuspended = isTradingSuspended;
            // The new flag travels as the event's second value, and the first value is null.
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_TRADING_SUSPENDED_CHANGED, null, isTradingSuspended));
        }
    }

    @Override
    public QuantityDesignator getDesignator() {
        return this.designator;
    }

    @Override
    public Date getExpiryDate() {
        return expiryDate != null ? new Date(expiryDate.getTime()) : null;
    }

    @Override
    public void setExpiryDate(Date expiryDate) {
        // Does not store the date; it only dispatches a change request. The stored value changes
        // only through updateExpiryDate.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST, null, expiryDate));
    }

    public void updateExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate != null ? new Date(expiryDate.getTime()) : null;
        // Stores a copy but dispatches the caller's Date, and it dispatches even when the date is
        // unchanged.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_EXPIRY_DATE_VALUE_CHANGED, null, expiryDate));
    }

    /**
     * Subclasses must record the base in getBoundary(), because the settings helpers and
     * addBoundary branch on getBoundary().getBase() right after calling this.
     */
    public abstract void updateBoundaryBase(BoundaryBase boundaryBase);
    public abstract void updateBoundaryPoints(BigDecimal boundaryPoints);
    public abstract void updateBoundaryPrice(BigDecimal boundaryPrice);

    @Override
    public List<StandardOrderProvider> getOrders() {
        return orders;
    }

    @Override
    public OrderTicketResultModel getOrderTicketResult() {
        return orderTicketResult;
    }

    @Override
    public void setOrderTicketResult(OrderTicketResultModel orderTicketResult) {
        this.orderTicketResult = orderTicketResult;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_ORDER_REQUEST_COMPLETE, null));
    }

    protected boolean isForwardsExpiryChanged(StandardOrderProvider order) {
        // Only forward-expiry orders can differ. Both types null means no change, exactly one null
        // means a change, and otherwise the enum values are compared.
        if (order.isForwardExpiry()) {
            ForwardExpiryType orderForwardExpiryType = order.getForwardExpiryType();
            ForwardExpiryType modelForwardExpiryType = getForwardExpiryType();
            if (orderForwardExpiryType == null && modelForwardExpiryType == null) { //no change
                return false;
            }
            else if (orderForwardExpiryType == null) { // changed because an expiry has been added
                return true;
            }
            else if (modelForwardExpiryType == null) { // changed because the expiry has been removed
                return true;
            }
            return !orderForwardExpiryType.equals(modelForwardExpiryType); //enum, we can use equals

        }
        return false;
    }

    @Override
    public boolean isValid() {
        boolean isValid = super.isValid();
        // A product without forward expiry passes this check. A forward-expiry product must be
        // neither no longer tradable nor not yet tradable.
        boolean isValidExpiry = !getProductProvider().isForwardExpiry() //valid as normal
                || (!getProductProvider().isNoLongerTradable() && !getProductProvider().isNotYetTradable());
        return isValid && isValidExpiry;
    }

    @Override
    public void addBoundary() {
        if (getSettingsProvider().isBoundariesEnabled()) {
            BoundaryBase boundaryBase = getSettingsProvider().getBoundaryBaseForProduct(getProductKey());
            // A NONE setting is turned into POINTS, so adding a boundary never keeps NONE. The
            // value is then applied for POINTS or PRICE, and a PERCENTAGE base receives no value
            // here.
            setBoundaryBase(boundaryBase.equals(BoundaryBase.NONE) ? BoundaryBase.POINTS : boundaryBase);
            if (getBoundary().getBase().equals(BoundaryBase.POINTS)) {
                updateBoundaryPoints(getSettingsProvider().getBoundaryValueForProduct(getProductKey()));
            }
            else if (getBoundary().getBase().equals(BoundaryBase.PRICE)) {
                updateBoundaryPrice(getSettingsProvider().getBoundaryValueForProduct(getProductKey()));
            }
        }
    }

    @Override
    public void removeBoundary() {
        setBoundaryBase(BoundaryBase.NONE);
    }

    @Override
    public boolean isBoundaryEnabled() {
        // Boundaries are offered only when settings enable them and the parent order state is not
        // LIMIT.
        return getSettingsProvider().isBoundariesEnabled() && !getParentOrderState().equals(ParentOrderState.LIMIT);
    }

    @Override
    public boolean getIsRollable() {
        // Only modify tickets on rollable products can be rolled
        return this.getOrderType() == OrderType.MODIFY && getProductProvider().isRollable();
    }

    @Override
    public BigDecimal getCommission() {
        return commission;
    }

    public void updateCommission(BigDecimal commission) {
        // Stores and dispatches every time, including null and unchanged values.
        this.commission = commission;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_COMMISSION_VALUE_CHANGED, commission));
    }

    @Override
    public CommissionType getCommissionType() {
        CommissionType commissionType = getProductProvider().getCommissionType();
        // A product with no commission type reports NONE.
        return commissionType == null ? CommissionType.NONE : commissionType;
    }

    @Override
    public Integer getNumberOfClientStateParameters() {
        return 26;
    }

    @Override
    public ChildOrderBaseID getStopLossFixPoint() {
        // When the child order is absent the fix point is NONE rather than null; the two getters
        // below follow the same rule.
        return getStopLoss() != null ? getStopLoss().getBase() : ChildOrderBaseID.NONE;
    }

    @Override
    public ChildOrderBaseID getTrailingStopLossFixPoint() {
        return getTrailingStopLoss() != null ? getTrailingStopLoss().getBase() : ChildOrderBaseID.NONE;
    }

    @Override
    public ChildOrderBaseID getTakeProfitFixPoint() {
        return getTakeProfit() != null ? getTakeProfit().getBase() : ChildOrderBaseID.NONE;
    }

    @Override
    public List<IKnockOutsLevel> getKnockOutsLevels() {
        // A new list typed to the interface, so callers cannot change the model's list, though the
        // level objects are shared.
        return new ArrayList<>(getKnockOutsLevelsRaw());
    }

    public List<KnockOutsLevel> getKnockOutsLevelsRaw() {
        return knockOutsLevels;
    }

    public void updateKnockOutsLevels(List<KnockOutsLevel> knockOutsLevels){
        // Keeps the caller's list itself, without copying it, and sends that same list as the
        // event payload.
        this.knockOutsLevels = knockOutsLevels;
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.KNOCK_OUTS_LEVELS_CHANGED, null, this.knockOutsLevels));
    }

    /**
     * Does nothing at this level.
     */
    public void updateGenerateKnockoutsListFlag(boolean generateKnockoutsListFlag) { }

    public void refreshAmount() {
        // Only requests a refresh through the event; no amount is computed here.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_REFRESH_AMOUNT_REQUEST, null));
    }

    public List<StandardOrderProvider> getPositionTrades() {
        // Returns the live list, so changes made by a caller alter this model's position trades.
        return positionTrades;
    }

    @Override
    public BigDecimal getKOTicketPrice() {
        return getTicketPrice();
    }

    @Override
    public IOrderTicketModel getTicketModelForRollProductType(RollProductType rollProductType) {
        // There is no ticket per roll product type at this level, so null is returned.
        return null;
    }
}
