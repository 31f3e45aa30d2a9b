/*
 * Factsheet fragment state holding the shown product, a watchlist and a price-subscription model.
 * Changing the product sends an event on a public port. Product and watchlist together give a key
 * string of the form chartpreset/<watchlistId>/<code>.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;

public class BaseFactsheetViewModel extends FragmentModel {

    protected ProductModel product;
    protected WatchlistSettingsItemModel watchList;
    public CachingActionPort<ProductChangedEvent> productChangedPort = new CachingActionPort<>(ProductChangedEvent.class);
    /**
     * Final and created with the object, so the same subscription model lasts for this object's
     * whole life.
     */
    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    public class ProductChangedEvent extends AnEvent {
        public final ProductModel value;

        public ProductChangedEvent(ProductModel previousValue, ProductModel value) {
            super();
            this.value = value;
        }
    }

    public BaseFactsheetViewModel setId(String value) {
        id = value;
        return this;
    }

    public ProductModel getProduct() {
        return product;
    }

    public BaseFactsheetViewModel setProduct(final ProductModel value) {
        final ProductModel previousValue = product;
        product = value;
        productChangedPort.send(new ProductChangedEvent(previousValue, value));
        return this;
    }

    public WatchlistSettingsItemModel getWatchList() {
        return watchList;
    }

    /**
     * Unlike setProduct, this sends no event, so listeners are not told when the watchlist
     * changes.
     */
    public BaseFactsheetViewModel setWatchList(final WatchlistSettingsItemModel value) {
        watchList = value;
        return this;
    }

    /**
     * Returns null if either part is null. Otherwise, for example, code ABC with watchlist id 7
     * gives chartpreset/7/ABC.
     */
    public static String getPresetKey(String code, String watchlistId) {
        if (code == null) {
            return null;
        }
        if (watchlistId == null) {
            return null;
        }
        return "chartpreset/" + watchlistId + "/" + code;
    }

    public String getPresetKey() {
        if (product == null) {
            return null;
        }
        if (watchList == null) {
            return null;
        }
        // Reaches this point only when both product and watchlist are set. It passes the code's
        // toString and the watchlist id to the static overload.
        return getPresetKey(product.getCode().toString(), watchList.getWatchlistId());
    }

}
