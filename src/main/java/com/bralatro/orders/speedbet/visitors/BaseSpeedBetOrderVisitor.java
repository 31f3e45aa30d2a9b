/*
 * Shared base for speed-bet order visitors over a SpeedBetOrder model: every subclass listens for
 * VISITORS_CHANGED, and handleEvent ignores events unless a subclass overrides it.
 */
package com.bralatro.orders.speedbet.visitors;

import com.bralatro.orders.speedbet.model.SpeedBetOrder;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.visitors.BaseVisitor;

public abstract class BaseSpeedBetOrderVisitor extends BaseVisitor<SpeedBetOrder> {

    @Override
    public void addListeners() {
        addListener(ModelValueType.VISITORS_CHANGED);
    }

    @Override
    public void handleEvent(OrderEvent event) {
        // do nothing
    }

}
