/*
 * Holds the live state of a binary-option order ticket: quote, strike price levels, trading
 * status, quantity, amount and validation results. State changes take two routes. The set methods
 * (quantity, direction, stale flag, strike levels) only dispatch a change-request event and leave
 * the fields alone. The update methods write the field and dispatch a changed event, usually only
 * when the value actually differs. Ask and bid are not stored; each call derives them from the
 * strike level that matches the ticket's strike prices. updateVisitors must run once the fields
 * are filled, and destroy detaches the visitors again.
 */
package com.bralatro.ticket.binary.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.AccountBalanceProvider;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.binary.model.BinaryType;
import com.bralatro.ticket.binary.factories.BinaryOrderTicketVisitorFactory;
import com.bralatro.ticket.binary.model.enums.BinaryTradingStatus;
import com.bralatro.ticket.binary.providers.BinaryOrderProvider;
import com.bralatro.ticket.binary.providers.BinaryProductProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.BasicBaseOrderModel;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BinaryTicketModel extends BasicBaseOrderModel<BinaryProductProvider, BinaryOrderProvider> implements IBinaryAdvancedOrderTicketModel, IValidatable, OrderTicketModelListener<BinaryTicketModel> {
    private BigDecimal amount;
    protected BinaryType binaryType;
    private IVisitor<BinaryTicketModel> clientStateParameterVisitor;
    protected Date expiryTime;
    private BigDecimal maxProfit;
    private BigDecimal midPrice;
    private IVisitor<BinaryTicketModel> orderVisitor;
    protected BigDecimal originalQuantity;
    private Integer priceDecimalPoints;
    private boolean priceStale;
    private IVisitor<BinaryTicketModel> priceVisitor;
    private Integer quoteId;
    protected BigDecimal strikePriceAdditional;
    protected String tenorName;
    private boolean tradingSuspended;
    /**
     * One validation per key: addValidation replaces any earlier entry with the same key, and
     * updateVisitors empties the map.
     */
    private Map<String, Validation> validationMap = new HashMap();
    private final AccountBalanceProvider accountBalanceProvider;
    /**
     * Replaced as a whole by updateStrikePrices; destroy sets it to null.
     */
    private List<BinaryStrikePriceLevel> strikePriceLevels = new ArrayList();
    /**
     * Starts UNTRADABLE, so isValid stays false until a matching strike level reports OK or
     * REDUCE_ONLY.
     */
    private BinaryTradingStatus tradingStatus = BinaryTradingStatus.UNTRADABLE;

    public BinaryTicketModel(Direction direction, OrderType orderType, BinaryProductProvider productProvider, SettingsProvider settingsProvider, AccountBalanceProvider accountBalanceProvider) {
        super(direction, orderType, productProvider, settingsProvider);
        this.accountBalanceProvider = accountBalanceProvider;
    }

    /**
     * Clears validations first. For each of the three visitors it calls leave on the old one
     * before the new one visits, so a ticket never has two of the same kind attached. The order
     * visitor is chosen by the ticket's order type.
     */
    public void updateVisitors() {
        this.validationMap.clear();
        if (this.orderVisitor != null) {
            this.orderVisitor.leave();
        }
        this.orderVisitor = BinaryOrderTicketVisitorFactory.getInstance().getOrderVisitor(getOrderType());
        this.orderVisitor.visit(this);
        if (this.priceVisitor != null) {
            this.priceVisitor.leave();
        }
        this.priceVisitor = BinaryOrderTicketVisitorFactory.getInstance().getPriceVisitor();
        this.priceVisitor.visit(this);
        if (this.clientStateParameterVisitor != null) {
            this.clientStateParameterVisitor.leave();
        }
        this.clientStateParameterVisitor = BinaryOrderTicketVisitorFactory.getInstance().getClientStateParameterVisitor();
        this.clientStateParameterVisitor.visit(this);
    }

    @Override
    public List<BinaryOrderProvider> getOrders() {
        return this.orders;
    }

    public void orderTicketChangedEvent(BinaryTicketModel model) {
    }

    @Override
    public BinaryTradingStatus getTradingStatus() {
        return this.tradingStatus;
    }

    /**
     * Strictly greater: with mid 1.2345 and strike 1.2345 the result is false, and a null on
     * either side also gives false.
     */
    @Override
    public boolean isMidPriceAboveStrikePrice() {
        return (getStrikePrice() == null || getMidPrice() == null || getMidPrice().compareTo(getStrikePrice()) <= 0) ? false : true;
    }

    @Override
    public boolean isPriceStale() {
        return this.priceStale;
    }

    @Override
    public boolean isReducing() {
        return false;
    }

    @Override
    public boolean isTradingSuspended() {
        return this.tradingSuspended;
    }

    @Override
    public Date getExpiryTime() {
        return this.expiryTime;
    }

    @Override
    public Integer getQuoteId() {
        return this.quoteId;
    }

    /**
     * A buy ticket is priced at the ask; any other direction, including UNKNOWN, uses the bid.
     */
    public BigDecimal getTicketPrice() {
        return getDirection() == Direction.BUY ? getAskPrice() : getBidPrice();
    }

    public BigDecimal getStrikePrice() {
        return this.strikePrice;
    }

    @Override
    public BigDecimal getStrikePriceAdditional() {
        return this.strikePriceAdditional;
    }

    @Override
    public BigDecimal getMidPrice() {
        return this.midPrice;
    }

    /**
     * getPrice().getMidPrice() reads this.midPrice, so the event fires only when the mid price
     * really changes.
     */
    public void updateMidPrice(BigDecimal value) {
        if (!MathUtil.isEqual(value, getPrice().getMidPrice())) {
            this.midPrice = value;
            dispatchOrderEvent(new OrderEvent(ModelValueType.SPEED_BET_PRICE_VALUE_CHANGED, value));
        }
    }

    /**
     * Compares each matching level with the current ask and bid. These are still computed from the
     * old list, because the new list is stored only after the loop. A null on either side counts
     * as a change. The trading status is copied from the matching level. A null list is ignored
     * entirely, and the event carries no value.
     */
    public void updateStrikePrices(List<BinaryStrikePriceLevel> value) {
        if (value != null) {
            boolean raiseEvent = false;
            for (BinaryStrikePriceLevel level : value) {
                if (isMatchingStrikePriceLevel(level)) {
                    BigDecimal askPrice = getAskPrice();
                    if (askPrice == null || level.getAskPrice() == null || level.getAskPrice().compareTo(askPrice) != 0) {
                        raiseEvent = true;
                    }
                    BigDecimal bidPrice = getBidPrice();
                    if (bidPrice == null || level.getBidPrice() == null || level.getBidPrice().compareTo(bidPrice) != 0) {
                        raiseEvent = true;
                    }
                    if (this.tradingStatus != level.getTradingStatus()) {
                        this.tradingStatus = level.getTradingStatus();
                        raiseEvent = true;
                    }
                }
            }
            this.strikePriceLevels = value;
            if (raiseEvent) {
                dispatchOrderEvent(new OrderEvent(ModelValueType.BINARY_STRIKE_PRICE_VALUE_CHANGED, null));
            }
        }
    }

    private boolean isMatchingStrikePriceLevel(BinaryStrikePriceLevel level) {
        boolean matchingStrikePrice = false;
        if (level == null || level.getStrikePrice() == null || getStrikePrice() == null) {
            return false;
        }
        // compareTo ignores scale, so a level at 1.50 matches a ticket strike of 1.5.
        boolean matchingSameStrikePrice = level.getStrikePrice().compareTo(getStrikePrice()) == 0;
        // Without an additional strike price on the ticket, any level's additional strike price matches
        boolean matchingAdditionalStrikePrice = getStrikePriceAdditional() == null || (level.getStrikePriceAdditional() != null && level.getStrikePriceAdditional().compareTo(getStrikePriceAdditional()) == 0);
        if (matchingSameStrikePrice && matchingAdditionalStrikePrice) {
            matchingStrikePrice = true;
        }
        return matchingStrikePrice;
    }

    public void setMidPrice(BigDecimal midPrice) {
        this.midPrice = midPrice;
    }

    /**
     * Returns the first matching level's ask, passed through MathUtil.truncate with the product's
     * binary price decimals. It gives null when the ticket is pending settlement, has no strike,
     * finds no match, or the first match has no ask; later matches are never consulted.
     */
    @Override
    public BigDecimal getAskPrice() {
        BigDecimal price = null;
        if (this.tradingStatus == BinaryTradingStatus.PENDING_SETTLEMENT || getStrikePrice() == null) {
            return null;
        }
        Iterator it = this.strikePriceLevels.iterator();
        while (it.hasNext()) {
            BinaryStrikePriceLevel level = (BinaryStrikePriceLevel) it.next();
            if (isMatchingStrikePriceLevel(level)) {
                if (level.getAskPrice() != null) {
                    price = MathUtil.truncate(level.getAskPrice(), getProductProvider().getBinaryPriceNumberOfDecimals().intValue());
                }
                return price;
            }
        }
        return null;
    }

    /**
     * Mirrors getAskPrice with the level's bid: the same null cases and the same first-match rule.
     */
    public BigDecimal getBidPrice() {
        BigDecimal price = null;
        if (this.tradingStatus == BinaryTradingStatus.PENDING_SETTLEMENT || getStrikePrice() == null) {
            return null;
        }
        Iterator it = this.strikePriceLevels.iterator();
        while (it.hasNext()) {
            BinaryStrikePriceLevel level = (BinaryStrikePriceLevel) it.next();
            if (isMatchingStrikePriceLevel(level)) {
                if (level.getBidPrice() != null) {
                    price = MathUtil.truncate(level.getBidPrice(), getProductProvider().getBinaryPriceNumberOfDecimals().intValue());
                }
                return price;
            }
        }
        return null;
    }

    @Override
    public String getTenorName() {
        return this.tenorName;
    }

    @Override
    public BinaryType getBinaryType() {
        return this.binaryType;
    }

    /**
     * Dispatches an update-request event each time the set is read, then returns the base class's
     * set.
     */
    @Override
    public Set<ClientStateParameter> getClientStateParameters() {
        dispatchOrderEvent(new OrderEvent(ModelValueType.UPDATE_CLIENT_STATE_PARAMETERS, null));
        return super.getClientStateParameters();
    }

    @Override
    public Integer getNumberOfClientStateParameters() {
        return Integer.valueOf(5);
    }

    @Override
    public BigDecimal getCashBalance() {
        return getAccountBalanceProvider().getCashBalance();
    }

    @Override
    public BigDecimal getAvailableEquity() {
        return getAccountBalanceProvider().getAvailableEquity();
    }

    @Override
    public boolean isPlaceOrderConfirmEnabled() {
        return getSettingsProvider().isBinaryPlaceOrderConfirmEnabled();
    }

    @Override
    public Integer getPriceNumberOfDecimals() {
        return getProductProvider().getBinaryMidPriceNumberOfDecimals();
    }

    @Override
    public Integer getPriceHighlightedNumberOfDecimals() {
        return Integer.valueOf(0);
    }

    @Override
    public Integer getQuantityNumberOfDecimals() {
        return getProductProvider().getBinaryQuantityNumberOfDecimals();
    }

    @Override
    public Integer getAmountNumberOfDecimals() {
        return getProductProvider().getAmountNumberOfDecimals();
    }

    /**
     * Sets the status and dispatches even when the ticket is already pending settlement. From then
     * on ask and bid return null, and amount, max profit and profit/loss are stored as null.
     */
    @Override
    public void setPendingSettlementState() {
        this.tradingStatus = BinaryTradingStatus.PENDING_SETTLEMENT;
        dispatchOrderEvent(new OrderEvent(ModelValueType.BINARY_TRADING_STATUS_VALUE_CHANGED, null, this.tradingStatus));
    }

    /**
     * Calls the base destroy first, then leaves and drops every visitor. Clearing orders empties
     * the very list object the ticket was given.
     */
    public void destroy() {
        super.destroy();
        if (this.orderVisitor != null) {
            this.orderVisitor.leave();
            this.orderVisitor = null;
        }
        if (this.priceVisitor != null) {
            this.priceVisitor.leave();
            this.priceVisitor = null;
        }
        if (this.clientStateParameterVisitor != null) {
            this.clientStateParameterVisitor.leave();
            this.clientStateParameterVisitor = null;
        }
        this.validationMap.clear();
        this.orders.clear();
        this.strikePriceLevels = null;
    }

    public BigDecimal getQuantity() {
        return this.quantity;
    }

    @Override
    public BigDecimal getAmount() {
        return this.amount;
    }

    /**
     * While pending settlement any incoming amount is replaced by null; no event is dispatched.
     */
    public void updateAmount(BigDecimal amount) {
        this.amount = this.tradingStatus == BinaryTradingStatus.PENDING_SETTLEMENT ? null : amount;
    }

    public BigDecimal getRevaluatedAmount() {
        return getAmount();
    }

    /**
     * Deliberately ignores its argument; getRevaluatedAmount simply returns the amount.
     */
    @Override
    public void setRevaluatedAmount(BigDecimal revaluatedAmount) {
    }

    @Override
    public BigDecimal getMaxProfit() {
        return this.maxProfit;
    }

    public void updateMaxProfit(BigDecimal maxProfit) {
        this.maxProfit = this.tradingStatus == BinaryTradingStatus.PENDING_SETTLEMENT ? null : maxProfit;
    }

    @Override
    public void updateProfitLoss(BigDecimal profitLoss) {
        this.profitLoss = this.tradingStatus == BinaryTradingStatus.PENDING_SETTLEMENT ? null : profitLoss;
    }

    /**
     * Zero is treated as no quantity: 0.00 compares equal to ZERO, so null is stored, and isValid
     * then fails. The event fires only when the stored value changes.
     */
    public void updateQuantity(BigDecimal quantity) {
        if (quantity != null && quantity.compareTo(BigDecimal.ZERO) == 0) {
            quantity = null;
        }
        if (!MathUtil.isEqual(this.quantity, quantity)) {
            this.quantity = quantity;
            dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_QUANTITY_VALUE_CHANGED, quantity));
        }
    }

    /**
     * Passes the value through MathUtil.truncate with the product's quantity decimals when both
     * are present. It then only requests the change; the quantity field is untouched here.
     */
    public void setQuantity(BigDecimal value) {
        Integer decimalPoints = getProductProvider().getBinaryQuantityNumberOfDecimals();
        if (!(value == null || decimalPoints == null)) {
            value = MathUtil.truncate(value, decimalPoints.intValue());
        }
        dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST, value));
    }

    public String getInstrumentId() {
        return getProductProvider().getInstrumentId();
    }

    public QuantityDesignator getDesignator() {
        return QuantityDesignator.UNITS;
    }

    /**
     * Sends BUY as 1 and every other direction as -1 in the request event; the direction field is
     * not changed here.
     */
    public void setDirection(Direction direction) {
        BigDecimal oldDirection;
        if (direction.equals(Direction.BUY)) {
            oldDirection = BigDecimal.ONE;
        } else {
            oldDirection = BigDecimal.ONE.negate();
        }
        dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_DIRECTION_VALUE_CHANGE_REQUEST, oldDirection));
    }

    public void removeValidationFor(String validationKey) {
        if (this.validationMap.containsKey(validationKey)) {
            this.validationMap.remove(validationKey);
        }
    }

    /**
     * Removes the entry only when its message key equals the given message, so a newer validation
     * under the same key survives.
     */
    @Override
    public void removeValidationFor(String validationKey, String message) {
        if (this.validationMap.get(validationKey) != null && this.validationMap.get(validationKey).getValidationMessageKey().equals(message)) {
            this.validationMap.remove(validationKey);
        }
    }

    public void addValidation(Validation validation) {
        this.validationMap.put(validation.getValidationKey(), validation);
    }

    /**
     * Returns a new list with at most one element, because the map holds one validation per key.
     */
    public List<Validation> getValidationsFor(String validationKey) {
        List<Validation> validations = new LinkedList();
        if (this.validationMap.containsKey(validationKey)) {
            validations.add(this.validationMap.get(validationKey));
        }
        return validations;
    }

    /**
     * Stops at the first validation with severity "ERROR". Even with no errors the ticket also
     * needs a quantity, trading not suspended, and status OK or REDUCE_ONLY.
     */
    public boolean isValid() {
        boolean validationPassed = true;
        List<Validation> validations = getAllValidations();
        if (validations != null) {
            for (Validation validation : validations) {
                if (validation.getSeverity().equals("ERROR")) {
                    validationPassed = false;
                    break;
                }
            }
        }
        return (validationPassed && getQuantity() != null && !isTradingSuspended() && (this.tradingStatus == BinaryTradingStatus.OK || this.tradingStatus == BinaryTradingStatus.REDUCE_ONLY)) ? true : false;
    }

    /**
     * Returns a fresh list, so callers can modify it without touching the map.
     */
    public List<Validation> getAllValidations() {
        List<Validation> validations = new LinkedList();
        validations.addAll(this.validationMap.values());
        return validations;
    }

    public void setPriceStale(boolean stale) {
        dispatchOrderEvent(new OrderEvent(ModelValueType.BINARY_PRICE_STALE_CHANGE_REQUEST, null, Boolean.valueOf(stale)));
    }

    /**
     * Writes the flag and dispatches only on a real change; setPriceStale merely requests one.
     */
    public void updatePriceStale(boolean value) {
        if (this.priceStale != value) {
            this.priceStale = value;
            dispatchOrderEvent(new OrderEvent(ModelValueType.BINARY_PRICE_STALE_CHANGED, null, Boolean.valueOf(value)));
        }
    }

    public void setPriceDecimalPoints(Integer numberDecimalPoints) {
        this.priceDecimalPoints = numberDecimalPoints;
    }

    /**
     * Applied only when the ticket already has an expiry equal to the incoming one; any other
     * quote is dropped whole. Updates are suspended for the batch and resumed in finally, even if
     * a step throws. Null mid price, levels or decimals keep their previous values. The mid price
     * is written directly without an event, while the stale flag and levels go out as requests.
     */
    public void setPrice(Integer quoteId, BigDecimal midPrice, Date expiryTime, Integer numberDecimalPoints, List<BinaryStrikePriceLevel> levels, boolean priceStale, boolean tradingSuspended) {
        if (this.expiryTime != null && this.expiryTime.compareTo(expiryTime) == 0) {
            try {
                suspendOrderTicketUpdates();
                this.quoteId = quoteId;
                if (numberDecimalPoints != null) {
                    setPriceDecimalPoints(numberDecimalPoints);
                }
                setPriceStale(priceStale);
                if (midPrice != null) {
                    setMidPrice(midPrice);
                }
                if (levels != null) {
                    setStrikePriceLevels(levels);
                }
                updateTradingSuspended(tradingSuspended);
            } finally {
                resumeOrderTicketUpdates();
            }
        }
    }

    public void setStrikePriceLevels(List<BinaryStrikePriceLevel> levels) {
        dispatchOrderEvent(new OrderEvent(ModelValueType.BINARY_STRIKE_PRICE_VALUE_CHANGE_REQUEST, null, levels));
    }

    /**
     * A missing product limit becomes ZERO here; getMaximumQuantity does the same.
     */
    public BigDecimal getMinimumQuantity() {
        BigDecimal minStakeSize = getProductProvider().getBinaryMinStakeSize();
        return minStakeSize == null ? BigDecimal.ZERO : minStakeSize;
    }

    public BigDecimal getMaximumQuantity() {
        BigDecimal maxStakeSize = getProductProvider().getBinaryMaxStakeSize();
        return maxStakeSize == null ? BigDecimal.ZERO : maxStakeSize;
    }

    public AccountBalanceProvider getAccountBalanceProvider() {
        return this.accountBalanceProvider;
    }

    public BigDecimal getMaxTradeSizeProportion() {
        return getProductProvider().getBinaryMaxTradeSizeProportion();
    }

    private void updateTradingSuspended(boolean tradingSuspended) {
        if (this.tradingSuspended != tradingSuspended) {
            this.tradingSuspended = tradingSuspended;
            dispatchOrderEvent(new OrderEvent(ModelValueType.PARENT_TRADING_SUSPENDED_CHANGED, null, Boolean.valueOf(tradingSuspended)));
        }
    }

    /**
     * Each call builds a new view that reads the ticket's fields live rather than a snapshot.
     * Decimal points default to 0, and the view counts as valid whenever a mid price is set.
     */
    public BinaryOrderTicketPriceModel getPrice() {
        return new BinaryOrderTicketPriceModel() {
            public BigDecimal getMidPrice() {
                return BinaryTicketModel.this.midPrice;
            }

            public Integer getQuoteId() {
                return BinaryTicketModel.this.quoteId;
            }

            public boolean isValid() {
                return getMidPrice() != null;
            }

            public boolean isStale() {
                return BinaryTicketModel.this.priceStale;
            }

            public Integer getDecimalPoints() {
                return BinaryTicketModel.this.priceDecimalPoints != null ? BinaryTicketModel.this.priceDecimalPoints.intValue() : 0;
            }
        };
    }

    public BigDecimal getOriginalQuantity() {
        return this.originalQuantity;
    }

    /**
     * Compares against originalQuantity, which CloseBinaryTicketModel sets to the summed position
     * size.
     */
    public boolean isQuantityChanged() {
        return !MathUtil.isEqual(this.quantity, this.originalQuantity);
    }
}
