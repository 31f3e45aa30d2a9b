/*
 * Passes binary price events straight into the model: a mid price, a list of strike prices or a
 * stale flag, each taken from the event and stored without further work.
 */
package com.bralatro.ticket.binary.visitors.price;

import com.bralatro.ticket.binary.visitors.BaseBinaryVisitor;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;

import java.util.List;

public class BinaryPriceVisitor extends BaseBinaryVisitor implements IModelValueChangeListener
{
    @Override
    public void addListeners ()
    {
        addListener (ModelValueType.BINARY_MID_PRICE_VALUE_CHANGE_REQUEST);
        addListener (ModelValueType.BINARY_STRIKE_PRICE_VALUE_CHANGE_REQUEST);
        addListener (ModelValueType.BINARY_PRICE_STALE_CHANGE_REQUEST);
        addListener (ModelValueType.BINARY_TRADING_STATUS_VALUE_CHANGED);
    }

    @Override
    public void handleEvent (OrderEvent event)
    {
        // BINARY_TRADING_STATUS_VALUE_CHANGED is registered but has no case here, so this handler
        // does nothing for it. The object values are cast without checks, so an event holding
        // another type throws ClassCastException.
        switch (event.getValueType ())
        {
            case BINARY_MID_PRICE_VALUE_CHANGE_REQUEST:
                model.updateMidPrice (event.getDecimalValue ());
                break;
            case BINARY_STRIKE_PRICE_VALUE_CHANGE_REQUEST:
                model.updateStrikePrices ((List) event.getObjectValue ());
                break;
            case BINARY_PRICE_STALE_CHANGE_REQUEST:
                model.updatePriceStale ((Boolean) event.getObjectValue ());
                break;
        }
    }
}
