/*
 * Declares the contract of an order ticket model. It covers the order fields (type, direction,
 * quantity, strike, leverage, knock-out strike list, forward expiry and triggering side) as
 * getters and setters, increment and decrement actions, client state flags, the orders list,
 * listener registration and per-field decimal counts. It extends IValidatable, so every model can
 * be validated, and the type parameter fixes the order type that getOrders returns. In
 * BasicBaseOrderModel most setters only request a change, and a getter reflects it only after the
 * matching update runs.
 */
package com.bralatro.ticket.common.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.OrderProvider;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.enums.ClientStateParameter;
import com.bralatro.ticket.common.model.enums.OrderTicketInputSource;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.validators.IValidatable;
import com.bralatro.ticket.knockouts.model.enums.LeverageBase;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

public interface IBasicOrderTicketModel<T extends OrderProvider> extends IValidatable {

    // Order details

    OrderType getOrderType();

    String getProductKey();

    ParentOrderState getParentOrderState();

    /**
     * In BasicBaseOrderModel a state outside getValidParentOrderStates is ignored without any
     * event.
     */
    void setParentOrderState(ParentOrderState orderStateType);

    List<ParentOrderState> getValidParentOrderStates();

    Direction getDirection();

    void setDirection(Direction direction);

    BigDecimal getQuantity();

    void setQuantity(BigDecimal quantity);

    QuantityDesignator getDesignator();

    QuantityBase getQuantityBase();

    void incrementQuantity();

    void decrementQuantity();

    BigDecimal getStrikePrice();

    void setStrikePrice(BigDecimal price);

    /**
     * The source lets a strike list pick send an extra context request after the value request.
     */
    void setStrikePrice(BigDecimal price, OrderTicketInputSource source);

    LeverageBase getLeverageBase();

    void setLeverageBase(LeverageBase base);

    Integer getKnockOutsLevelDelta();

    void setKnockOutsLevelDelta(int delta);

    LeverageBase getKnockOutsStrikeListCurvePriority();

    void setKnockOutsStrikeListCurvePriority(LeverageBase priority);

    void regenerateAndEnableKnockOutsStrikeList();

    BigDecimal getLeverage();

    void setLeverage(BigDecimal leverage);

    void setLeverage(BigDecimal leverage, OrderTicketInputSource source);

    BigDecimal getRevaluatedAmount();

    void setRevaluatedAmount(BigDecimal amount);

    void incrementRevaluatedAmount();

    void decrementRevaluatedAmount();

    boolean getIsRollable();

    BigDecimal getProfitLoss();

    IOrderCosts getOrderCosts();

    // Forward
    ForwardExpiryType getForwardExpiryType();

    void setForwardExpiryType(ForwardExpiryType forwardExpiryType);

    TriggeringSide getTriggeringSide();

    void setTriggeringSide(TriggeringSide triggeringSide);

    boolean isTriggeringSideVisible();

    Set<ClientStateParameter> getClientStateParameters();

    /**
     * One 0 or 1 flag per client state slot, with a 1 at each present parameter's index.
     */
    String getClientStateParameterString();

    boolean isReducing();

    List<T> getOrders();

    boolean isTradingSuspended();

    boolean isPriceStale();

    void addOrderTicketModelListener(OrderTicketModelListener listener);

    void removeOrderTicketModelListener(OrderTicketModelListener listener);

    void removeAllOrderTicketModelListeners();

    // Decimals

    Integer getQuantityNumberOfDecimals();

    Integer getAmountNumberOfDecimals();

    Integer getPointsNumberOfDecimals();

    Integer getPriceNumberOfDecimals();

    Integer getPriceHighlightedNumberOfDecimals();

    /**
     * BasicBaseOrderModel returns the price decimal count here.
     */
    Integer getStrikePriceNumberOfDecimals();

    Integer getLeverageNumberOfDecimals();

    BigDecimal getFractionalRatio();

    BigDecimal getPointMultiplier();
}
