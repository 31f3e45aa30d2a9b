/*
 * A price visitor for modifying an order. Beyond the shared price requests handled by the base
 * class, it subscribes to ask and bid price requests and writes each requested value straight into
 * the model. It doesn't subscribe to market price changes, so the ticket price is not moved by the
 * market here.
 */
package com.bralatro.ticket.standard.visitors.price;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.math.BigDecimal;

public class ModifyOrderPriceVisitor
        extends BaseOrderPriceVisitor
        implements IModelValueChangeListener
{
    @Override
    public void addListeners()
    {
        super.addListeners();
        addListener( ModelValueType.PARENT_ASK_PRICE_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_BID_PRICE_VALUE_CHANGE_REQUEST );
    }

    @Override
    public void handleEvent( OrderEvent event )
    {
        // The base handling runs first; its cases don't overlap with the ask and bid cases below.
        super.handleEvent( event );

        BigDecimal decimalValue;
        switch( event.getValueType() )
        {
            case PARENT_ASK_PRICE_VALUE_CHANGE_REQUEST:
                decimalValue = event.getDecimalValue();
                model.updateAskPrice( decimalValue );
                break;

            case PARENT_BID_PRICE_VALUE_CHANGE_REQUEST:
                decimalValue = event.getDecimalValue();
                model.updateBidPrice( decimalValue );
                break;
        }
    }
}
