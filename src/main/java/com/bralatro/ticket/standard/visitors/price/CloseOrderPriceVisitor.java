/*
 * A price visitor for closing an order. visit only stores the model and registers listeners.
 * Beyond the shared price requests, it writes ask and bid price requests into the model and sets
 * the ticket price from each market price change.
 */
package com.bralatro.ticket.standard.visitors.price;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.model.OrderTicketModel;

public class CloseOrderPriceVisitor
        extends BaseOrderPriceVisitor
        implements IModelValueChangeListener
{
    @Override
    public void visit( OrderTicketModel model )
    {
        // The model is stored before addListeners runs, and no base visit is called.
        this.model = model;
        addListeners();
    }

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
        // Shared price cases run first; the cases below don't overlap with them.
        super.handleEvent( event );

        switch( event.getValueType() )
        {
            case PARENT_ASK_PRICE_VALUE_CHANGE_REQUEST:
                model.updateAskPrice( event.getDecimalValue() );
                break;

            case PARENT_BID_PRICE_VALUE_CHANGE_REQUEST:
                model.updateBidPrice( event.getDecimalValue() );
                break;

            case PARENT_MARKET_PRICE_VALUE_CHANGED:
                // A close ticket follows the market: each change overwrites the ticket price, with
                // no lock or conditional-order check.
                model.updateTicketPrice( event.getDecimalValue() );
                break;
        }
    }
}
