/*
 * A price visitor for a new order ticket. It writes ask and bid requests into the model and copies
 * market price changes into the ticket price for non-conditional orders. After an ask or bid
 * change, it refreshes the amount when an amount-based ticket has a quantity but no entered
 * revaluated amount.
 */
package com.bralatro.ticket.standard.visitors.price;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.enums.QuantityBase;

public class OrderPriceVisitor
        extends BaseOrderPriceVisitor
        implements IModelValueChangeListener
{
    @Override
    public void addListeners()
    {
        super.addListeners();
        addListener( ModelValueType.PARENT_DIRECTION_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_DIRECTION_VALUE_CHANGED );
        addListener( ModelValueType.PARENT_ORDER_TYPE_CHANGED );
        addListener( ModelValueType.PARENT_ASK_PRICE_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_BID_PRICE_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_MARKET_PRICE_VALUE_CHANGED );
    }

    @Override
    public void handleEvent( OrderEvent event )
    {
        boolean refreshAmount = false;

        switch( event.getValueType() )
        {
            case PARENT_ASK_PRICE_VALUE_CHANGE_REQUEST:
                refreshAmount = true;
                model.updateAskPrice( event.getDecimalValue() );
                break;

            case PARENT_BID_PRICE_VALUE_CHANGE_REQUEST:
                refreshAmount = true;
                model.updateBidPrice( event.getDecimalValue() );
                break;

            case PARENT_MARKET_PRICE_VALUE_CHANGED:
                // Conditional orders keep their own ticket price instead of following the market.
                if( !model.isConditionalOrder() )
                {
                    model.updateTicketPrice( event.getDecimalValue() );
                }
                break;
        }
        // For example, with base AMOUNT, a quantity set and no revaluated amount, a new ask price
        // triggers refreshAmount; with base UNITS, or once a revaluated amount exists, nothing is
        // refreshed.
        if( refreshAmount &&
            model.getQuantityBase() != null &&
            model.getQuantityBase().equals( QuantityBase.AMOUNT ) &&
            model.getQuantity() != null &&
            model.getRevaluatedAmount() == null )
        {
            model.refreshAmount();
        }

        // Shared handling runs last here, after the ask and bid update and any refresh, whereas
        // the other price visitors call it first.
        super.handleEvent( event );
    }
}
