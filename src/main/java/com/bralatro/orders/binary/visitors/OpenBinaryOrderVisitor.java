/*
 * Keeps an open binary order in step with price and trading-status events by adding four listeners
 * to the base one. Each handled event updates the order model and then calls
 * requestUpdateAndValidate, except a mid-price change request, which only passes the new decimal
 * value to the model. An order is also valid only once it has an open price.
 */
package com.bralatro.orders.binary.visitors;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;

public class OpenBinaryOrderVisitor extends BaseBinaryOrderVisitor
{
    @Override
    public void addListeners()
    {
        super.addListeners();

        addListener(ModelValueType.BINARY_MID_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.BINARY_MID_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.BINARY_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.BINARY_TRADING_STATUS_VALUE_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event)
    {
        super.handleEvent(event);
        switch (event.getValueType())
        {
            case BINARY_MID_PRICE_VALUE_CHANGE_REQUEST:
                model.updateMidPrice(event.getDecimalValue());
                break;
            case BINARY_PRICE_VALUE_CHANGED:
                model.setModified(true);
                requestUpdateAndValidate();
                break;
            case BINARY_MID_PRICE_VALUE_CHANGED:
                requestUpdateAndValidate();
                break;
            case BINARY_TRADING_STATUS_VALUE_CHANGED:
                // Passes null for both price values and re-applies the model's own trading status
                // and suspension flag, before marking the order modified.
                model.setCurrentPrice(null, null, model.getTradingStatus(), model.isTradingSuspended());
                model.setModified(true);
                requestUpdateAndValidate();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isValid()
    {
        return super.isValid() && model.getOpenPrice() != null;
    }
}
