/*
 * Models a ticket for a new order. The constructor picks a default parent order state from what
 * the product provider allows, installs the visitors, and loads quantity, boundary, child orders
 * and forward expiry from settings. It then dispatches an initialised event. Setters truncate
 * their input to the product's decimals and only dispatch a change-request event; the matching
 * update methods store the value and dispatch the changed event. Visitors are chosen by
 * designator, parent order state, order type and boundary base, and each old visitor is left
 * before its replacement visits.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.factories.OrderTicketVisitorFactory;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.bralatro.ticket.common.model.enums.ModelValueType.CHILD_ORDER_ADDED;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGED;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGED;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGED;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_ORDER_INITIALISED;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_ORDER_TYPE_CHANGED;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_PRICE_LEVEL_CHANGE_REQUEST;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_QUANTITY_VALUE_CHANGED;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_QUANTITY_VALUE_CHANGE_REQUEST;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST;
import static com.bralatro.ticket.common.model.enums.ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST;
import static com.bralatro.ticket.common.model.enums.ModelValueType.UPDATE_VISITORS_MAINTAIN_VALIDATIONS;
import static com.bralatro.ticket.common.model.enums.ModelValueType.VISITORS_CHANGED;
import static com.bralatro.ticket.standard.model.enums.ForwardExpiryType.AUTO_ROLL;
import static com.bralatro.ticket.standard.model.enums.ForwardExpiryType.CASH_SETTLE;
import static com.bralatro.ticket.standard.model.enums.ForwardExpiryType.NONE;
import static com.bralatro.ticket.standard.model.enums.ParentOrderState.LIMIT;
import static com.bralatro.ticket.standard.model.enums.ParentOrderState.MARKET;
import static com.bralatro.ticket.standard.model.enums.ParentOrderState.STOP_ENTRY;
import static com.bralatro.ticket.standard.model.enums.QuantityBase.UNITS;
import static com.bralatro.ticket.standard.model.enums.QuantityDesignator.AMOUNT_PER_POINT;

public class NewOrderTicketModel extends OrderTicketModel implements IAdvancedOrderTicketModel {

  /**
   * Each visitor is held in a field so that updateVisitors can call leave on it before installing
   * a replacement.
   */
  private IVisitor<OrderTicketModel> boundaryVisitor;
  private IVisitor<OrderTicketModel> clientStateParameterVisitor;
  private IVisitor<OrderTicketModel> orderVisitor;
  private IVisitor<OrderTicketModel> priceVisitor;

  public NewOrderTicketModel(QuantityDesignator designator,
                             Direction direction,
                             List<StandardOrderProvider> orderProviders,
                             StandardProductProvider productProvider,
                             SettingsProvider settingsProvider,
                             boolean useLimitAsDefaultOrderTypeForEntryOrders) {
    super(designator, direction, OrderType.NEW, orderProviders, productProvider, settingsProvider);
    // The parent order state must be set before updateVisitors, because the visitor factory
    // selects visitors by that state. Visitors are installed before settings are applied, so they
    // are already attached when the settings code dispatches change requests.
    setDefaultParentOrderState(useLimitAsDefaultOrderTypeForEntryOrders);
    updateVisitors(true);
    updateValuesFromSettings();
    dispatchOrderEvent(new OrderEvent<>(PARENT_ORDER_INITIALISED, null));
  }

  /**
   * With the limit flag, the preference is LIMIT, then STOP_ENTRY, then MARKET. A non-empty list
   * lacking both of the first two can only hold MARKET. Without the flag, the first allowed state
   * wins; since the list is built as MARKET, LIMIT, STOP_ENTRY, a product allowing only LIMIT and
   * STOP_ENTRY gets LIMIT. An empty list falls back to MARKET.
   */
  private void setDefaultParentOrderState(boolean useLimitAsDefaultOrderTypeForEntryOrders) {
    List<ParentOrderState> validOrderStates = getValidParentOrderStates();
    if (!validOrderStates.isEmpty()) {
      if (useLimitAsDefaultOrderTypeForEntryOrders) {
        if (validOrderStates.contains(LIMIT)) {
          parentOrderState = LIMIT;
        }
        else if (validOrderStates.contains(STOP_ENTRY)) {
          parentOrderState = STOP_ENTRY;
        }
        else {
          parentOrderState = MARKET;
        }
      }
      else {
        parentOrderState = validOrderStates.get(0);
      }
    }
    else {
      // Fallback
      parentOrderState = MARKET;
    }

  }

  private void updateValuesFromSettings() {
    boolean remember;
    boolean absoluteQuantityShown;
    BigDecimal storedQuantity;

    // The quantity base is set first because the remember-quantity lookups below are keyed by it.
    setQuantityBase(getSettingsProvider().getQuantityBase());
    remember = getSettingsProvider().isRememberQuantityEnabledForProduct(getProductKey(), getQuantityBase());

    if (remember) {
      // Units and currency trades are remembered as a quantity in units.
      absoluteQuantityShown = getQuantityBase().equals(UNITS) || getProductProvider().isCurrencyTrade();
      // A currency trade reads its remembered value under UNITS even when the chosen base is
      // something else.
      QuantityBase quantityBaseToCheck = absoluteQuantityShown ? UNITS : getQuantityBase();

      storedQuantity = getSettingsProvider().getRememberQuantityValueForProduct(getProductKey(), quantityBaseToCheck);

      if (absoluteQuantityShown) {
        setQuantity(storedQuantity);
      }
      else {
        // With a non-absolute base, AMOUNT_PER_POINT treats the stored number as a quantity; any
        // other designator treats it as a revaluated amount.
        if (getDesignator().equals(AMOUNT_PER_POINT)) {
          setQuantity(storedQuantity);
        }
        else {
          setRevaluatedAmount(storedQuantity);
        }
      }
    }

    updateBoundariesFromSettings();

    // Mandatory child order types are added regardless of settings. Other types need both the
    // settings flag and product permission. Every addition is followed by a CHILD_ORDER_ADDED
    // event for that type.
    for (ChildOrderType childOrderType : ChildOrderType.values()) {
      boolean isChildOrderMandatory = getMandatoryChildOrderTypes().contains(childOrderType);

      if (isChildOrderMandatory) {
        addChildOrderWithType(childOrderType);
        dispatchOrderEvent(new OrderEvent<>(CHILD_ORDER_ADDED, null, childOrderType));
      }
      else {
        boolean isChildOrderEnabled =
                getSettingsProvider().isChildOrderEnabledForType(childOrderType, getProductKey()) && isChildOrderTypeAllowedForProduct(childOrderType);
        if (isChildOrderEnabled) {
          addChildOrderWithType(childOrderType);
          dispatchOrderEvent(new OrderEvent<>(CHILD_ORDER_ADDED, null, childOrderType));
        }
      }
    }

    // Update forward expiry value.
    if (getProductProvider().isForwardExpiry()) {
      // For forward-expiry products, the auto-roll setting chooses AUTO_ROLL over CASH_SETTLE; all
      // other products get NONE.
      if (getSettingsProvider().isForwardsAutoRollEnabled()) {
        setForwardExpiryType(AUTO_ROLL);
      }
      else {
        setForwardExpiryType(CASH_SETTLE);
      }
    }
    else {
      setForwardExpiryType(NONE);
    }
  }

  @Override
  public void setQuantity(BigDecimal quantity) {
    // Nothing is stored here. The truncated value travels only in the change-request event;
    // updateQuantity is where the field is assigned.
    quantity = truncateToNumberOfDecimals(quantity, getQuantityNumberOfDecimals());

    dispatchOrderEvent(new OrderEvent<>(PARENT_QUANTITY_VALUE_CHANGE_REQUEST, quantity));
  }

  @Override
  public void updateQuantity(BigDecimal quantity) {
    // compareTo is used rather than equals, so zero at any scale (0, 0.00) is stored as null, the
    // same as a cleared quantity.
    if (quantity != null && quantity.compareTo(BigDecimal.ZERO) == 0) {
      quantity = null;
    }

    this.quantity = quantity;

    dispatchOrderEvent(new OrderEvent<>(PARENT_QUANTITY_VALUE_CHANGED, quantity));
    // Price levels are recalculated after the quantity is stored, once with the direction
    // multiplier and once with it negated for the opposite side.
    dispatchOrderEvent(new OrderEvent<>(PARENT_PRICE_LEVEL_CHANGE_REQUEST, null, calculateCurrentPriceLevel(getDirectionMultiplier())));
    dispatchOrderEvent(new OrderEvent<>(PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST, null, calculateCurrentPriceLevel(getDirectionMultiplier().multiply(new BigDecimal(-1)))));
  }

  @Override
  public void setRevaluatedAmount(BigDecimal revaluatedAmount) {
    // Amounts are truncated to the amount decimals, not the quantity decimals, before the request
    // is dispatched.
    revaluatedAmount = truncateToNumberOfDecimals(revaluatedAmount, getAmountNumberOfDecimals());

    dispatchOrderEvent(new OrderEvent<>(PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST, revaluatedAmount));
  }

  @Override
  public BoundaryBase getBoundaryBase() {
    return getBoundary().getBase();
  }

  @Override
  public void setBoundaryBase(BoundaryBase base) {
    dispatchOrderEvent(new OrderEvent<>(PARENT_BOUNDARY_BASE_VALUE_CHANGE_REQUEST, null, base));
  }

  @Override
  public void updateBoundaryBase(BoundaryBase base) {
    // A null or unchanged base is ignored, so no events fire for a no-op. The visitor refresh is
    // requested before the changed event, because the boundary visitor is selected by boundary
    // base.
    if (base != null && !getBoundary().getBase().equals(base)) {
      getBoundary().setBase(base);

      dispatchOrderEvent(new OrderEvent<>(UPDATE_VISITORS_MAINTAIN_VALIDATIONS, null));
      dispatchOrderEvent(new OrderEvent<BigDecimal>(PARENT_BOUNDARY_BASE_VALUE_CHANGED, null));
    }
  }

  @Override
  public BigDecimal getBoundaryPoints() {
    return getBoundary().getPoints();
  }

  @Override
  public void setBoundaryPoints(BigDecimal points) {
    // Entering points first requests a switch of the boundary base to POINTS, then requests the
    // points value.
    setBoundaryBase(BoundaryBase.POINTS);
    points = truncateToNumberOfDecimals(points, getPointsNumberOfDecimals());

    dispatchOrderEvent(new OrderEvent<>(PARENT_BOUNDARY_POINTS_VALUE_CHANGE_REQUEST, points));
  }

  @Override
  public void updateBoundaryPoints(BigDecimal points) {
    // The points are stored, and the event fired, only when MathUtil reports a difference from the
    // current points.
    if (!MathUtil.isEqual(getBoundary().getPoints(), points)) {
      getBoundary().setPoints(points);

      dispatchOrderEvent(new OrderEvent<>(PARENT_BOUNDARY_POINTS_VALUE_CHANGED, points));
    }
  }

  @Override
  public BigDecimal getBoundaryPrice() {
    return getBoundary().getPrice();
  }

  @Override
  public void setBoundaryPrice(BigDecimal price) {
    // Entering a price first requests a switch of the boundary base to PRICE, then requests the
    // truncated price.
    setBoundaryBase(BoundaryBase.PRICE);
    price = truncateToNumberOfDecimals(price, getPriceNumberOfDecimals());

    dispatchOrderEvent(new OrderEvent<>(PARENT_BOUNDARY_PRICE_VALUE_CHANGE_REQUEST, price));
  }

  @Override
  public void updateBoundaryPrice(BigDecimal price) {
    // As with points, an unchanged price produces no store and no event.
    if (!MathUtil.isEqual(getBoundary().getPrice(), price)) {
      getBoundary().setPrice(price);

      dispatchOrderEvent(new OrderEvent<>(PARENT_BOUNDARY_PRICE_VALUE_CHANGED, price));
    }
  }


  @Override
  public boolean isTakeProfitModified() {
    // On a new order any take profit present counts as modified, and isTakeProfitAdded gives the
    // same answer.
    return hasTakeProfit();
  }

  @Override
  public boolean isTakeProfitAdded() {
    return hasTakeProfit();
  }

  @Override
  public BigDecimal getProfitLoss() {
    // A new order has no profit or loss to report, so this always returns null.
    return null;
  }

  @Override
  public void updateVisitors(boolean maintainValidationFailures) {
    // Each visitor is left before being replaced. The order and price visitors are visited without
    // a null check. The boundary and client-state visitors are guarded, so the factory may return
    // null for them and the field then stays null until the next refresh.
    super.updateVisitors(maintainValidationFailures);

    if (orderVisitor != null) {
      orderVisitor.leave();
    }
    // This selection reads the parentOrderState field directly, while the following selections use
    // getParentOrderState.
    orderVisitor = OrderTicketVisitorFactory.getInstance().getOrderVisitor(getDesignator(), parentOrderState, getOrderType());
    orderVisitor.visit(this);

    if (priceVisitor != null) {
      priceVisitor.leave();
    }
    priceVisitor = OrderTicketVisitorFactory.getInstance().getPriceVisitor(getDesignator(), getParentOrderState(), getOrderType());
    priceVisitor.visit(this);


    if (boundaryVisitor != null) {
      boundaryVisitor.leave();
    }
    boundaryVisitor = OrderTicketVisitorFactory.getInstance().getBoundaryVisitor(getParentOrderState(), getBoundaryBase());
    if (boundaryVisitor != null) {
      boundaryVisitor.visit(this);
    }

    if (clientStateParameterVisitor != null) {
      clientStateParameterVisitor.leave();
    }
    clientStateParameterVisitor = OrderTicketVisitorFactory.getInstance().getClientStateParameterVisitor(getDesignator(), getParentOrderState(), getOrderType());
    if (clientStateParameterVisitor != null) {
      clientStateParameterVisitor.visit(this);
    }
  }


  @Override
  public void updateParentOrderType(ParentOrderState parentOrderType) {
    super.updateParentOrderType(parentOrderType);

    // VISITORS_CHANGED is dispatched before PARENT_ORDER_TYPE_CHANGED.
    dispatchOrderEvent(new OrderEvent<>(VISITORS_CHANGED, null));
    dispatchOrderEvent(new OrderEvent<>(PARENT_ORDER_TYPE_CHANGED, null, parentOrderType));
  }

  @Override
  public boolean isConditionalOrder() {
    // LIMIT and STOP_ENTRY both count as conditional; only MARKET does not.
    return !parentOrderState.equals(MARKET);
  }

  @Override
  public List<ParentOrderState> getValidParentOrderStates() {
    // The insertion order MARKET, LIMIT, STOP_ENTRY matters, because setDefaultParentOrderState
    // takes the first entry when the limit flag is off.
    List<ParentOrderState> states = new ArrayList<>();

    if (getProductProvider().isMarketOrderAllowed()) {
      states.add(MARKET);
    }

    if (getProductProvider().isLimitOrderAllowed()) {
      states.add(LIMIT);
    }

    if (getProductProvider().isStopEntryAllowed()) {
      states.add(STOP_ENTRY);
    }

    return states;
  }

  @Override
  public BigDecimal getTicketPrice() {
    // A conditional order shows its stored ticket price, while a market order always shows the
    // current market price, so setting ticketPrice has no visible effect until the state is
    // conditional.
    if (isConditionalOrder()) {
      return ticketPrice;
    }
    else {
      return getMarketPrice();
    }
  }

  @Override
  public void setTicketPrice(BigDecimal ticketPrice) {
    // Entering a price by hand unlocks the ticket price before the change request is dispatched.
    setTicketPriceLocked(false);
    ticketPrice = truncateToNumberOfDecimals(ticketPrice, getPriceNumberOfDecimals());

    dispatchOrderEvent(new OrderEvent<>(PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST, ticketPrice));
  }

  @Override
  public void setParentOrderState(ParentOrderState parentOrderState) {
    super.setParentOrderState(parentOrderState);

    // Boundaries are reloaded from settings because their defaults follow the parent order state.
    // Conditional orders then request price level 0 on both sides, and market orders request
    // calculated levels for the direction and its opposite.
    updateBoundariesFromSettings();

    dispatchOrderEvent(new OrderEvent<>(PARENT_PRICE_LEVEL_CHANGE_REQUEST, null, isConditionalOrder() ? 0 : calculateCurrentPriceLevel(getDirectionMultiplier())));
    dispatchOrderEvent(new OrderEvent<>(PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST, null, isConditionalOrder() ? 0 : calculateCurrentPriceLevel(getDirectionMultiplier().multiply(new BigDecimal(-1)))));
  }

}
