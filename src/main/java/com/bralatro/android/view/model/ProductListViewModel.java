/*
 * Product list state: search results, filter hit counts by type, and a list type that defaults to
 * general. Only search result changes are announced, through a CachingActionPort; the list type
 * and hit counts are plain fields. A final ProductPriceSubscriptionModel instance is also held
 * here.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.FilterHitCountDataModel;
import com.bralatro.android.model.ProductModel;

import java.util.List;

public class ProductListViewModel extends FragmentModel {
    public IActionPort<SearchResultChangedEvent> searchResultChangedPort = new CachingActionPort<>(SearchResultChangedEvent.class);
    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    private List<ProductModel> searchResult;
    private List<FilterHitCountDataModel> typeFilterHitCounts;
    /**
     * Defaults to PRODUCT_LIST_TYPE_GENERAL; the other enum value is
     * PRODUCT_LIST_TYPE_RELATED_PRODUCTS.
     */
    private ProductListType productListType = ProductListType.PRODUCT_LIST_TYPE_GENERAL;

    public ProductListViewModel setId(String value) {
        this.id = value;
        return this;
    }

    public ProductListType getProductListType() {
        return productListType;
    }

    public void setProductListType(ProductListType productListType) {
        this.productListType = productListType;
    }

    // searchResult
    public List<ProductModel> getSearchResult() {
        return this.searchResult;
    }

    /**
     * Keeps the caller's list by reference and sends the event on every call, including for a null
     * or unchanged list.
     */
    public ProductListViewModel setSearchResult(List<ProductModel> value) {
        final List<ProductModel> oldValue = this.searchResult;
        this.searchResult = value;
        searchResultChangedPort.send(new SearchResultChangedEvent(oldValue, value));
        return this;
    }

    public List<FilterHitCountDataModel> getTypeFilterHitCounts() {
        return typeFilterHitCounts;
    }

    public void setTypeFilterHitCounts(List<FilterHitCountDataModel> typeFilterHitCounts) {
        this.typeFilterHitCounts = typeFilterHitCounts;
    }

    public enum ProductListType {
        PRODUCT_LIST_TYPE_GENERAL, PRODUCT_LIST_TYPE_RELATED_PRODUCTS
    }

    /**
     * Static nested, unlike the other event classes in this package, so it can be created without
     * a ProductListViewModel instance. It keeps only the new list.
     */
    public static class SearchResultChangedEvent extends AnEvent
    {
        public final List<ProductModel> value;

        public SearchResultChangedEvent(List<ProductModel> oldValue, List<ProductModel> newValue) {
            value = newValue;
        }
    }
}
