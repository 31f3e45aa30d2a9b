/*
 * Callback that is handed the order object that changed.
 */
package com.bralatro.orders.common.listeners;

public interface OrderModelListener<T> {

    void orderChangedEvent(T eventOrder);
}
