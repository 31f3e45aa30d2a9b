/*
 * Base for chainable order filters: an optional parent filter must match before this filter's own
 * test counts, so a chain acts as a logical AND. Subclasses implement match(order); the
 * position-aware match is an extra way to pass and defaults to false.
 */
package com.bralatro.orders.common.model.filters;

public abstract class BaseOrderModelFilter<T> implements IOrderModelFilter<T> {

    private IOrderModelFilter<T> parentFilter;

    public BaseOrderModelFilter() {

    }

    public BaseOrderModelFilter(IOrderModelFilter<T> parentFilter) {
        this.parentFilter = parentFilter;
    }

    @Override
    public final boolean matches(T order, boolean isPositionFilter) {
        // The parent is asked with the same flag, and either test of this filter may pass; for
        // example, match(order) false but match(order, true) true still accepts.
        return (parentFilter == null) ? match(order) || match(order, isPositionFilter) :
                parentFilter.matches(order, isPositionFilter) && (match(order) || match(order, isPositionFilter));
    }

    @Override
    public final boolean matches(T order) {
        return (parentFilter == null) ? match(order) :
                parentFilter.matches(order) && match(order);
    }

    protected abstract boolean match(T order);

    protected boolean match(T order, boolean isPositionFilter) {
        return false;
    }
}
