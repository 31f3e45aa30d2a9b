package com.bralatro.orders.speedbet.model.filters;

import com.bralatro.orders.common.model.filters.BaseOrderModelFilter;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.SpeedBetOrderState;

/**
 * A filter to include all closed orders.  A filter can be applied to it as a linked list of filters. The list is
 * executed in order when the filter is applied.
 */
public class ClosedOrderModelFilter extends BaseOrderModelFilter<ISpeedBetOrder> {
    private boolean excludeVoidBets = false;

    public ClosedOrderModelFilter() {
    }

    public ClosedOrderModelFilter(boolean excludeVoidBets) {
        this.excludeVoidBets = excludeVoidBets;
    }

    /**
     * This constructor leaves excludeVoidBets false.
     */
    public ClosedOrderModelFilter(IOrderModelFilter<ISpeedBetOrder> filter) {
        super(filter);
    }

    @Override
    public boolean match(ISpeedBetOrder order) {
        // With excludeVoidBets only SETTLED matches. Otherwise a settled order that was later
        // cancelled or refused also matches. The state must be non-null.
        if (excludeVoidBets) {
            if (order.getState().equals(SpeedBetOrderState.STATE_SETTLED)) {
                return true;
            }
        } else {
            boolean previousStateSettled = order.getPreviousState() != null && order
                    .getPreviousState()
                    .equals(SpeedBetOrderState.STATE_SETTLED);
            boolean currentStateCancelledOrRefused =
                    order.getState().equals(SpeedBetOrderState.STATE_CANCELLED) || order.getState().equals(
                            SpeedBetOrderState.STATE_REFUSED);
            return order.getState().equals(SpeedBetOrderState.STATE_SETTLED) || ((previousStateSettled && currentStateCancelledOrRefused));
        }
        return false;
    }
}
