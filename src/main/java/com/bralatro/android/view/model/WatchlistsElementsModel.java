/*
 * Holds a single watchlist, its products and a nested ProductListViewModel, plus an updated flag.
 * The flag is a boxed Boolean, so it starts as null. Only setUpdated changes it, and each call
 * sends an UpdatedChangedEvent through updatedChangedPort.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;

import java.util.List;

public class WatchlistsElementsModel extends FragmentModel {
    /**
     * Created eagerly, so getListViewModel returns an instance before any setter runs.
     * setListViewModel replaces it, and a null argument is stored as is.
     */
    public ProductListViewModel listViewModel = new ProductListViewModel();
    private List<ProductModel> productList;
    private WatchlistSettingsItemModel watchlist;
    private Boolean updated;

    public class UpdatedChangedEvent extends AnEvent {
        public final Boolean value;

        public UpdatedChangedEvent(final Boolean previousValue, final Boolean value) {
            this.value = value;
        }
    }

    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort<>(UpdatedChangedEvent.class);

    public WatchlistsElementsModel setId(String id) { this.id = id; return this; }

    public WatchlistSettingsItemModel getWatchlist() { return watchlist; }

    public WatchlistsElementsModel setWatchlist(final WatchlistSettingsItemModel watchlist) {
        this.watchlist = watchlist; return this; }

    public ProductListViewModel getListViewModel() {
        return listViewModel;
    }

    public WatchlistsElementsModel setListViewModel(ProductListViewModel listViewModel) {
        this.listViewModel = listViewModel;
        return this;
    }

    public List<ProductModel> getProductList() {
        return productList;
    }

    public WatchlistsElementsModel setProductList(final List<ProductModel> products) {
        this.productList = products; return this;
    }

    /**
     * May return null, not only true or false, until setUpdated is called with a non-null value.
     * Unboxing it into a primitive boolean while it is null throws a NullPointerException.
     */
    public Boolean getUpdated() { return updated; }

    public WatchlistsElementsModel setUpdated(final Boolean updated) {

        Boolean previousUpdated = this.updated;
        this.updated = updated;

        updatedChangedPort.send(new UpdatedChangedEvent(previousUpdated, updated));

        return this;
    }
}
