/*
 * Contract shared by order types: identity keys, product, direction and settings, plus listener
 * registration and teardown. S is the order type itself, used both as the Comparable target and as
 * the listener's event type.
 */
package com.bralatro.orders.common;

import com.bralatro.common.model.Direction;
import com.bralatro.common.model.IOrderModel;
import com.bralatro.common.providers.SettingsProvider;
import com.bralatro.orders.common.listeners.OrderModelListener;

public interface IOrder<T extends IOrderModel, S extends IOrder> extends Comparable<S> {

    String getOrderId();

    String getPositionKey();

    String getProductKey();

    Direction getDirection();

    SettingsProvider getSettingsProvider();

    void addOrderModelListener(OrderModelListener<S> orderModelListener);

    void removeOrderModelListener(OrderModelListener<S> orderModelListener);

    void destroy();
}
