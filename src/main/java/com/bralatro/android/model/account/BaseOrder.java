/*
 * Holds the mutable state of one trading order as plain fields: side, size, prices, stop-loss and
 * take-profit settings, trailing and guaranteed stop data, margin FX rates and processing state.
 * Most setters return this so calls can be chained while building an order. A few setters return
 * void and end such a chain: open instrument price, activation quantity, the gslo premium and
 * guaranteed stop fields, trading scope and accrued turnover. Beyond storage, the class derives a
 * mid FX rate from bid and ask, and checks triggering sides against the order direction.
 * setOrderId also writes the inherited id so the model's identity follows the order id.
 */
package com.bralatro.android.model.account;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.OrderType;
import com.bralatro.iphone.api.protos.attributes.ClusterBreachProto;
import com.bralatro.iphone.api.protos.attributes.OrderTradingScopeProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.trading.api3.protos.DirectionProto;
import com.bralatro.trading.api3.protos.OrderProcessingStateProto;
import com.bralatro.trading.api3.protos.TriggeringSideProto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class BaseOrder extends AModelObject {

    //region Fields

    private DirectionProto direction;
    private BigDecimal quantity;
    /**
     * Primitive, so an order built without setDesignator reads 0 rather than null.
     */
    private int designator;
    private BigDecimal financingRatio;
    private BigDecimal openPrice;
    private BigDecimal openInstrumentPrice;
    private BigDecimal takeProfitPrice;
    private BigDecimal stopLossPrice;
    private BigDecimal conditionalPrice;
    /**
     * Primitive flag defaulting to false; unlike the BigDecimal fields it can never be null.
     */
    private boolean mandatoryStopLoss;
    private BigDecimal stopLossTrailingDistance;
    private BigDecimal stopLossTrailingBestPrice;
    private Date stopLossTrailingBestPriceTime;
    private BigDecimal stopLoss;
    private BigDecimal takeProfit;
    private BigDecimal bestPrice;
    /**
     * Stored apart from the trailing distance and best price, so this flag and those values can
     * disagree unless callers set them together.
     */
    private boolean isTrailingStopLoss;
    private OrderTradingScopeProto tradingScope;
    private BigDecimal marginFxRateBid;
    private BigDecimal marginFxRateAsk;
    private BigDecimal productFinancingRatioMaximum;
    private BigDecimal openTradeAmount;
    private BigDecimal openTradeAmountInReportingCcy;

    // gslo related fields.
    private BigDecimal gsloPremiumPerUnit;
    private BigDecimal gsloPremiumFxRevalRate;
    private BigDecimal gsloPremiumRefundPercentage;
    private BigDecimal gsloPremiumAppToUnits;
    private BigDecimal guaranteedStopLossPrice;
    private boolean isGuaranteedStopLoss;

    //endregion

    public String getOrderId() {
        return orderId;
    }

    /**
     * Writes both orderId and the inherited id field, so lookups by model id match the order id.
     * Assigning id by any other route leaves orderId unchanged.
     */
    public BaseOrder setOrderId(String orderId) {
        this.orderId = orderId;
        id = orderId;
        return this;
    }

    public DirectionProto getDirection() {
        return direction;
    }
    
    public BaseOrder setDirection(DirectionProto direction) {
        this.direction = direction;
        return this;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BaseOrder setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
        return this;
    }

    public int getDesignator() {
        return designator;
    }

    public BaseOrder setDesignator(int designator) {
        this.designator = designator;
        return this;
    }

    public BigDecimal getFinancingRatio() {
        return financingRatio;
    }

    public BaseOrder setFinancingRatio(BigDecimal financingRatio) {
        this.financingRatio = financingRatio;
        return this;
    }

    public BigDecimal getOpenPrice() {
        return openPrice;
    }

    public BaseOrder setOpenPrice(BigDecimal openPrice) {
        this.openPrice = openPrice;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a fluent chain.
     */
    public void setOpenInstrumentPrice(BigDecimal openInstrumentPrice) {
        this.openInstrumentPrice = openInstrumentPrice;
    }

    public BigDecimal getOpenInstrumentPrice() {
        return openInstrumentPrice;
    }

    public Date getOrderTime() {
        return orderTime;
    }

    public BaseOrder setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public OrderProcessingStateProto getProcessingState() {
        return processingState;
    }

    public BaseOrder setProcessingState(OrderProcessingStateProto processingState) {
        this.processingState = processingState;
        return this;
    }

    public BigDecimal getStopLossPrice() {
        return stopLossPrice;
    }

    public BaseOrder setStopLossPrice(BigDecimal stopLossPrice) {
        this.stopLossPrice = stopLossPrice;
        return this;
    }

    public BigDecimal getTakeProfitPrice() {
        return takeProfitPrice;
    }

    public BaseOrder setTakeProfitPrice(BigDecimal takeProfitPrice) {
        this.takeProfitPrice = takeProfitPrice;
        return this;
    }

    public BigDecimal getConditionalPrice() {
        return conditionalPrice;
    }

    public BaseOrder setConditionalPrice(BigDecimal conditionalPrice) {
        this.conditionalPrice = conditionalPrice;
        return this;
    }

    public Date getValidTill() {
        return validTill;
    }

    public BaseOrder setValidTill(Date validTill) {
        this.validTill = validTill;
        return this;
    }

    public BigDecimal getStopLossTrailingDistance() {
        return stopLossTrailingDistance;
    }

    public BaseOrder setStopLossTrailingDistance(BigDecimal stopLossTrailingDistance) {
        this.stopLossTrailingDistance = stopLossTrailingDistance;
        return this;
    }

    public BigDecimal getStopLossTrailingBestPrice() {
        return stopLossTrailingBestPrice;
    }

    public BaseOrder setStopLossTrailingBestPrice(BigDecimal stopLossTrailingBestPrice) {
        this.stopLossTrailingBestPrice = stopLossTrailingBestPrice;
        return this;
    }

    public Date getStopLossTrailingBestPriceTime() {
        return stopLossTrailingBestPriceTime;
    }

    public BaseOrder setStopLossTrailingBestPriceTime(Date stopLossTrailingBestPriceTime) {
        this.stopLossTrailingBestPriceTime = stopLossTrailingBestPriceTime;
        return this;
    }

    public boolean getMandatoryStopLoss() {
        return mandatoryStopLoss;
    }

    public BaseOrder setMandatoryStopLoss(boolean mandatoryStopLoss) {
        this.mandatoryStopLoss = mandatoryStopLoss;
        return this;
    }

    public BigDecimal getMarginFxRateBid() {
        return marginFxRateBid;
    }

    public BaseOrder setMarginFxRateBid(BigDecimal marginFxRateBid) {
        this.marginFxRateBid = marginFxRateBid;
        return this;
    }

    public BigDecimal getMarginFxRateAsk() {
        return marginFxRateAsk;
    }

    public BaseOrder setMarginFxRateAsk(BigDecimal marginFxRateAsk) {
        this.marginFxRateAsk = marginFxRateAsk;
        return this;
    }

    /**
     * Mid rate as the mean of ask and bid, computed through NumberUtils.safeDivide. For example
     * ask 1.2002 and bid 1.1998 sum to 2.4000, and divided by 2 give 1.2000. If either side is
     * null no average is attempted and null comes back, so callers must handle a missing mid rate.
     */
    public BigDecimal getMarginFxRateMid() {
        if (getMarginFxRateAsk() != null && getMarginFxRateBid() != null) {
            return NumberUtils.safeDivide(getMarginFxRateAsk().add(getMarginFxRateBid()), new BigDecimal(2));
        }
        return null;
    }

    public BigDecimal getOpenTradeAmountInReportingCcy() {
        return openTradeAmountInReportingCcy;
    }

    public BaseOrder setOpenTradeAmountInReportingCcy(BigDecimal openTradeAmountInReportingCcy) {
        this.openTradeAmountInReportingCcy = openTradeAmountInReportingCcy;
        return this;
    }

    public BigDecimal getOpenTradeAmount() {
        return openTradeAmount;
    }

    public BaseOrder setOpenTradeAmount(BigDecimal openTradeAmount) {
        this.openTradeAmount = openTradeAmount;
        return this;
    }

    public BigDecimal getProductFinancingRatioMaximum() {
        return productFinancingRatioMaximum;
    }

    public BaseOrder setProductFinancingRatioMaximum(BigDecimal productFinancingRatioMaximum) {
        this.productFinancingRatioMaximum = productFinancingRatioMaximum;
        return this;
    }

    /**
     * The base order reports not closed; a subclass that models a finished trade overrides this to
     * return true.
     */
    public boolean getIsClosed() {
        return false;
    }

    /**
     * The base order reports not cancelled; a subclass for cancelled orders overrides this to
     * return true.
     */
    public boolean getIsCancelled() {
        return false;
    }

    /**
     * price and boundaryPrice are kept apart from openPrice and conditionalPrice and are only set
     * through their own setters.
     */
    private BigDecimal price;
    private BigDecimal boundaryPrice;

    public BigDecimal getPrice() {
        return price;
    }

    public BaseOrder setPrice(BigDecimal price) {
        this.price = price;
        return this;
    }

    public BigDecimal getBoundaryPrice() {
        return boundaryPrice;
    }

    public BaseOrder setBoundaryPrice(BigDecimal boundaryPrice) {
        this.boundaryPrice = boundaryPrice;
        return this;
    }

    public OrderType getType() {
        return type;
    }

    public BaseOrder setType(OrderType type) {
        this.type = type;
        return this;
    }

    public Date getDate() {
        return date;
    }

    public BaseOrder setDate(Date date) {
        this.date = date;
        return this;
    }

    /**
     * Identity, type and timing fields sit here in the middle of the class but are read and
     * written by the accessors above.
     */
    private String orderId;
    /**
     * Its accessor is named getType/setType, while the field holds an OrderType.
     */
    private OrderType type;
    private Date date;
    private OrderProcessingStateProto processingState;
    private Date orderTime;
    private Date validTill;

    public BigDecimal getStopLoss() {
        return stopLoss;
    }

    public BaseOrder setStopLoss(BigDecimal stopLoss) {
        this.stopLoss = stopLoss;
        return this;
    }

    public BigDecimal getTakeProfit() {
        return takeProfit;
    }

    public BaseOrder setTakeProfit(BigDecimal takeProfit) {
        this.takeProfit = takeProfit;
        return this;
    }

    public BigDecimal getBestPrice() {
        return bestPrice;
    }

    public BaseOrder setBestPrice(BigDecimal bestPrice) {
        this.bestPrice = bestPrice;
        return this;
    }

    public boolean getIsTrailingStopLoss() {
        return isTrailingStopLoss;
    }

    public BaseOrder setIsTrailingStopLoss(boolean isTrailingStopLoss) {
        this.isTrailingStopLoss = isTrailingStopLoss;
        return this;
    }

    /**
     * Paired with the isForwardExpiry flag below; the two are set separately and nothing here
     * keeps them consistent.
     */
    private ForwardExpiryType expiryType;

    public ForwardExpiryType getExpiryType() {
        return expiryType;
    }

    public BaseOrder setExpiryType(ForwardExpiryType expiryType) {
        this.expiryType = expiryType;
        return this;
    }

    /**
     * The setter keeps the list reference it receives and the getter hands that same list back, so
     * a change made through either is seen by every holder.
     */
    private List<ClusterBreachProto> clusterBreaches;

    public List<ClusterBreachProto> getClusterBreaches() {
        return clusterBreaches;
    }

    public BaseOrder setClusterBreaches(List<ClusterBreachProto> clusterBreaches) {
        this.clusterBreaches = clusterBreaches;
        return this;
    }

    private boolean isForwardExpiry;

    public boolean getIsForwardExpiry() {
        return isForwardExpiry;
    }

    public BaseOrder setIsForwardExpiry(boolean isForwardExpiry) {
        this.isForwardExpiry = isForwardExpiry;
        return this;
    }

    /**
     * Primitive flag defaulting to false until set.
     */
    private boolean awaitingSalesTraderAction;

    public boolean getAwaitingSalesTraderAction() {
        return awaitingSalesTraderAction;
    }

    public BaseOrder setAwaitingSalesTraderAction(boolean awaitingSalesTraderAction) {
        this.awaitingSalesTraderAction = awaitingSalesTraderAction;
        return this;
    }

    private TriggeringSideProto stopEntryTriggeringSide;

    public TriggeringSideProto getStopEntryTriggeringSide() {
        return stopEntryTriggeringSide;
    }

    public BaseOrder setStopEntryTriggeringSide(TriggeringSideProto stopEntryTriggeringSide) {
        this.stopEntryTriggeringSide = stopEntryTriggeringSide;
        return this;
    }

    private TriggeringSideProto stopLossTriggeringSide;

    public TriggeringSideProto getStopLossTriggeringSide() {
        return stopLossTriggeringSide;
    }

    public BaseOrder setStopLossTriggeringSide(TriggeringSideProto stopLossTriggeringSide) {
        this.stopLossTriggeringSide = stopLossTriggeringSide;
        return this;
    }

    /**
     * True only when both the stop-loss and stop-entry sides equal NONE. A null side is not NONE,
     * so an unset field makes this return false.
     */
    public boolean triggersNotSpecificallySet() {
        return stopLossTriggeringSide == TriggeringSideProto.NONE && stopEntryTriggeringSide == TriggeringSideProto.NONE;
    }

    /**
     * Treats MID, or BID for a BUY and ASK for a SELL, as an explicitly chosen stop-entry side,
     * and returns true for anything else. Trace: a BUY with ASK is not MID, the BUY branch tests
     * for BID and fails, so the inner test is false and the result is true. With NONE or null the
     * result is also true. direction must be set first, since direction.equals throws on null.
     */
    public boolean stopEntryTriggerNotSpecificallySet() {
        return !(stopEntryTriggeringSide == TriggeringSideProto.MID ||
                (direction.equals(DirectionProto.BUY) ?
                stopEntryTriggeringSide == TriggeringSideProto.BID : stopEntryTriggeringSide == TriggeringSideProto.ASK));
    }

    /**
     * Mirror of the stop-entry check with the sides swapped: MID, ASK for a BUY, or BID for a SELL
     * count as explicitly set. Trace: a SELL with ASK is not MID, the SELL branch tests for BID
     * and fails, so the result is true. A null direction throws here as well.
     */
    public boolean stopLossTriggerNotSpecificallySet() {
        return !(stopLossTriggeringSide == TriggeringSideProto.MID ||
                (direction.equals(DirectionProto.BUY) ?
                stopLossTriggeringSide == TriggeringSideProto.ASK : stopLossTriggeringSide == TriggeringSideProto.BID));
    }
    
    //region gslo fields

    private BigDecimal activationQuantity;

    /**
     * Returns the activation quantity; it is only changed by the void setter below.
     */
    public BigDecimal getActivationQuantity() {
        return activationQuantity;
    }

    /**
     * Void setter, so it cannot be chained like the fluent setters above.
     */
    public void setActivationQuantity(BigDecimal activationQuantity) {
        this.activationQuantity = activationQuantity;
    }

    public BigDecimal getGsloPremiumPerUnit() {
        return gsloPremiumPerUnit;
    }

    public void setGsloPremiumPerUnit(BigDecimal gsloPremiumPerUnit) {
        this.gsloPremiumPerUnit = gsloPremiumPerUnit;
    }

    public BigDecimal getGsloPremiumFxRevalRate() {
        return gsloPremiumFxRevalRate;
    }

    public void setGsloPremiumFxRevalRate(BigDecimal gsloPremiumFxRevalRate) {
        this.gsloPremiumFxRevalRate = gsloPremiumFxRevalRate;
    }

    public BigDecimal getGsloPremiumRefundPercentage() {
        return gsloPremiumRefundPercentage;
    }

    public void setGsloPremiumRefundPercentage(BigDecimal gsloPremiumRefundPercentage) {
        this.gsloPremiumRefundPercentage = gsloPremiumRefundPercentage;
    }

    public BigDecimal getGsloPremiumAppToUnits() {
        return gsloPremiumAppToUnits;
    }

    public void setGsloPremiumAppToUnits(BigDecimal gsloPremiumAppToUnits) {
        this.gsloPremiumAppToUnits = gsloPremiumAppToUnits;
    }

    public BigDecimal getGuaranteedStopLossPrice() {
        return guaranteedStopLossPrice;
    }

    public void setGuaranteedStopLossPrice(BigDecimal guaranteedStopLossPrice) {
        this.guaranteedStopLossPrice = guaranteedStopLossPrice;
    }

    /**
     * The getter is named isGuaranteedStopLoss while the setter is setIsGuaranteedStopLoss, so
     * bean-style tooling may not pair them as one property.
     */
    public boolean isGuaranteedStopLoss() {
        return isGuaranteedStopLoss;
    }

    public void setIsGuaranteedStopLoss(boolean guaranteedStopLoss) {
        isGuaranteedStopLoss = guaranteedStopLoss;
    }

    //endregion

    public OrderTradingScopeProto getTradingScope() {
        return tradingScope;
    }

    /**
     * Void setter, so it breaks a fluent chain.
     */
    public void setTradingScope(OrderTradingScopeProto tradingScope) {
        this.tradingScope = tradingScope;
    }

    /**
     * Declared beside its accessors near the end of the class, not in the fields region above.
     */
    private BigDecimal openAccruedTurnoverInAccountCurrency;

    public BigDecimal getOpenAccruedTurnoverInAccountCurrency() {
        return openAccruedTurnoverInAccountCurrency;
    }

    /**
     * Void setter like the gslo group, so it cannot be chained.
     */
    public void setOpenAccruedTurnoverInAccountCurrency(BigDecimal openAccruedTurnoverInAccountCurrency) {
        this.openAccruedTurnoverInAccountCurrency = openAccruedTurnoverInAccountCurrency;
    }
}
