/*
 * Forwards each member of the advanced order ticket interface to one wrapped model, with no state
 * or logic of its own. Subclasses override chosen getters to change what callers see, while every
 * member not overridden reaches the wrapped model unchanged. Setters, listener registration and
 * validation all go straight to the wrapped model, so the proxy holds no second copy of ticket
 * state, and several proxies built over one model are views of the same ticket. The model must be
 * passed to the constructor, since every member dereferences it.
 */
package com.bralatro.ticket.standard.proxy;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.IOrderCosts;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.OrderTicketInputSource;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.knockouts.model.IKnockOutsLevel;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.model.Price;
import com.bralatro.ticket.standard.model.RevalRate;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.childorders.IChildOrderModel;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.CommissionType;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.enums.RollProductType;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Delegates every call to the wrapped order ticket model; subclasses override
 * individual members to adjust what the user interface sees.
 */
public abstract class BaseOrderTicketUserInterfaceProxy implements IAdvancedOrderTicketModel {
    /**
     * Receives every forwarded call. Being final, it binds one proxy to one model for its whole
     * life. Being protected, it lets subclasses read unaltered values, as when a subclass builds a
     * price view from this model's price object.
     */
    protected final IAdvancedOrderTicketModel model;

    /**
     * The model is stored without a check, so a null argument is accepted here and only fails with
     * a NullPointerException on the first forwarded call.
     */
    public BaseOrderTicketUserInterfaceProxy(IAdvancedOrderTicketModel orderTicketModel) {
        this.model = orderTicketModel;
    }

    /**
     * Both ladder-based setPrice overloads forward their arguments unread and in the same order,
     * so only the wrapped model decides how rates, decimal points, staleness, minimum distances
     * and the suspension flag combine. Neither overload calls the other, so a subclass that wants
     * to alter incoming prices must override each one.
     */
    @Override
    public void setPrice(Integer quoteId, List<PriceLevelProvider> ladder) {
        this.model.setPrice(quoteId, ladder);
    }

    @Override
    public void setPrice(Integer quoteId, List<PriceLevelProvider> priceLadder, BigDecimal askRate, BigDecimal midRate, BigDecimal bidRate, Integer decimalPoints, Boolean isStale, BigDecimal stopEntryMinDistance, BigDecimal stopLossMinDistance, boolean isTradingSuspended) {
        this.model.setPrice(quoteId, priceLadder, askRate, midRate, bidRate, decimalPoints, isStale, stopEntryMinDistance, stopLossMinDistance, isTradingSuspended);
    }

    @Override
    public void setPrice(Price price) {
        this.model.setPrice(price);
    }

    /**
     * Staleness and decimal points can also be set on their own through these setters. The proxy
     * keeps no copy, so isPriceStale and getPriceNumberOfDecimals forward to whatever the wrapped
     * model then reports.
     */
    @Override
    public void setPriceStale(boolean stale) {
        this.model.setPriceStale(stale);
    }

    @Override
    public void setPriceDecimalPoints(Integer decimalPoints) {
        this.model.setPriceDecimalPoints(decimalPoints);
    }

    /**
     * The three rates are passed in the order rate, bid, ask. All three share one type, so swapped
     * arguments at a call site are not caught here.
     */
    @Override
    public void setRevaluationRate(BigDecimal rate, BigDecimal bid, BigDecimal ask) {
        this.model.setRevaluationRate(rate, bid, ask);
    }

    @Override
    public QuantityBase getQuantityBase() {
        return this.model.getQuantityBase();
    }

    @Override
    public BigDecimal getQuantity() {
        return this.model.getQuantity();
    }

    /**
     * Quantity is never bounded or rounded by the proxy, whether it is set directly or stepped. A
     * subclass that restricts quantity must override setQuantity and both step methods, or the
     * steps go straight to the model and bypass its rule.
     */
    @Override
    public void setQuantity(BigDecimal quantity) {
        this.model.setQuantity(quantity);
    }

    @Override
    public void incrementQuantity() {
        this.model.incrementQuantity();
    }

    @Override
    public void decrementQuantity() {
        this.model.decrementQuantity();
    }

    @Override
    public String getProductKey() {
        return this.model.getProductKey();
    }

    @Override
    public OrderType getOrderType() {
        return this.model.getOrderType();
    }

    @Override
    public QuantityDesignator getDesignator() {
        return this.model.getDesignator();
    }

    /**
     * The revaluated amount has the same set, get and step shape as quantity, and the same rule
     * holds: each member forwards on its own, so overriding one leaves the others reaching the
     * model directly.
     */
    @Override
    public void setRevaluatedAmount(BigDecimal amount) {
        this.model.setRevaluatedAmount(amount);
    }

    @Override
    public BigDecimal getRevaluatedAmount() {
        return this.model.getRevaluatedAmount();
    }

    @Override
    public void incrementRevaluatedAmount() {
        this.model.incrementRevaluatedAmount();
    }

    @Override
    public void decrementRevaluatedAmount() {
        this.model.decrementRevaluatedAmount();
    }

    @Override
    public BigDecimal getAmount() {
        return this.model.getAmount();
    }

    @Override
    public BigDecimal getTicketPrice() {
        return this.model.getTicketPrice();
    }

    @Override
    public void setTicketPrice(BigDecimal priceBD) {
        this.model.setTicketPrice(priceBD);
    }

    @Override
    public LeverageBase getLeverageBase() {
        return this.model.getLeverageBase();
    }

    @Override
    public void setLeverageBase(LeverageBase leverageBase) {
        this.model.setLeverageBase(leverageBase);
    }

    /**
     * The getter returns a boxed Integer while the setter takes an int. The proxy unboxes nothing
     * itself, so any null the wrapped model returns reaches the caller as it is.
     */
    @Override
    public Integer getKnockOutsLevelDelta() {
        return this.model.getKnockOutsLevelDelta();
    }

    @Override
    public void setKnockOutsLevelDelta(int delta) {
        this.model.setKnockOutsLevelDelta(delta);
    }

    @Override
    public LeverageBase getKnockOutsStrikeListCurvePriority() {
        return this.model.getKnockOutsStrikeListCurvePriority();
    }

    @Override
    public void setKnockOutsStrikeListCurvePriority(LeverageBase leverageBase) {
        this.model.setKnockOutsStrikeListCurvePriority(leverageBase);
    }

    @Override
    public void regenerateAndEnableKnockOutsStrikeList() {
        this.model.regenerateAndEnableKnockOutsStrikeList();
    }

    @Override
    public BigDecimal getLeverage() {
        return this.model.getLeverage();
    }

    @Override
    public void setLeverage(BigDecimal leverage) {
        this.model.setLeverage(leverage);
    }

    /**
     * Each overload that takes an input source forwards to its matching overload, never to the
     * one-argument form, and the reverse also holds. A subclass that overrides only one form of
     * setLeverage or setStrikePrice leaves the other form untouched.
     */
    @Override
    public void setLeverage(BigDecimal leverage, OrderTicketInputSource orderTicketInputSource) {
        this.model.setLeverage(leverage, orderTicketInputSource);
    }

    @Override
    public BigDecimal getStrikePrice() {
        return this.model.getStrikePrice();
    }

    @Override
    public void setStrikePrice(BigDecimal strikePrice) {
        this.model.setStrikePrice(strikePrice);
    }

    @Override
    public void setStrikePrice(BigDecimal strikePrice, OrderTicketInputSource orderTicketInputSource) {
        this.model.setStrikePrice(strikePrice, orderTicketInputSource);
    }

    /**
     * Stop-loss members exist in a generic form and in standard, trailing and guaranteed forms,
     * and each is forwarded to its own counterpart. Overriding the generic getter in a subclass
     * therefore changes nothing returned by the specific ones.
     */
    @Override
    public void addStopLoss() {
        this.model.addStopLoss();
    }

    @Override
    public void removeStopLoss() {
        this.model.removeStopLoss();
    }

    @Override
    public IChildOrderModel getStopLoss() {
        return this.model.getStopLoss();
    }

    @Override
    public boolean hasStopLoss() {
        return this.model.hasStopLoss();
    }

    @Override
    public ChildOrderType getStopLossType() {
        return this.model.getStopLossType();
    }

    /**
     * Modified flags are read from the wrapped model, so they reflect changes made through any
     * proxy sharing that model, not only through this one.
     */
    @Override
    public boolean isStopLossModified() {
        return this.model.isStopLossModified();
    }

    @Override
    public boolean isStopLossTypeModified() {
        return this.model.isStopLossTypeModified();
    }

    @Override
    public boolean isGSLOAllowed() {
        return this.model.isGSLOAllowed();
    }

    @Override
    public void addStandardStopLoss() {
        this.model.addStandardStopLoss();
    }

    @Override
    public void removeStandardStopLoss() {
        this.model.removeStandardStopLoss();
    }

    @Override
    public IChildOrderModel getStandardStopLoss() {
        return this.model.getStandardStopLoss();
    }

    @Override
    public boolean hasStandardStopLoss() {
        return this.model.hasStandardStopLoss();
    }

    @Override
    public void addTrailingStopLoss() {
        this.model.addTrailingStopLoss();
    }

    @Override
    public void removeTrailingStopLoss() {
        this.model.removeTrailingStopLoss();
    }

    @Override
    public IChildOrderModel getTrailingStopLoss() {
        return this.model.getTrailingStopLoss();
    }

    @Override
    public boolean hasTrailingStopLoss() {
        return this.model.hasTrailingStopLoss();
    }

    @Override
    public void addGuaranteedStopLoss() {
        this.model.addGuaranteedStopLoss();
    }

    @Override
    public void removeGuaranteedStopLoss() {
        this.model.removeGuaranteedStopLoss();
    }

    @Override
    public IChildOrderModel getGuaranteedStopLoss() {
        return this.model.getGuaranteedStopLoss();
    }

    @Override
    public boolean hasGuaranteedStopLoss() {
        return this.model.hasGuaranteedStopLoss();
    }

    @Override
    public void addTakeProfit() {
        this.model.addTakeProfit();
    }

    @Override
    public void removeTakeProfit() {
        this.model.removeTakeProfit();
    }

    @Override
    public IChildOrderModel getTakeProfit() {
        return this.model.getTakeProfit();
    }

    @Override
    public boolean hasTakeProfit() {
        return this.model.hasTakeProfit();
    }

    @Override
    public boolean isTakeProfitModified() {
        return this.model.isTakeProfitModified();
    }

    @Override
    public boolean isTakeProfitAdded() {
        return this.model.isTakeProfitAdded();
    }

    @Override
    public BigDecimal getProfitLoss() {
        return this.model.getProfitLoss();
    }

    /**
     * Boundary base, points and price each have their own forwarded setter. Any link between
     * points and price is kept by the wrapped model, not here.
     */
    @Override
    public void addBoundary() {
        this.model.addBoundary();
    }

    @Override
    public void removeBoundary() {
        this.model.removeBoundary();
    }

    @Override
    public boolean isBoundaryEnabled() {
        return this.model.isBoundaryEnabled();
    }

    @Override
    public BoundaryBase getBoundaryBase() {
        return this.model.getBoundaryBase();
    }

    @Override
    public void setBoundaryBase(BoundaryBase boundaryBase) {
        this.model.setBoundaryBase(boundaryBase);
    }

    @Override
    public BigDecimal getBoundaryPoints() {
        return this.model.getBoundaryPoints();
    }

    @Override
    public void setBoundaryPoints(BigDecimal points) {
        this.model.setBoundaryPoints(points);
    }

    @Override
    public BigDecimal getBoundaryPrice() {
        return this.model.getBoundaryPrice();
    }

    @Override
    public void setBoundaryPrice(BigDecimal price) {
        this.model.setBoundaryPrice(price);
    }

    @Override
    public ParentOrderState getParentOrderState() {
        return this.model.getParentOrderState();
    }

    /**
     * Parent order state is stored only in the wrapped model. The proxy does not check a new state
     * against getValidParentOrderStates before passing it on.
     */
    @Override
    public void setParentOrderState(ParentOrderState parentOrderState) {
        this.model.setParentOrderState(parentOrderState);
    }

    @Override
    public BigDecimal getFractionalRatio() {
        return this.model.getFractionalRatio();
    }

    @Override
    public BigDecimal getPointMultiplier() {
        return this.model.getPointMultiplier();
    }

    @Override
    public ChildOrderBaseID getStopLossFixPoint() {
        return this.model.getStopLossFixPoint();
    }

    @Override
    public ChildOrderBaseID getTrailingStopLossFixPoint() {
        return this.model.getTrailingStopLossFixPoint();
    }

    @Override
    public ChildOrderBaseID getTakeProfitFixPoint() {
        return this.model.getTakeProfitFixPoint();
    }

    @Override
    public Date getExpiryDate() {
        return this.model.getExpiryDate();
    }

    @Override
    public void setExpiryDate(Date newValue) {
        this.model.setExpiryDate(newValue);
    }

    /**
     * Lists returned here come straight from the wrapped model, and the proxy neither copies nor
     * filters them. A subclass that wants a narrower list must override the getter.
     */
    @Override
    public List<ParentOrderState> getValidParentOrderStates() {
        return this.model.getValidParentOrderStates();
    }

    @Override
    public Direction getDirection() {
        return this.model.getDirection();
    }

    @Override
    public void setDirection(Direction direction) {
        this.model.setDirection(direction);
    }

    @Override
    public List<ChildOrderType> getChildOrderTypes() {
        return this.model.getChildOrderTypes();
    }

    @Override
    public List<ChildOrderType> getValidChildOrderTypes() {
        return this.model.getValidChildOrderTypes();
    }

    @Override
    public List<ChildOrderType> getMandatoryChildOrderTypes() {
        return this.model.getMandatoryChildOrderTypes();
    }

    @Override
    public StandardProductProvider getProductProvider() {
        return this.model.getProductProvider();
    }

    @Override
    public TriggeringSide getTriggeringSide() {
        return this.model.getTriggeringSide();
    }

    @Override
    public void setTriggeringSide(TriggeringSide triggeringSide) {
        this.model.setTriggeringSide(triggeringSide);
    }

    @Override
    public boolean isTriggeringSideVisible() {
        return this.model.isTriggeringSideVisible();
    }

    @Override
    public OrderTicketResultModel getOrderTicketResult() {
        return this.model.getOrderTicketResult();
    }

    @Override
    public void setOrderTicketResult(OrderTicketResultModel orderTicketResult) {
        this.model.setOrderTicketResult(orderTicketResult);
    }

    @Override
    public boolean getIsRollable() {
        return this.model.getIsRollable();
    }

    @Override
    public ForwardExpiryType getForwardExpiryType() {
        return this.model.getForwardExpiryType();
    }

    @Override
    public void setForwardExpiryType(ForwardExpiryType forwardExpiryType) {
        this.model.setForwardExpiryType(forwardExpiryType);
    }

    @Override
    public RevalRate getRevalRate() {
        return this.model.getRevalRate();
    }

    @Override
    public BigDecimal getCommission() {
        return this.model.getCommission();
    }

    @Override
    public CommissionType getCommissionType() {
        return this.model.getCommissionType();
    }

    @Override
    public Set<ClientStateParameter> getClientStateParameters() {
        return this.model.getClientStateParameters();
    }

    /**
     * Listeners are registered on the wrapped model, and the proxy keeps no list of its own. As a
     * result, removeAllOrderTicketModelListeners also clears listeners that were added directly on
     * the model or through another proxy over it.
     */
    @Override
    public void addOrderTicketModelListener(OrderTicketModelListener listener) {
        this.model.addOrderTicketModelListener(listener);
    }

    @Override
    public void removeOrderTicketModelListener(OrderTicketModelListener listener) {
        this.model.removeOrderTicketModelListener(listener);
    }

    @Override
    public void removeAllOrderTicketModelListeners() {
        this.model.removeAllOrderTicketModelListeners();
    }

    @Override
    public List<StandardOrderProvider> getOrders() {
        return this.model.getOrders();
    }

    /**
     * Precision getters are forwarded one by one and the proxy links none of them to the value
     * getters. A subclass that changes displayed values should keep the decimals it reports
     * consistent with them.
     */
    @Override
    public Integer getPriceNumberOfDecimals() {
        return this.model.getPriceNumberOfDecimals();
    }

    @Override
    public Integer getPriceHighlightedNumberOfDecimals() {
        return this.model.getPriceHighlightedNumberOfDecimals();
    }

    @Override
    public Integer getQuantityNumberOfDecimals() {
        return this.model.getQuantityNumberOfDecimals();
    }

    @Override
    public Integer getAmountNumberOfDecimals() {
        return this.model.getAmountNumberOfDecimals();
    }

    @Override
    public Integer getPointsNumberOfDecimals() {
        return this.model.getPointsNumberOfDecimals();
    }

    @Override
    public Integer getStrikePriceNumberOfDecimals() {
        return this.model.getStrikePriceNumberOfDecimals();
    }

    @Override
    public Integer getLeverageNumberOfDecimals() {
        return this.model.getLeverageNumberOfDecimals();
    }

    @Override
    public IOrderCosts getOrderCosts() {
        return this.model.getOrderCosts();
    }

    /**
     * The subclass calls this through its outer instance before hiding prices. Because it is
     * public and not final, a further override changes every one of those checks at once.
     */
    @Override
    public boolean isReducing() {
        return this.model.isReducing();
    }

    @Override
    public boolean isTradingSuspended() {
        return this.model.isTradingSuspended();
    }

    @Override
    public boolean isPriceStale() {
        return this.model.isPriceStale();
    }

    @Override
    public String getClientStateParameterString() {
        return this.model.getClientStateParameterString();
    }

    /**
     * Map values, and the models returned by the two lookups below, are the wrapped model's own
     * objects and are not wrapped in a proxy. Overrides made by a subclass therefore do not apply
     * to calls made on them.
     */
    @Override
    public Map<String, IAdvancedOrderTicketModel> getProductKeyTicketMap() {
        return this.model.getProductKeyTicketMap();
    }

    @Override
    public IOrderTicketModel getTicketModelForProductKey(String productKey) {
        return this.model.getTicketModelForProductKey(productKey);
    }

    @Override
    public IOrderTicketModel getTicketModelForRollProductType(RollProductType rollProductType) {
        return this.model.getTicketModelForRollProductType(rollProductType);
    }

    @Override
    public List<IKnockOutsLevel> getKnockOutsLevels() {
        return this.model.getKnockOutsLevels();
    }

    @Override
    public BigDecimal getKOTicketPrice() {
        return this.model.getKOTicketPrice();
    }

    /**
     * Market, opposite, level-one, bid and ask prices are each forwarded separately, and none is
     * computed from another here. A subclass that hides prices must override every one of these
     * getters.
     */
    @Override
    public BigDecimal getMarketPrice() {
        return this.model.getMarketPrice();
    }

    @Override
    public BigDecimal getOppositeMarketPrice() {
        return this.model.getOppositeMarketPrice();
    }

    @Override
    public BigDecimal getMarketPriceLevel1() {
        return this.model.getMarketPriceLevel1();
    }

    @Override
    public BigDecimal getOppositeMarketPriceLevel1() {
        return this.model.getOppositeMarketPriceLevel1();
    }

    @Override
    public BigDecimal getBidPrice() {
        return this.model.getBidPrice();
    }

    @Override
    public BigDecimal getAskPrice() {
        return this.model.getAskPrice();
    }

    /**
     * Returns the wrapped model's own price object, so price getters called on it bypass this
     * proxy. A subclass that filters prices must override this method as well as the ticket-level
     * getters.
     */
    @Override
    public OrderTicketPriceModel getPrice() {
        return this.model.getPrice();
    }

    /**
     * Validations are added, removed, listed and evaluated in the wrapped model, either by field
     * alone or by field and key. isValid therefore reflects validations added through any proxy
     * sharing that model.
     */
    @Override
    public void removeValidationFor(String field) {
        this.model.removeValidationFor(field);
    }

    @Override
    public void removeValidationFor(String field, String key) {
        this.model.removeValidationFor(field, key);
    }

    @Override
    public void addValidation(Validation validation) {
        this.model.addValidation(validation);
    }

    @Override
    public List<Validation> getValidationsFor(String field) {
        return this.model.getValidationsFor(field);
    }

    @Override
    public boolean isValid() {
        return this.model.isValid();
    }
}
