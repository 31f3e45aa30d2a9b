/*
 * Base visitor for BinaryOrder that registers only for VISITORS_CHANGED and ignores every event;
 * subclasses add their own listeners and handling on top of these.
 */
package com.bralatro.orders.binary.visitors;

import com.bralatro.orders.binary.model.BinaryOrder;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.visitors.BaseVisitor;

public abstract class BaseBinaryOrderVisitor extends BaseVisitor<BinaryOrder>
{
    @Override
    public void addListeners()
    {
        addListener(ModelValueType.VISITORS_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event)
    {
    }
}
