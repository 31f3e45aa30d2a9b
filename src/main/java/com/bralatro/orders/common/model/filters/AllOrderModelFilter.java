/*
 * Filter whose own test accepts every order, so its result depends only on the parent filter, when
 * one is set.
 */
package com.bralatro.orders.common.model.filters;

public class AllOrderModelFilter<T> extends BaseOrderModelFilter<T> {

    public AllOrderModelFilter() {
    }

    public AllOrderModelFilter(IOrderModelFilter<T> parentFilter) {
        super(parentFilter);
    }

    @Override
    protected boolean match(T order) {
        return true;
    }

}
