package com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider;

import com.bralatro.android.mvp.customhome.controls.orderstile.item.OrdersTileItemData;

import java.util.List;
import java.util.Set;

/**
 * Data provider sends notification to the listener in following cases:
 *  1. New order added to open orders (onNewOrdersAdded)
 *  2. Visible orders (closest orders) changed - when create orders list
 *     is called (onVisibleOrdersChanged)
 *  3. Open order status changed after receiving history events
 *     (onOrderStatusChanged).
 */
public interface PersistentOrdersDataListener {

    void onNewOrdersAdded(int count);

    /**
     * total is the full open-order count and can exceed orders.size(), because the list is capped
     * at the provider's maximum.
     */
    void onVisibleOrdersChanged(final List<OrdersTileItemData> orders,
                                final int total);

    /**
     * Values are positions in the visible list, not order ids.
     */
    void onOrderStatusChanged(final Set<Integer> changedOrderIds);

}
