/*
 * Event holding the products that need a watchlist chosen, with a flag set only by
 * createForFactsheet. Both factories use the private constructor, so fromFactsheet is fixed when
 * the object is built.
 */
package com.bralatro.android.events.watchlists;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.ProductModel;

import java.util.Arrays;
import java.util.List;

public class SelectWatchlistForProductsActionEvent extends AnEvent {

    public List<ProductModel> products;

    public final boolean fromFactsheet;

    private SelectWatchlistForProductsActionEvent(boolean fromFactsheet) {
        this.fromFactsheet = fromFactsheet;
    }

    public static IEvent create(List<ProductModel> products) {
        SelectWatchlistForProductsActionEvent item = new SelectWatchlistForProductsActionEvent(false);
        item.products = products;
        return item;
    }

    public static IEvent createForFactsheet(ProductModel product) {
        SelectWatchlistForProductsActionEvent item = new SelectWatchlistForProductsActionEvent(true);
        // Arrays.asList gives a fixed-size, one-element list, so products cannot be added to or
        // removed from it later.
        item.products = Arrays.asList(product);
        return item;
    }
}
