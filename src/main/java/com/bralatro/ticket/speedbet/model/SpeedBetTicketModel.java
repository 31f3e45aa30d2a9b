/*
 * Holds the state of a quick fixed-expiry bet ticket: stake, expiry, live price, per-expiry tenor
 * terms, validation messages and client state parameters. Most public setters do not write fields;
 * they dispatch a change-request OrderEvent. The matching update methods write the field and
 * dispatch a changed event, and only when the value really differs. Payouts, strike price,
 * tradability and display settings are all read from the tenor whose key matches the current
 * expiry. updateVisitors attaches the order, price and client-state visitors from
 * SpeedBetOrderTicketVisitorFactory, and destroy makes each one leave.
 */
package com.bralatro.ticket.speedbet.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.AccountBalanceProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.BasicBaseOrderModel;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.DurationUnit;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.speedbet.factories.SpeedBetOrderTicketVisitorFactory;
import com.bralatro.ticket.speedbet.providers.SpeedBetOrderProvider;
import com.bralatro.ticket.speedbet.providers.SpeedBetProductProvider;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpeedBetTicketModel extends BasicBaseOrderModel<SpeedBetProductProvider, SpeedBetOrderProvider> implements ISpeedBetAdvancedOrderTicketModel, IValidatable, OrderTicketModelListener<SpeedBetTicketModel> {

    /**
     * Remembered stake; set only when the remember-quantity setting is on and a non-null quantity
     * was passed in, and used by updateQuantity to tell a return to the original value.
     */
    private BigDecimal originalQuantity;

    private IVisitor<SpeedBetTicketModel> clientStateParameterVisitor;

    /**
     * First non-null expiry the ticket took; updateExpiry compares later changes with it to choose
     * between the set-to-original and changed events.
     */
    private Integer originalExpiry;

    private Integer expiry;

    /**
     * Tenor terms keyed by expiry as a decimal string, so an expiry of 60 is looked up under "60".
     */
    private Map<String, OrderTicketTenorModel> tenors = new HashMap<>();

    private Integer quoteId;

    private BigDecimal currentPrice;

    private Integer priceDecimalPoints;

    private boolean priceStale;

    private boolean priceSuspended;

    /**
     * One validation per key; adding another with the same key replaces the earlier one.
     */
    private Map<String, Validation> validationMap = new HashMap<>();

    private IVisitor<SpeedBetTicketModel> orderVisitor;

    private IVisitor<SpeedBetTicketModel> priceVisitor;

    private AccountBalanceProvider accountBalanceProvider;

    public SpeedBetTicketModel(Direction direction,
                               SpeedBetProductProvider productProvider,
                               SettingsProvider settingsProvider,
                               AccountBalanceProvider accountBalanceProvider,
                               int originalExpiry,
                               BigDecimal originalQuantity) {

        // Order of steps: expiry and quantity events fire before updateVisitors attaches the
        // visitors, while the tenors event from updateTenors fires after they are attached.
        super(direction, OrderType.NEW, productProvider, settingsProvider);
        this.accountBalanceProvider = accountBalanceProvider;
        this.originalExpiry = originalExpiry;
        // expiry is still null here, so updateExpiry records this value as originalExpiry and
        // dispatches a plain changed event.
        updateExpiry(originalExpiry);
        setDefaultQuantity(originalQuantity);
        updateVisitors();
        updateTenors(productProvider.getTenors());
    }

    private void setDefaultQuantity(final BigDecimal originalQuantity) {
        // With the setting off or no quantity given, the ticket starts with no stake and
        // originalQuantity stays null.
        if (getSettingsProvider().isSpeedBetRememberQuantityEnabled() && originalQuantity != null) {
            this.originalQuantity = originalQuantity;
            updateQuantity(originalQuantity);
        }
    }

    @Override
    public void orderTicketChangedEvent(SpeedBetTicketModel orderTicketModel) {
    }

    @Override
    public Integer getQuantityNumberOfDecimals() {
        return getProductProvider().getSpeedBetQuantityNumberOfDecimals();
    }

    @Override
    public boolean isPriceStale() {
        return priceStale;
    }

    @Override
    public boolean isTradingSuspended() {
        return priceSuspended;
    }

    public BigDecimal getOriginalQuantity() {
        return originalQuantity;
    }

    @Override
    public List<SpeedBetOrderProvider> getOrders() {
        // A new empty list on each call, so callers never see existing orders through this model.
        return new ArrayList<>();
    }

    @Override
    public Integer getPriceNumberOfDecimals() {
        return priceDecimalPoints;
    }

    @Override
    public Integer getPriceHighlightedNumberOfDecimals() {
        return 0;
    }

    @Override
    public QuantityDesignator getDesignator() {
        return QuantityDesignator.UNITS;
    }

    @Override
    public void setRevaluatedAmount(BigDecimal revaluatedAmount) {
    }

    @Override
    public void setDirection(Direction direction) {
        updateDirection(direction);
    }

    @Override
    public void setTenorActivatedStateParameter() {
        // The request carries no value; receivers act on the event type alone.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.SPEED_BET_TENOR_ACTIVATED_REQUEST, null));
    }

    @Override
    public void updateQuantity(BigDecimal quantity) {
        // A zero stake is stored as null, so 0 and 0.00 both mean no stake and isValid then fails.
        if (quantity != null && quantity.compareTo(BigDecimal.ZERO) == 0) {
            quantity = null;
        }

        // Equal values dispatch nothing, so repeating the same stake is silent.
        if (!MathUtil.isEqual(getQuantity(), quantity)) {
            this.quantity = quantity;
            boolean originalQuantityDispatched = false;
            // Example with remembering on and originalQuantity 10: clearing to null or setting
            // 10.0 (compareTo ignores scale) dispatches CHANGED_TO_ORIGINAL; setting 12 dispatches
            // PARENT_QUANTITY_VALUE_CHANGED. Exactly one of the two events is sent.
            if (getSettingsProvider().isSpeedBetRememberQuantityEnabled() && originalQuantity != null &&
                    (quantity == null || originalQuantity.compareTo(quantity) == 0)) {
                originalQuantityDispatched = true;
                dispatchOrderEvent(new OrderEvent<>(ModelValueType.SPEED_BET_QUANTITY_VALUE_CHANGED_TO_ORIGINAL, quantity));
            }

            if (!originalQuantityDispatched) {
                dispatchOrderEvent(new OrderEvent<>(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED, quantity));
            }
        }
    }

    @Override
    public void initialiseExpiry(final Integer newExpiry) {
        // A null expiry is ignored instead of being sent as a request; setExpiry below does the
        // same, and the two differ only in event type.
        if (newExpiry != null) {
            dispatchOrderEvent(new OrderEvent<Integer>(ModelValueType.SPEED_BET_EXPIRY_VALUE_INITIALISE_REQUEST, null, newExpiry));
        }
    }

    @Override
    public void setExpiry(final Integer newExpiry) {
        if (newExpiry != null) {
            dispatchOrderEvent(new OrderEvent<Integer>(ModelValueType.SPEED_BET_EXPIRY_VALUE_CHANGE_REQUEST, null, newExpiry));
        }
    }

    @Override
    public Integer getExpiry() {
        return expiry;
    }

    private OrderTicketTenorModel getCurrentTenor() {
        String expiry = Integer.toString(getExpiry());
        // A missing key or no expiry yields null, and the getters below return null or false for
        // it.
        if (tenors != null && getExpiry() != null && tenors.containsKey(expiry)) {
            return tenors.get(expiry);
        }
        return null;
    }

    public void updateExpiry(final Integer newExpiry) {
        // The first value after a null expiry becomes the new original. Example: original 60,
        // change to 120 fires CHANGED, back to 60 fires SET_TO_ORIGINAL.
        if (!MathUtil.isEqual(getExpiry(), newExpiry)) {
            boolean initialised = true;
            if (expiry == null) {
                originalExpiry = newExpiry;
                initialised = false;
            }

            expiry = newExpiry;

            if (initialised && newExpiry.equals(originalExpiry)) {
                dispatchOrderEvent(new OrderEvent<Integer>(ModelValueType.SPEED_BET_EXPIRY_VALUE_SET_TO_ORIGINAL, null, newExpiry));
            } else {
                dispatchOrderEvent(new OrderEvent<Integer>(ModelValueType.SPEED_BET_EXPIRY_VALUE_CHANGED, null, newExpiry));
            }
        }
    }

    @Override
    public boolean isTradable() {
        OrderTicketTenorModel tenor = getCurrentTenor();
        // Untradable when no tenor matches the current expiry.
        return tenor != null && tenor.isTradable();
    }

    @Override
    public boolean isSuspended() {
        return priceSuspended;
    }

    @Override
    public DurationUnit getDisplayUnit() {
        OrderTicketTenorModel tenor = getCurrentTenor();
        if(tenor != null) {
            return tenor.getDisplayUnit();
        }
        return null;
    }

    @Override
    public Integer getDefaultChartInterval() {
        OrderTicketTenorModel tenor = getCurrentTenor();
        if(tenor != null) {
            return tenor.getDefaultChartInterval();
        }
        return null;
    }

    @Override
    public BigDecimal getWinPayout() {
        BigDecimal quantity = getQuantity();
        BigDecimal payout = getWinPayoutPercentage();

        if(quantity != null && payout != null) {
            // The stake times the tenor's full multiplier. Example: stake 10 with tenor win payout
            // 1.8 gives percentage 0.8, and 10 × (0.8 + 1) = 18.
            return quantity.multiply(payout.add(BigDecimal.ONE));
        }
        return null;
    }

    @Override
    public BigDecimal getWinPayoutPercentage() {
        BigDecimal result = null;
        OrderTicketTenorModel tenor = getCurrentTenor();
        if(tenor != null) {
            // The tenor stores the multiplier including the stake; subtracting one gives the
            // profit share, so 1.8 becomes 0.8.
            result = tenor.getWinPayout();
            if(result != null) {
                return result.subtract(BigDecimal.ONE);
            }
        }
        return result;
    }

    @Override
    public BigDecimal getDrawPayout() {
        BigDecimal quantity = getQuantity();
        BigDecimal payout = getDrawPayoutPercentage();

        if(quantity != null && payout != null) {
            // Unlike the win payout, the draw value from the tenor is used as-is, so stake 10 with
            // draw payout 1 returns 10.
            return quantity.multiply(payout);
        }
        return null;
    }

    @Override
    public BigDecimal getDrawPayoutPercentage() {
        OrderTicketTenorModel tenor = getCurrentTenor();
        if(tenor != null) {
            return tenor.getDrawPayout();
        }
        return null;
    }

    @Override
    public BigDecimal getPriceAdjustment() {
        OrderTicketTenorModel tenor = getCurrentTenor();
        if(tenor != null) {
            return tenor.getPriceAdjustment();
        }
        return null;
    }

    @Override
    public Map<String, OrderTicketTenorModel> getAvailableTenors() {
        // A fresh map on each call holding only tenors flagged findable; the stored map is not
        // changed.
        Map<String, OrderTicketTenorModel> result = new HashMap<>();
        for (Map.Entry<String, OrderTicketTenorModel> tenorEntry : tenors.entrySet()) {
            if (tenorEntry.getValue().isFindable()) {
                result.put(tenorEntry.getKey(), tenorEntry.getValue());
            }
        }

        return result;
    }

    @Override
    public void destroy() {
        // Each visitor is made to leave before its reference is dropped, and validations are
        // cleared so a destroyed ticket reports none.
        super.destroy();
        validationMap.clear();
        if(orderVisitor != null) {
            orderVisitor.leave();
        }
        orderVisitor = null;

        if(priceVisitor != null) {
            priceVisitor.leave();
        }
        priceVisitor = null;

        if (clientStateParameterVisitor != null) {
            clientStateParameterVisitor.leave();
        }
        clientStateParameterVisitor = null;
    }

    @Override
    public Integer getNumberOfClientStateParameters() {
        // Fixed count that does not depend on how many parameters are currently in the collection.
        return 8;
    }

    @Override
    public void preGenerateClientStateParameterString() {
        boolean orderConfirmEnabled = getSettingsProvider().isSpeedBetPlaceOrderConfirmEnabled();
        // Runs only when the collection and the setting disagree: the confirm-displayed parameter
        // is removed, then added back only if order confirmation is enabled.
        if (orderConfirmEnabled != getClientStateParameters().contains(ClientStateParameter.SPEEDBET_ORDER_STATE_ORDER_CONFIRM_DISPLAYED)) {
            // remove order confirm parameter if it is no longer valid, and re-add with correct value
            getClientStateParameters().remove(ClientStateParameter.SPEEDBET_ORDER_STATE_ORDER_CONFIRM_DISPLAYED);
            if (orderConfirmEnabled) {
                getClientStateParameters().add(ClientStateParameter.SPEEDBET_ORDER_STATE_ORDER_CONFIRM_DISPLAYED);
            }
        }
    }

    @Override
    public void removeValidationFor(String propertyName) {
        if (validationMap.containsKey(propertyName)) {
            validationMap.remove(propertyName);
        }
    }

    @Override
    public void removeValidationFor(String propertyName, String messageKey) {
        // Removes only when the stored message key matches, so a newer message under the same
        // property survives.
        if (validationMap.get(propertyName) != null && validationMap.get(propertyName).getValidationMessageKey().equals(messageKey)) {
            validationMap.remove(propertyName);
        }
    }

    @Override
    public void addValidation(Validation validation) {
        validationMap.put(validation.getValidationKey(), validation);
    }

    @Override
    public List<Validation> getValidationsFor(String propertyName) {
        // Holds at most one element, since validationMap keeps one validation per key.
        List<Validation> validations = new LinkedList<>();
        if (validationMap.containsKey(propertyName)) {
            validations.add(validationMap.get(propertyName));
        }
        return validations;
    }

    @Override
    public boolean isValid() {
        List<Validation> allValidations = getAllValidations();
        boolean allValid = true;
        if (allValidations != null) {
            for (Validation validation : allValidations) {
                // A single ERROR severity makes the ticket invalid; other severities do not.
                if (validation.getSeverity().equals("ERROR")) {
                    allValid = false;
                    break;
                }
            }
        }
        // A missing stake is also invalid, which includes a zero stake turned into null by
        // updateQuantity.
        return allValid && getQuantity() != null;
    }

    @Override
    public List<Validation> getAllValidations() {
        List<Validation> validations = new LinkedList<>();
        validations.addAll(validationMap.values());
        return validations;
    }

    public void updateVisitors() {
        // Clears the old validations before the visitors are replaced. Each existing visitor
        // leaves before its replacement visits, in the order order, price, then client state.
        validationMap.clear();
        if(orderVisitor != null) {
            orderVisitor.leave();
        }
        orderVisitor = SpeedBetOrderTicketVisitorFactory.getInstance().getOrderVisitor();
        orderVisitor.visit(this);

        if(priceVisitor != null) {
            priceVisitor.leave();
        }
        priceVisitor = SpeedBetOrderTicketVisitorFactory.getInstance().getPriceVisitor();
        priceVisitor.visit(this);

        if(clientStateParameterVisitor != null) {
            clientStateParameterVisitor.leave();
        }
        clientStateParameterVisitor = SpeedBetOrderTicketVisitorFactory.getInstance().getClientStateParameterVisitor();
        clientStateParameterVisitor.visit(this);
    }

    @Override
    public void setPrice(Integer quoteId, BigDecimal priceValue, BigDecimal unusedValue, Map<String, OrderTicketTenorModel> tenors, Integer decimalPoints, boolean stale, boolean suspended) {
        // Updates are suspended for the whole batch and resumed in finally, so a throwing step
        // cannot leave the ticket suspended.
        try {
            suspendOrderTicketUpdates();
            this.quoteId = quoteId;
            // Null decimal points, a null price or an empty tenor map leave the previous values in
            // place; the stale and suspended flags are always sent.
            if(decimalPoints != null) {
                setPriceDecimalPoints(decimalPoints);
            }
            setPriceStale(stale);
            setPriceSuspended(suspended);
            if(priceValue != null) {
                setPriceValue(priceValue);
            }
            if(tenors != null && !tenors.isEmpty()) {
                setTenors(tenors);
            }
        } finally {
            resumeOrderTicketUpdates();
        }
    }

    protected void setPriceValue(BigDecimal priceValue) {
        // Only requests the change; currentPrice is written by updatePrice.
        dispatchOrderEvent(new OrderEvent<>(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGE_REQUEST, priceValue));
    }

    public void updatePrice(BigDecimal priceValue) {
        // MathUtil.isEqual guards against repeat events for an unchanged price.
        if (!MathUtil.isEqual(priceValue, this.currentPrice)) {
            this.currentPrice = priceValue;
            dispatchOrderEvent(new OrderEvent<>(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGED, priceValue));
        }
    }

    @Override
    public SpeedBetOrderTicketPriceModel getPrice() {
        // A new view on each call that reads the live fields, so it reflects later price updates
        // instead of a snapshot.
        return new SpeedBetOrderTicketPriceModel() {
            @Override
            public BigDecimal getPriceValue() {
                return currentPrice;
            }

            @Override
            public Integer getQuoteId() {
                return quoteId;
            }

            @Override
            public boolean isValid() {
                return getPriceValue() != null;
            }

            @Override
            public boolean isStale() {
                return priceStale;
            }

            @Override
            public Integer getDecimalPoints() {
                // Zero when no decimal precision has been received yet.
                return priceDecimalPoints != null ? priceDecimalPoints : 0;
            }
        };
    }


    @Override
    public BigDecimal getStrikePrice() {
        SpeedBetOrderTicketPriceModel priceModel = getPrice();
        if(priceModel != null && priceModel.getPriceValue() != null) {
            BigDecimal result;
            // Strike is the live price plus the current tenor's adjustment. Example: price 1.2000
            // with adjustment 0.0005 gives 1.2005; with no tenor or adjustment the raw price is
            // returned.
            result = priceModel.getPriceValue();

            BigDecimal priceAdjustment = getPriceAdjustment();
            if(priceAdjustment != null) {
                result = result.add(priceAdjustment);
            }
            return result;
        }
        return null;
    }

    @Override
    public BigDecimal getRevaluatedAmount() {
        // The stake itself; setRevaluatedAmount ignores its argument, so this value always follows
        // the quantity.
        return getQuantity();
    }

    @Override
    public void setPriceDecimalPoints(Integer decimalPoints) {
        // Written directly with no event, unlike the stale and suspended flags.
        priceDecimalPoints = decimalPoints;
    }

    @Override
    public void setPriceStale(boolean stale) {
        dispatchOrderEvent(new OrderEvent<Boolean>(ModelValueType.SPEED_BET_PRICE_STALE_CHANGE_REQUEST, null, stale));
    }

    public void updatePriceStale(final boolean stale) {
        // Only a real change writes the flag and dispatches a changed event; updatePriceSuspended
        // follows the same rule.
        if (priceStale != stale) {
            priceStale = stale;
            dispatchOrderEvent(new OrderEvent<Boolean>(ModelValueType.SPEED_BET_PRICE_STALE_CHANGED, null, stale));
        }
    }

    public void setPriceSuspended(boolean priceSuspended) {
        dispatchOrderEvent(new OrderEvent<Boolean>(ModelValueType.SPEED_BET_PRICE_SUSPENDED_CHANGE_REQUEST, null, priceSuspended));
    }

    public void updatePriceSuspended(boolean priceSuspended) {
        if (this.priceSuspended != priceSuspended) {
            this.priceSuspended = priceSuspended;
            dispatchOrderEvent(new OrderEvent<Boolean>(ModelValueType.SPEED_BET_PRICE_SUSPENDED_CHANGED, null, priceSuspended));
        }
    }

    public void setTenors(Map<String, OrderTicketTenorModel> tenors) {
        dispatchOrderEvent(new OrderEvent<Map<String, OrderTicketTenorModel>>(ModelValueType.SPEED_BET_TENORS_DATA_CHANGE_REQUEST, null, tenors));
    }

    public void updateTenors(Map<String, OrderTicketTenorModel> tenors) {
        boolean tenorsChanged = false;
        // With no tenors yet, the incoming map object is adopted as the stored map.
        if(this.tenors == null || this.tenors.isEmpty()) {
            this.tenors = tenors;
            tenorsChanged = true;
        } else {
            // update tenors
            for (Map.Entry<String, OrderTicketTenorModel> tenorEntry : tenors.entrySet()) {
                // Otherwise only keys already known are updated, in place through updateFromTenor;
                // new expiries in the incoming map are ignored and missing ones are kept.
                if(this.tenors.containsKey(tenorEntry.getKey())) {
                    OrderTicketTenorModel existingTenor = this.tenors.get(tenorEntry.getKey());
                    if(!existingTenor.equals(tenorEntry.getValue())) {
                        tenorsChanged = true;
                        existingTenor.updateFromTenor(tenorEntry.getValue());
                    }
                }
            }
        }

        if (tenorsChanged) {
            // The event carries the incoming map, not the merged stored map.
            dispatchOrderEvent(new OrderEvent<Map<String, OrderTicketTenorModel>>(ModelValueType.SPEED_BET_TENORS_DATA_CHANGED, null, tenors));
        }
    }

    @Override
    public BigDecimal getMinimumQuantity() {
        BigDecimal minStakeSize = getProductProvider().getMinStakeSize();
        // Defaults to a minimum stake of one when the product gives none.
        return minStakeSize == null ? BigDecimal.ONE : minStakeSize;
    }

    @Override
    public BigDecimal getMaximumQuantity() {
        BigDecimal maxUpStakeSize = getProductProvider().getMaxStakeSizeIndividualUp();
        BigDecimal maxDownStakeSize = getProductProvider().getMaxStakeSizeIndividualDown();

        // Each missing side falls back to the other, and the larger is returned. Example: up 500
        // and down 300 gives 500; only down 300 gives 300; neither gives zero.
        if (maxUpStakeSize == null) {
            maxUpStakeSize = maxDownStakeSize;
        }
        if (maxDownStakeSize == null) {
            maxDownStakeSize = maxUpStakeSize;
        }

        return maxUpStakeSize != null ? maxUpStakeSize.max(maxDownStakeSize) : BigDecimal.ZERO;
    }

    public AccountBalanceProvider getAccountBalanceProvider() {
        return accountBalanceProvider;
    }

    @Override
    public BigDecimal getMaxTradeSizeProportion() {
        OrderTicketTenorModel expiryModel = getCurrentTenor();
        // Defaults to one when there is no current tenor or it gives no proportion.
        if(expiryModel == null || expiryModel.getMaxTradeSizeProportion() == null) {
            return BigDecimal.ONE;
        } else {
            return expiryModel.getMaxTradeSizeProportion();
        }
    }
}
