package com.bralatro.orders.binary.visitors;

import com.bralatro.ticket.common.event.OrderEvent;

/**
 * Settled orders are fixed. This class registers no listeners, not even the base visitor-change
 * one, and never updates.
 */
public class SettledBinaryOrderVisitor extends BaseBinaryOrderVisitor
{
    @Override
    public void addListeners()
    {
        // static order does not update anything
    }

    @Override
    public void handleEvent(OrderEvent event)
    {
        // static order does not update anything
    }

    @Override
    public void update()
    {
        // static order does not update anything
    }
}
