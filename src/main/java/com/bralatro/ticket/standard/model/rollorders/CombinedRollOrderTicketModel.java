/*
 * Presents a roll as one order ticket by wrapping two RollOrderTicketModel legs, one built from
 * the current product provider and one from the next. Each leg is stored under its product key and
 * can also be reached by RollProductType. Callers that need per-leg data get a leg through
 * getProductKeyTicketMap, getTicketModelForProductKey or getTicketModelForRollProductType, because
 * many ticket methods called on the wrapper itself throw UnsupportedOperationException. A handful
 * of getters delegate to a leg, and the rest return fixed values or do nothing. The wrapper
 * registers itself as a listener on both legs and passes each change event from either leg on to
 * its own listeners; isValid is true only when every stored leg is valid.
 */
package com.bralatro.ticket.standard.model.rollorders;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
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
import com.bralatro.ticket.standard.model.OrderTicketModel;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves both as the ticket model that callers hold and as the listener that each leg notifies;
 * the constructor registers it on both legs, so one instance plays both roles.
 */
public class CombinedRollOrderTicketModel implements IAdvancedOrderTicketModel, OrderTicketModelListener<OrderTicketModel> {
    /**
     * Registering the same listener twice notifies it once. Listeners are told in the order they
     * were added, so the roll's bottom row reads the stake rows' margins after they are updated.
     */
    private Set<OrderTicketModelListener> orderTicketModelListener = new LinkedHashSet<>();
    /**
     * Holds the leg models by product key. The current leg is put first and the next leg second,
     * so if both providers report the same key the map keeps a single entry, the next leg.
     */
    private Map<String, IAdvancedOrderTicketModel> productKeyTicketMap = new HashMap<>();
    /**
     * Maps each RollProductType to the product key its leg was stored under. The type lookups go
     * through this map and then through productKeyTicketMap, so the two maps must stay in step.
     */
    private Map<RollProductType, String> rollTypeProductKeyMap = new HashMap<>();
    /**
     * Stays null until setOrderTicketResult is called; nothing else in this class writes it.
     */
    private OrderTicketResultModel orderTicketResult;

    /**
     * Both legs receive the same quantity designator, both order provider lists and the same
     * settings provider; they differ only in the product provider and the RollProductType passed
     * last. Both product providers must be non-null, since their keys are read before anything
     * else is built.
     */
    public CombinedRollOrderTicketModel(QuantityDesignator quantityDesignator, List<StandardOrderProvider> currentOrderProviders,
                                        List<StandardOrderProvider> nextOrderProviders, StandardProductProvider currentProductProvider,
                                        StandardProductProvider nextProductProvider, SettingsProvider settingsProvider) {
        // Keys are read up front so each leg can be stored under its own product's key; the
        // current leg is built and stored before the next one.
        String currentProductKey = currentProductProvider.getProductKey();
        String nextProductKey = nextProductProvider.getProductKey();

        RollOrderTicketModel currentRollTicket = new RollOrderTicketModel(quantityDesignator,
                                                                          currentOrderProviders,
                                                                          nextOrderProviders,
                                                                          currentProductProvider,
                                                                          settingsProvider,
                                                                          RollProductType.CURRENT);

        // Registering this object means any change raised by the current leg reaches
        // orderTicketChangedEvent and is passed on to the wrapper's own listeners.
        currentRollTicket.addOrderTicketModelListener(this);
        productKeyTicketMap.put(currentProductKey, currentRollTicket);

        RollOrderTicketModel nextRollTicket = new RollOrderTicketModel(quantityDesignator,
                                                                       currentOrderProviders,
                                                                       nextOrderProviders,
                                                                       nextProductProvider,
                                                                       settingsProvider,
                                                                       RollProductType.NEXT);

        // Same registration for the next leg, so the wrapper's listeners hear changes from both
        // legs through one event method.
        nextRollTicket.addOrderTicketModelListener(this);
        productKeyTicketMap.put(nextProductKey, nextRollTicket);

        // Written last, after both legs are stored. Once the constructor finishes, both types
        // resolve to a stored model; with colliding keys, both resolve to the next leg.
        rollTypeProductKeyMap.put(RollProductType.CURRENT, currentProductKey);
        rollTypeProductKeyMap.put(RollProductType.NEXT, nextProductKey);
    }

    /**
     * Returns the live map rather than a copy, so entries a caller adds or removes change what
     * isValid checks and what the lookups return.
     */
    public Map<String, IAdvancedOrderTicketModel> getProductKeyTicketMap() {
        return productKeyTicketMap;
    }

    /**
     * Returns null for any key that is not one of the leg keys, as HashMap.get does.
     */
    public IOrderTicketModel getTicketModelForProductKey(String productKey) {
        return productKeyTicketMap.get(productKey);
    }

    /**
     * Two-step lookup: type to product key, then key to leg model. For example, CURRENT gives the
     * current provider's key, which gives the current leg unless the next leg replaced it under
     * the same key.
     */
    public IOrderTicketModel getTicketModelForRollProductType(RollProductType rollProductType) {
        String key = rollTypeProductKeyMap.get(rollProductType);
        return productKeyTicketMap.get(key);
    }

    /*
    IOrderTicketModel Abstraction
     */

    public List<IKnockOutsLevel> getKnockOutsLevels() {
        // A new empty list on every call, so a caller that adds to it changes nothing here.
        return new ArrayList<>();
    }

    public BigDecimal getKOTicketPrice() {
        // Like every other throwing method in this class, this fails on each call with the same
        // message; the value has to be read from a leg obtained through getProductKeyTicketMap or
        // getTicketModelForRollProductType.
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Prices are pushed to each leg individually; none of the setPrice overloads, nor
     * setPriceStale, forwards anything to the legs.
     */
    public void setPrice(Integer quoteId, List<PriceLevelProvider> priceLadder) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setPrice(Integer quoteId, List<PriceLevelProvider> priceLadder, BigDecimal askRate, BigDecimal midRate, BigDecimal bidRate, Integer decimalPoints, Boolean isStale, BigDecimal stopEntryMinDistance, BigDecimal stopLossMinDistance, boolean isTradingSuspended) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setPrice(Price price) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setPriceStale(boolean isPriceStale) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Identifies the whole roll by the current leg's product key; the next leg's key can be
     * reached only through the maps.
     */
    public String getProductKey() {
        IOrderTicketModel currentModel = getTicketModelForRollProductType(RollProductType.CURRENT);
        return currentModel.getProductKey();
    }

    /**
     * Quantity is changed on a leg: setQuantity and both step methods throw here, while
     * getQuantity below reads the current leg.
     */
    public void setQuantity(BigDecimal quantity) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void incrementQuantity() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void decrementQuantity() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Quantity, quantity base and designator all come from the current leg only; the next leg's
     * values are neither consulted nor compared.
     */
    public BigDecimal getQuantity() {
        IOrderTicketModel currentModel = getTicketModelForRollProductType(RollProductType.CURRENT);
        return currentModel.getQuantity();
    }

    public QuantityBase getQuantityBase() {
        IOrderTicketModel currentModel = getTicketModelForRollProductType(RollProductType.CURRENT);
        return currentModel.getQuantityBase();
    }

    public QuantityDesignator getDesignator() {
        IOrderTicketModel currentModel = getTicketModelForRollProductType(RollProductType.CURRENT);
        return currentModel.getDesignator();
    }

    /**
     * Checks the legs in HashMap iteration order, which is unspecified, and returns false at the
     * first invalid leg without calling isValid on the rest. With two distinct keys both legs must
     * pass; an empty map, reachable only through the exposed map, gives true.
     */
    public boolean isValid() {
        for (String productKey : getProductKeyTicketMap().keySet()) {
            // Each key comes from the map's own key set, so this get finds the entry as long as
            // the map is not changed during the loop.
            IAdvancedOrderTicketModel model = getProductKeyTicketMap().get(productKey);

            if (!model.isValid()) {
                return false;
            }
        }

        return true;
    }

    /*
     Amounts
     */

    public void setRevaluatedAmount(BigDecimal revaluatedAmbount) {
        // All amount, market price, bid, ask, ticket price and trading state accessors in this
        // section throw; their values are read from the leg models.
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getRevaluatedAmount() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void incrementRevaluatedAmount() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void decrementRevaluatedAmount() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getAmount() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getMarketPrice() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getMarketPriceLevel1() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getOppositeMarketPrice() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getOppositeMarketPriceLevel1() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getBidPrice() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getAskPrice() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public OrderTicketPriceModel getPrice() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public boolean isPriceStale() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public boolean isTradingSuspended() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getTicketPrice() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setTicketPrice(BigDecimal ticketPrice) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Returns zero, and setKnockOutsLevelDelta does nothing, so this stays zero whatever is passed
     * to that setter.
     */
    public Integer getKnockOutsLevelDelta() {
        return 0;
    }

    /**
     * Stop loss, trailing stop, guaranteed stop, take profit and boundary operations throw on the
     * wrapper, with the one exception noted on hasGuaranteedStopLoss.
     */
    public void addStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void removeStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public IChildOrderModel getStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public boolean hasStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public ChildOrderType getStopLossType() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void addStandardStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void removeStandardStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public IChildOrderModel getStandardStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public boolean hasStandardStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void addTrailingStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void removeTrailingStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public IChildOrderModel getTrailingStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public boolean hasTrailingStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void addGuaranteedStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void removeGuaranteedStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public IChildOrderModel getGuaranteedStopLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Unlike the other guaranteed stop accessors, which throw, this one answers from the current
     * leg, so the wrapper can report whether the current product's ticket carries a guaranteed
     * stop.
     */
    public boolean hasGuaranteedStopLoss() {
        IOrderTicketModel currentTicketModel = getTicketModelForRollProductType(RollProductType.CURRENT);
        return currentTicketModel.hasGuaranteedStopLoss();
    }

    public void addTakeProfit() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void removeTakeProfit() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public IChildOrderModel getTakeProfit() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public boolean hasTakeProfit() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setDirection(Direction direction) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Direction is read from the next leg, whereas every other delegating getter here uses the
     * current leg. setDirection on the wrapper throws, so direction is changed on a leg.
     */
    public Direction getDirection() {
        IOrderTicketModel nextTicketModel = getTicketModelForRollProductType(RollProductType.NEXT);
        return nextTicketModel.getDirection();
    }

    public BigDecimal getProfitLoss() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void addBoundary() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void removeBoundary() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public boolean isBoundaryEnabled() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BoundaryBase getBoundaryBase() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setBoundaryBase(BoundaryBase boundaryBase) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getBoundaryPoints() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setBoundaryPoints(BigDecimal boundaryPoints) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public BigDecimal getBoundaryPrice() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setBoundaryPrice(BigDecimal boundaryPrice) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * The LinkedHashSet accepts null, but a stored null listener makes the next relayed event
     * throw NullPointerException when the loop reaches it.
     */
    public void addOrderTicketModelListener(OrderTicketModelListener listener) {
        orderTicketModelListener.add(listener);
    }

    /**
     * Passes on the leg's own OrderTicketModel rather than this wrapper, so a listener can tell
     * which leg changed by comparing it with the models returned by the lookups.
     */
    public void orderTicketChangedEvent(OrderTicketModel orderTicketModel) {
        // A listener that adds or removes listeners during this loop modifies the set while it
        // is being iterated, which raises ConcurrentModificationException.
        for (OrderTicketModelListener listener : orderTicketModelListener) {
            // Listeners run synchronously, one after another; an exception from one ends the loop,
            // so later listeners miss that event.
            listener.orderTicketChangedEvent(orderTicketModel);
        }
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    public void removeOrderTicketModelListener(OrderTicketModelListener listener) {
        orderTicketModelListener.remove(listener);
    }

    /**
     * Clears only the wrapper's listeners. The wrapper stays registered on both legs, so leg
     * changes still arrive here but are passed to nobody.
     */
    public void removeAllOrderTicketModelListeners() {
        orderTicketModelListener.clear();
    }

    /**
     * Fixed at MARKET; setParentOrderState throws, so this value cannot be changed through the
     * wrapper.
     */
    public ParentOrderState getParentOrderState() {
        return ParentOrderState.MARKET;
    }

    public void setParentOrderState(ParentOrderState parentOrderState) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Fixed at one, the multiplicative identity, whatever either leg's product uses;
     * getPointMultiplier below is the same.
     */
    public BigDecimal getFractionalRatio() {
        return BigDecimal.ONE;
    }

    public BigDecimal getPointMultiplier() {
        return BigDecimal.ONE;
    }

    /**
     * Fix points, expiry date, valid parent states and child order types throw here; only the
     * valid and mandatory child order type lists below return values, both empty.
     */
    public ChildOrderBaseID getStopLossFixPoint() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public ChildOrderBaseID getTrailingStopLossFixPoint() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public ChildOrderBaseID getTakeProfitFixPoint() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public Date getExpiryDate() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setExpiryDate(Date expiryDate) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public List<ParentOrderState> getValidParentOrderStates() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public List<ChildOrderType> getChildOrderTypes() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * A fresh empty list per call: the wrapper itself offers no child order types, and
     * getMandatoryChildOrderTypes below requires none.
     */
    public List<ChildOrderType> getValidChildOrderTypes() {
        return new ArrayList<>();
    }

    public List<ChildOrderType> getMandatoryChildOrderTypes() {
        return new ArrayList<>();
    }

    /**
     * Always ROLL, whatever the legs report for themselves.
     */
    public OrderType getOrderType() {
        return OrderType.ROLL;
    }

    /**
     * Product provider, like the product key, comes from the current leg.
     */
    public StandardProductProvider getProductProvider() {
        IOrderTicketModel currentTicketModel = getTicketModelForRollProductType(RollProductType.CURRENT);
        return currentTicketModel.getProductProvider();
    }

    /**
     * Throws even though the constructor handed both order provider lists to each leg; orders are
     * read from a leg.
     */
    public List<StandardOrderProvider> getOrders() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * All seven decimal count getters return zero on every call, whatever precision the legs use.
     */
    public Integer getPriceNumberOfDecimals() {
        return 0;
    }

    public Integer getPriceHighlightedNumberOfDecimals() {
        return 0;
    }

    public Integer getQuantityNumberOfDecimals() {
        return 0;
    }

    public Integer getAmountNumberOfDecimals() {
        return 0;
    }

    public Integer getPointsNumberOfDecimals() {
        return 0;
    }

    public Integer getStrikePriceNumberOfDecimals() {
        return 0;
    }

    public Integer getLeverageNumberOfDecimals() {
        return 0;
    }

    /**
     * Triggering side is neither read nor set on the wrapper; all three triggering side methods
     * throw.
     */
    public TriggeringSide getTriggeringSide() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public void setTriggeringSide(TriggeringSide triggeringSide) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    public boolean isTriggeringSideVisible() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Null until setOrderTicketResult stores a result; no leg is consulted.
     */
    public OrderTicketResultModel getOrderTicketResult() {
        return orderTicketResult;
    }

    /**
     * Stores the reference as given, including null, which the getter then returns.
     */
    public void setOrderTicketResult(OrderTicketResultModel result) {
        this.orderTicketResult = result;
    }

    /**
     * Rollability, revaluation rate, commission and commission type all throw on the wrapper.
     */
    public boolean getIsRollable() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Fixed at NONE, and setForwardExpiryType ignores its argument, so this value never changes.
     */
    public ForwardExpiryType getForwardExpiryType() {
        return ForwardExpiryType.NONE;
    }

    public RevalRate getRevalRate() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Always a new empty list, and addValidation drops whatever it is given, so validations never
     * collect on the wrapper; leg validity is reached through isValid instead.
     */
    @Override
    public List<Validation> getValidationsFor(String validationType) {
        return new ArrayList<>();
    }

    @Override
    public BigDecimal getCommission() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    @Override
    public CommissionType getCommissionType() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * Does nothing: a validation passed here is neither stored nor forwarded to either leg.
     */
    @Override
    public void addValidation(Validation validation) {

    }

    /**
     * No-op; the wrapper's knock-out getters return an empty list, zero or null regardless.
     */
    @Override
    public void regenerateAndEnableKnockOutsStrikeList() {

    }

    /**
     * This getter and the leverage, strike price and order costs getters below return null, so a
     * caller that dereferences the result gets a NullPointerException.
     */
    @Override
    public LeverageBase getKnockOutsStrikeListCurvePriority() {
        return null;
    }

    @Override
    public LeverageBase getLeverageBase() {
        return null;
    }

    @Override
    public BigDecimal getLeverage() {
        return null;
    }

    @Override
    public BigDecimal getStrikePrice() {
        return null;
    }

    @Override
    public IOrderCosts getOrderCosts() {
        return null;
    }

    /**
     * Reports true on every call without asking either leg, whereas hasGuaranteedStopLoss does ask
     * the current leg.
     */
    @Override
    public boolean isGSLOAllowed() {
        return true;
    }

    /**
     * Each setter from here to the strike price setter with an input source discards its
     * arguments, so the matching getters keep returning their fixed values.
     */
    @Override
    public void setForwardExpiryType(ForwardExpiryType forwardExpiryType) {

    }

    @Override
    public void setKnockOutsLevelDelta(int delta) {

    }

    @Override
    public void setKnockOutsStrikeListCurvePriority(LeverageBase leverageBase) {

    }

    @Override
    public void setLeverage(BigDecimal leverage) {

    }

    /**
     * Unlike the surrounding no-op setters, revaluation rate input throws on the wrapper.
     */
    @Override
    public void setRevaluationRate(BigDecimal revaluatedShares, BigDecimal openTicketPriceRevaluated, BigDecimal currentBuySidePrice) {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    @Override
    public void setStrikePrice(BigDecimal strikePrice) {

    }

    @Override
    public void setLeverageBase(LeverageBase leverageBase) {

    }

    @Override
    public void setPriceDecimalPoints(Integer decimal) {

    }

    @Override
    public void setLeverage(BigDecimal leverage, OrderTicketInputSource orderTicketInputSource) {

    }

    @Override
    public void setStrikePrice(BigDecimal ticketPrice, OrderTicketInputSource orderTicketInputSource) {

    }

    /**
     * Neither client state accessor is available on the wrapper; both throw.
     */
    @Override
    public Set<ClientStateParameter> getClientStateParameters() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    @Override
    public String getClientStateParameterString() {
        throw new UnsupportedOperationException("Don't use this directly on roll orders. Use getProductKeyTicketMap to return the appropriate model");
    }

    /**
     * These five flags return false on every call, so the wrapper never reports a stop loss, take
     * profit or reducing change of its own.
     */
    public boolean isStopLossModified() {
        return false;
    }

    public boolean isStopLossTypeModified() {
        return false;
    }

    public boolean isTakeProfitModified() {
        return false;
    }

    public boolean isTakeProfitAdded() {
        return false;
    }

    public boolean isReducing() {
        return false;
    }

    /**
     * Removal is a no-op, matching addValidation; the wrapper holds no validations to remove.
     */
    public void removeValidationFor(String key) {
    }

    /**
     * The two-key form is likewise a no-op, whatever keys are passed.
     */
    public void removeValidationFor(String key, String specificKey) {
    }
}
