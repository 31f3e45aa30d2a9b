package com.bralatro.orders.speedbet.model.filters;

import com.bralatro.orders.common.model.filters.BaseOrderModelFilter;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;

import java.util.Date;

/**
 * A filter to include open orders. This also looks back X seconds and if the order has been recently settled and
 * was not cancelled or refused, it will also return it. A filter can be applied to it as a linked list of
 * filters. The list is executed in order when the filter is applied.
 */
public class OpenOrderModelFilter extends BaseOrderModelFilter<ISpeedBetOrder> {
    /**
     * 0 turns the lookback off, so only OPEN and SETTLEMENT_PENDING orders match.
     */
    private Integer lookbackTime = 0;

    public OpenOrderModelFilter() {
    }

    public OpenOrderModelFilter(Integer lookbackTime) {
        this.lookbackTime = lookbackTime;
    }

    public OpenOrderModelFilter(IOrderModelFilter<ISpeedBetOrder> filter) {
        super(filter);
    }

    public OpenOrderModelFilter(Integer lookbackTime, IOrderModelFilter<ISpeedBetOrder> filter) {
        super(filter);
        this.lookbackTime = lookbackTime;
    }

    /**
     * Matches on the previous state, so an order that has just left OPEN or SETTLEMENT_PENDING
     * still matches.
     */
    @Override
    protected boolean match(ISpeedBetOrder order, boolean includeDecendants) {
        return order.getPreviousState() != null && (
                order.getPreviousState().equals(SpeedBetOrderState.STATE_OPEN) || order
                        .getPreviousState()
                        .equals(SpeedBetOrderState.STATE_SETTLEMENT_PENDING));
    }

    @Override
    public boolean match(ISpeedBetOrder order) {
        if ((order.getState().equals(SpeedBetOrderState.STATE_OPEN) || order
                .getState()
                .equals(SpeedBetOrderState.STATE_SETTLEMENT_PENDING))) {
            return true;
        } else {
            boolean stateClosed = order.getState().equals(SpeedBetOrderState.STATE_CANCELLED) || order.getState()
                    .equals(SpeedBetOrderState.STATE_REFUSED);
            boolean matchLookBack = false;
            // The lookback is in seconds against the local clock, with no server offset. With 60,
            // orders settled after now minus 60000 ms match.
            if (order.getSettleTime() != null && lookbackTime != 0) {
                Date lookbackTime = new Date(new Date().getTime() - (this.lookbackTime * 1000));
                matchLookBack = (order.getSettleTime().after(lookbackTime));
            }
            // Cancelled or refused orders never match, however recently they settled.
            return !stateClosed && matchLookBack;
        }
    }
}
