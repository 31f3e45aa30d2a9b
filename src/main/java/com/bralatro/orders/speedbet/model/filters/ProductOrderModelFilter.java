package com.bralatro.orders.speedbet.model.filters;

import com.bralatro.orders.common.IOrder;
import com.bralatro.orders.common.model.filters.BaseOrderModelFilter;
import com.bralatro.orders.common.model.filters.IOrderModelFilter;

/**
 * A filter to return orders for a specific product. A filter can be applied to it as a linked list of filters. The list
 * is executed in order when the filter is applied.
 */
public class ProductOrderModelFilter<T extends IOrder> extends BaseOrderModelFilter<T> {
    private String productKey;

    public ProductOrderModelFilter(String productKey) {
        this.productKey = productKey;
    }

    public ProductOrderModelFilter(IOrderModelFilter<T> filter, String productKey) {
        super(filter);
        this.productKey = productKey;
    }

    @Override
    public boolean match(T order) {
        // A null productKey matches every order. Otherwise the order's product key must be
        // non-null.
        return productKey == null || order.getProductKey().equals(productKey);
    }
}
