/*
 * Predicate over orders, with a variant that also says whether positions are being filtered.
 */
package com.bralatro.orders.common.model.filters;

public interface IOrderModelFilter<T> {

    boolean matches(T order);

    boolean matches(T order, boolean isPositionFilter);

}
