package com.bralatro.orders.speedbet.model.filters;

import com.bralatro.orders.common.model.filters.BaseOrderModelFilter;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;

/**
 * A filter to return orders based on the duration. A filter can be applied to it as a linked list of filters. The list
 * is executed in order when the filter is applied.
 */
public class DurationOrderModelFilter extends BaseOrderModelFilter<ISpeedBetOrder> {
    private final Integer duration;

    public DurationOrderModelFilter(Integer duration) {
        this.duration = duration;
    }

    public DurationOrderModelFilter(Integer duration, IOrderModelFilter<ISpeedBetOrder> filter) {
        super(filter);
        this.duration = duration;
    }

    @Override
    protected boolean match(ISpeedBetOrder order) {
        // The order's duration must be non-null. A null filter duration matches nothing.
        return order.getDuration().equals(duration);
    }
}
