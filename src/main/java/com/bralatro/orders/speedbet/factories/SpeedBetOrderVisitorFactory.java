/*
 * Lazily created single factory that maps an order state to a new visitor. The open state gets an
 * open-order visitor, while settled, settlement pending, cancelled and refused all get the settled
 * visitor. Each call returns a new object, so no visitor is shared between orders.
 */
package com.bralatro.orders.speedbet.factories;

import com.bralatro.orders.speedbet.model.SpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;
import com.bralatro.orders.speedbet.visitors.OpenSpeedBetOrderVisitor;
import com.bralatro.orders.speedbet.visitors.SettledSpeedBetOrderVisitor;
import com.bralatro.ticket.common.visitors.IVisitor;

public class SpeedBetOrderVisitorFactory {

    private static SpeedBetOrderVisitorFactory instance;

    public static SpeedBetOrderVisitorFactory getInstance() {
        if (instance == null) {
            instance = new SpeedBetOrderVisitorFactory();
        }
        return instance;
    }

    public IVisitor<SpeedBetOrder> getOrderVisitor(SpeedBetOrderState state) {
        // Switching on a null enum throws NullPointerException, so the state passed in must be
        // non-null.
        switch (state) {
            case STATE_OPEN:
                return new OpenSpeedBetOrderVisitor();
            case STATE_SETTLED:
            case STATE_SETTLEMENT_PENDING:
            case STATE_CANCELLED:
            case STATE_REFUSED:
                return new SettledSpeedBetOrderVisitor();
            // Any state not listed above gets no visitor.
            default:
                return null;
        }
    }

}
