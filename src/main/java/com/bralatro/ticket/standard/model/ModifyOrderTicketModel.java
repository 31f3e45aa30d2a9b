/*
 * Models a ticket that modifies one existing order. The constructor copies quantity, open price,
 * reporting-currency amount and open time from a StandardOrderProvider, stores that provider as
 * the first entry of orders, and attaches visitors. It then rebuilds the stop loss, take profit,
 * triggering side and forward expiry from the same provider, and finally announces initialisation.
 * Price and revaluated amount edits are sent out as change-request events instead of being
 * assigned here. Quantity and boundary setters throw, boundary getters return null, and isValid
 * passes only when something differs from the first stored order.
 */
package com.bralatro.ticket.standard.model;

import com.bralatro.common.model.Direction;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.factories.OrderTicketVisitorFactory;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.BoundaryBase;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModifyOrderTicketModel
  extends OrderTicketModel
  implements IAdvancedOrderTicketModel
{
  /**
   * Copied from the provider at construction; getOpenTime hands out a copy so callers cannot alter
   * it.
   */
  private Date openTime;
  /**
   * The same list reference given to the constructor, also passed to super, and returned unchanged
   * by getPositionTrades.
   */
  private List<StandardOrderProvider> positionTrades;
  /**
   * Null until the first updateVisitors call; each later call calls leave() on the old visitor
   * before replacing it.
   */
  private IVisitor<OrderTicketModel> priceVisitor;

  /**
   * Managed the same way as priceVisitor, and always rebuilt before it in updateVisitors.
   */
  private IVisitor<OrderTicketModel> modifyOrderVisitor;

  public ModifyOrderTicketModel( QuantityDesignator quantityDesignator,
                                 Direction direction,
                                 StandardProductProvider product,
                                 SettingsProvider settingsProvider,
                                 StandardOrderProvider orderProvider,
                                 List<StandardOrderProvider> positionTrades )
  {
    // OrderType.MODIFY is what getOrderType() later returns, and it is one of the keys the visitor
    // factory lookups use.
    super( quantityDesignator, direction, OrderType.MODIFY, positionTrades, product, settingsProvider );

    // The state must be set before updateVisitors, because the factory picks visitors by
    // designator, parentOrderState and order type.
    parentOrderState = ParentOrderState.MARKET;
    this.positionTrades = positionTrades;

    // These fields are filled before the visitors are attached, so the first visit already sees
    // the existing order's values.
    this.quantity = orderProvider.getQuantity();
    this.ticketPrice = orderProvider.getOpenInstrumentPrice();
    this.revaluatedAmount = orderProvider.getOpenTradeAmountInReportingCcy();
    this.openTime = orderProvider.getOpenTime();
    // The first entry of orders is the baseline that isValid, isTakeProfitModified,
    // isTakeProfitAdded and isGSLOAllowed compare against through orders.get(0).
    orders.add( orderProvider );
    updateVisitors( true );
    // Child orders and sides are restored only after visitors exist, and the initialised event
    // below is dispatched last, after the whole setup.
    postVisitorSetup( orderProvider );
    dispatchOrderEvent( new OrderEvent<>( ModelValueType.PARENT_ORDER_INITIALISED, null ) );
  }

  private void postVisitorSetup( StandardOrderProvider orderProvider )
  {
    // This does not assign the field; it dispatches a change-request event carrying the amount cut
    // to getAmountNumberOfDecimals() places.
    setRevaluatedAmount( revaluatedAmount );//force calculation of amount

    // Only one stop loss kind is created, checked in this order: trailing, then guaranteed, then
    // standard.
    if ( orderProvider.getStopLoss() != null )
    {
      if ( orderProvider.isTrailingStopLoss() )
      {
        addTrailingStopLoss();
        // For a trailing stop, the provider's stop loss value is applied as points; for the other
        // kinds it is applied as a price.
        getStopLoss().setPoints( orderProvider.getStopLoss() );
        if ( orderProvider.getStopLossTrailingBestPrice() != null )
        {
          getStopLoss().setBestPrice( orderProvider.getStopLossTrailingBestPrice() );
        }
      }
      else if ( orderProvider.isGuarenteedStopLoss() )
      {
        addGuaranteedStopLoss();
        getStopLoss().setPrice( orderProvider.getStopLoss() );
      }
      else
      {
        addStandardStopLoss();
        getStopLoss().setPrice( orderProvider.getStopLoss() );
      }

      TriggeringSide stopLossTriggeringSide = orderProvider.getStopLossTriggeringSide();
      // Fallback side: a BUY order triggers its stop loss on BID and a SELL order on ASK, for
      // example a SELL with side NONE gets ASK.
      if ( stopLossTriggeringSide == null || stopLossTriggeringSide.equals( TriggeringSide.NONE ) )
      {
        stopLossTriggeringSide = getDirection().equals( Direction.BUY ) ? TriggeringSide.BID : TriggeringSide.ASK;
      }
      getStopLoss().setTriggeringSide( stopLossTriggeringSide );
    }

    if ( orderProvider.getTakeProfit() != null )
    {
      addTakeProfit();
      getTakeProfit().setPrice( orderProvider.getTakeProfit() );
    }

    // The defaulting here is the reverse of the stop loss case: a BUY stop entry falls back to ASK
    // and a SELL to BID. It happens only when stop triggers are enabled in settings; otherwise the
    // provider's side, even null or NONE, is passed on unchanged.
    if ( orderProvider.getOrderState().equals( ParentOrderState.STOP_ENTRY ))
    {
      TriggeringSide triggeringSide = orderProvider.getStopEntryTriggeringSide();
      if ( getSettingsProvider().getStopTriggersEnabled()
         && ( triggeringSide == null
           || triggeringSide.equals( TriggeringSide.NONE ) ) )
      {
        triggeringSide = getDirection() == Direction.BUY ? TriggeringSide.ASK : TriggeringSide.BID;
      }
      updateTriggeringSide( triggeringSide );
    }
    // Applied on every path, whatever the order state.
    updateForwardExpiryType( orderProvider.getForwardExpiryType() );
    // Announces the ticket price taken from the provider, so listeners receive the starting value.
    dispatchOrderEvent( new OrderEvent<>( ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED, this.ticketPrice ) );
  }

  @Override
  public void updateVisitors( boolean allowExpiryDateUpdate )
  {
    super.updateVisitors( allowExpiryDateUpdate );

    if ( this.modifyOrderVisitor != null )
    {
      this.modifyOrderVisitor.leave();
    }
    this.modifyOrderVisitor = OrderTicketVisitorFactory.getInstance().getOrderVisitor( getDesignator(),
                                                                                       parentOrderState,
                                                                                       getOrderType() );
    this.modifyOrderVisitor.visit( this );
    if ( this.priceVisitor != null )
    {
      this.priceVisitor.leave();
    }
    this.priceVisitor = OrderTicketVisitorFactory.getInstance().getPriceVisitor( getDesignator(),
                                                                                 parentOrderState,
                                                                                 getOrderType() );
    this.priceVisitor.visit( this );

  }

  @Override
  public void updateQuantity( BigDecimal qty )
  {
    // Units stay as copied from the existing order; every external attempt fails with
    // UnsupportedOperationException.
    throw new UnsupportedOperationException( "Units shouldn't be updated externally in Modify orders" );
  }

  @Override
  public void updateBoundaryPoints( BigDecimal points )
  {
    // Boundary values are unsupported on this ticket, and the boundary getters below return null
    // to match.
    throw new UnsupportedOperationException( "boundarypoints shouldn't be updated externally in Modify orders" );
  }

  @Override
  public void updateBoundaryPrice( BigDecimal price )
  {
    throw new UnsupportedOperationException( "boundaryprice shouldn't be updated externally in Modify orders" );
  }

  @Override
  public void updateBoundaryBase( BoundaryBase boundaryBase )
  {
    throw new UnsupportedOperationException( "boundarybase shouldn't be updated externally in Modify orders" );
  }

  @Override
  public BigDecimal getTicketPrice()
  {
    return ticketPrice;
  }

  @Override
  public void setTicketPrice( BigDecimal ticketPrice )
  {
    // The price is unlocked, and only a change request with the value cut to
    // getPriceNumberOfDecimals() places is dispatched; the field is not assigned here, so
    // getTicketPrice still returns the old value right after this call.
    setTicketPriceLocked( false );
    dispatchOrderEvent( new OrderEvent<>( ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST,
                                          truncateToNumberOfDecimals( ticketPrice, getPriceNumberOfDecimals() ) ) );
  }

  @Override
  public void setQuantity( BigDecimal quantity )
  {
    throw new UnsupportedOperationException( "quantity shouldn't be set externally in Modify orders" );
  }

  @Override
  public void updateAmount( BigDecimal amount )
  {
    // After the superclass update, listeners get a changed event with the amount exactly as passed
    // in.
    super.updateAmount( amount );
    dispatchOrderEvent( new OrderEvent<>( ModelValueType.PARENT_AMOUNT_VALUE_CHANGED, amount ) );

  }

  @Override
  public void setRevaluatedAmount( BigDecimal amount )
  {
    dispatchOrderEvent( new OrderEvent<>( ModelValueType.PARENT_REVALUATED_AMOUNT_VALUE_CHANGE_REQUEST,
                                          truncateToNumberOfDecimals( amount, getAmountNumberOfDecimals() ) ) );
  }

  @Override
  public boolean isTakeProfitModified()
  {
    // Compares against the first stored order and returns false when there are no orders.
    List<StandardOrderProvider> orders = getOrders();
    final StandardOrderProvider order = orders.isEmpty() ? null : orders.get( 0 );

    return order != null && isTakeProfitModified( order );
  }

  @Override
  public boolean isTakeProfitAdded()
  {
    List<StandardOrderProvider> orders = getOrders();
    final StandardOrderProvider orderProvider = orders.isEmpty() ? null : orders.get( 0 );

    return orderProvider != null && isTakeProfitAdded( orderProvider );
  }

  @Override
  public BoundaryBase getBoundaryBase()
  {
    // Boundary values do not apply to modify tickets, so this getter and the other boundary
    // getters return null.
    return null;
  }

  @Override
  public void setBoundaryBase( BoundaryBase boundaryBase )
  {
    throw new UnsupportedOperationException( "boundaryBase shouldn't be set externally in Modify orders" );
  }

  @Override
  public BigDecimal getBoundaryPoints()
  {
    return null;
  }

  @Override
  public void setBoundaryPoints( BigDecimal boundaryPoints )
  {
    throw new UnsupportedOperationException( "boundaryPoints shouldn't be set externally in Modify orders" );
  }

  @Override
  public BigDecimal getBoundaryPrice()
  {
    return null;
  }

  @Override
  public void setBoundaryPrice( BigDecimal boundaryPrice )
  {
    throw new UnsupportedOperationException( "boundaryPrice shouldn't be set externally in Modify orders" );
  }

  @Override
  public boolean isBoundaryEnabled()
  {
    // Matches the null boundary getters and the throwing boundary setters.
    return false;
  }

  public Date getOpenTime()
  {
    return openTime == null ? null : new Date( openTime.getTime() );
  }

  @Override
  public List<ChildOrderType> getChildOrderTypes()
  {
    // Types are added straight into the list returned by super, unlike getValidChildOrderTypes,
    // which works on a copy. The contains checks keep each type to a single entry, and each
    // provider with a stop loss adds one kind by the same precedence used in postVisitorSetup.
    List<ChildOrderType> list = super.getChildOrderTypes();

    for ( StandardOrderProvider provider : getOrders() )
    {
      if ( provider.getTakeProfit() != null && !list.contains( ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT ) )
      {
        list.add( ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT );
      }

      if ( provider.getStopLoss() != null )
      {
        if ( provider.isTrailingStopLoss() )
        {
          if ( !list.contains( ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS ) )
          {
            list.add( ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS );
          }
        }
        else if ( provider.isGuarenteedStopLoss() )
        {
          if ( !list.contains( ChildOrderType.CHILD_ORDER_TYPE_GSLO ) )
          {
            list.add( ChildOrderType.CHILD_ORDER_TYPE_GSLO );
          }
        }
        else if ( !list.contains( ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS ) )
        {
          list.add( ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS );
        }
      }
    }

    return list;
  }

  @Override
  public List<ChildOrderType> getValidChildOrderTypes()
  {
    // A new ArrayList is built so the list returned by super is not changed by the additions
    // below.
    List<ChildOrderType> list = new ArrayList<>( super.getValidChildOrderTypes() );

    for ( StandardOrderProvider provider : getOrders() )
    {
      if ( provider.getTakeProfit() != null && !list.contains( ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT ) )
      {
        list.add( ChildOrderType.CHILD_ORDER_TYPE_TAKE_PROFIT );
      }

      if ( provider.getStopLoss() != null )
      {
        if ( provider.isTrailingStopLoss() )
        {
          if ( !list.contains( ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS ) )
          {
            list.add( ChildOrderType.CHILD_ORDER_TYPE_TRAILING_STOP_LOSS );
          }
        }
        else if ( provider.isGuarenteedStopLoss() )
        {
          if ( !list.contains( ChildOrderType.CHILD_ORDER_TYPE_GSLO ) )
          {
            list.add( ChildOrderType.CHILD_ORDER_TYPE_GSLO );
          }
        }
        else if ( !list.contains( ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS ) )
        {
          list.add( ChildOrderType.CHILD_ORDER_TYPE_STOP_LOSS );
        }
      }
    }

    return list;
  }

  @Override
  public boolean isValid()
  {
    // The result is true only if super is valid, a first order exists, and at least one of stop
    // loss, take profit or forward expiry differs from it. For example, a valid ticket with no
    // such change returns false. A GSLO must also pass isGSLOAllowed.
    boolean valid = super.isValid();

    List<StandardOrderProvider> orders = getOrders();
    final StandardOrderProvider orderProvider = orders.isEmpty() ? null : orders.get( 0 );

    boolean updated = false;

    if ( valid && orderProvider != null )
    {
      updated = isStopLossModified( orderProvider ) || isTakeProfitModified( orderProvider ) ||
        isForwardsExpiryChanged( orderProvider );

      // The extra GSLO check runs only when the current stop loss is a GSLO.
      if ( hasStopLoss() && getStopLoss().getChildOrderType().equals( ChildOrderType.CHILD_ORDER_TYPE_GSLO ) )
      {
        valid &= isGSLOAllowed();
      }
    }

    return valid && updated;
  }

  @Override
  public boolean isGSLOAllowed()
  {
    // When trading is not suspended and the price is not stale, a GSLO is always allowed.
    // Otherwise it is allowed only if the first stored order already had a guaranteed stop loss,
    // or that entry is null.
    boolean allowedWhenOpen = !isTradingSuspended() && !isPriceStale();
    if ( allowedWhenOpen )
    {
      return true;
    }
    else
    {
      StandardOrderProvider orderProvider = getOrders().get( 0 );
      return orderProvider == null || orderProvider.isGuarenteedStopLoss();
    }
  }

  @Override
  public boolean isConditionalOrder()
  {
    // A modify ticket always reports that it is not a conditional order.
    return false;
  }

  @Override
  public List<StandardOrderProvider> getPositionTrades()
  {
    // Returns the same list reference that was passed to the constructor.
    return positionTrades;
  }
}
