package com.bralatro.ticket.common.visitors;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.standard.model.OrderTicketModel;

/**
 * A no-op visitor: visiting only stores the model and runs the default update cycle.
 */
public class EmptyVisitor extends BaseVisitor<OrderTicketModel>
{
    @Override
    public void addListeners()
    {
        //We do not require any event subscriptions.
    }

    @Override
    public void handleEvent(final OrderEvent event)
    {
        //We do not take any actions as a result of events.
    }
}
