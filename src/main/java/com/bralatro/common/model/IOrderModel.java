package com.bralatro.common.model;

import com.bralatro.orders.common.listeners.OrderModelListener;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;

import java.util.List;

/** Provides interface to the currently active orders model used within the system */
public interface IOrderModel<T> {
    /**
     * Add listener to the model to listen for new / update / remove events
     *
     * @param listener
     *            to add to the model
     */
    void addOrderModelListener( OrderModelListener<T> listener );

    /**
     * Adds a listener to the model to listen for new / update / remove events matching the
     * filter
     *
     * @param listener
     *            to add to the model
     * @param filter
     *            to apply to listener
     */
    void addOrderModelListener( OrderModelListener<T> listener, IOrderModelFilter<T> filter );

    /**
     * Remove listener from the model
     *
     * @param listener
     *            to remove from the model
     */
    void removeOrderModelListener( OrderModelListener<T> listener );

    /**
     * Retrieve an order from the model
     *
     * @param orderId
     *            of the order to retrieve
     * @return T as the order if found, otherwise null
     */
    T getOrder( String orderId );

    /**
     * Retrieves orders from the model matching a filter.
     *
     * @param filter
     *            filter to apply
     * @return list of T
     */
    List< T > getOrders( IOrderModelFilter<T> filter );

    /**
     * Deletes an order from the model
     *
     * @param order
     *            to delete
     */
    void removeOrder( T order );

    /**
     * Updates or adds an order in the model
     *
     * @param order
     *            to update or add
     * @return updated order
     */
    T updateOrder( T order );

    /** Deletes all orders from the model */
    void clearModel();

}
