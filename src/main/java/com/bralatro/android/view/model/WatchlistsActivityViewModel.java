/*
 * Carries the data for a watchlists screen: the watchlists, a product list, mode flags and an
 * optional watchlist to open. Setters return this so calls chain, as in new
 * WatchlistsActivityViewModel().setId(id).setWatchlists(list). Only setUpdated notifies anyone,
 * through updatedChangedPort; the other setters just store their value.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;

import java.util.List;

public class WatchlistsActivityViewModel extends FragmentModel {
    private List<WatchlistSettingsItemModel> watchlists;
    private List<ProductModel> products;
    private boolean openForSelect;
    private boolean updated;
    private boolean openFromFactsheet;
    private WatchlistSettingsItemModel watchlistToOpen;

    /**
     * Event sent by setUpdated, exposing in value the flag that was just written.
     */
    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(final boolean previousValue, final boolean value) {
            this.value = value;
        }
    }

    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort<>(UpdatedChangedEvent.class);

    public WatchlistsActivityViewModel setId(String id) { this.id = id; return this; }

    public List<WatchlistSettingsItemModel> getWatchlists() {
        return watchlists;
    }

    public WatchlistsActivityViewModel setWatchlists(final List<WatchlistSettingsItemModel> watchlists) {
        this.watchlists = watchlists; return this;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public WatchlistsActivityViewModel setProducts(final List<ProductModel> products) {
        this.products = products; return this; }

    /**
     * Returns a Boolean autoboxed from the primitive field, so the result is never null and
     * defaults to false.
     */
    public Boolean getOpenForSelect() { return openForSelect; }

    public WatchlistsActivityViewModel setOpenForSelect(final boolean openForSelect) {
        this.openForSelect = openForSelect; return this; }

    public Boolean getUpdated() { return updated; }

    /**
     * Reads the old flag before overwriting it, then sends on every call, even when the value is
     * unchanged. For example, calling setUpdated(true) twice sends two events, each with value
     * true.
     */
    public WatchlistsActivityViewModel setUpdated(final boolean updated) {

        boolean previousUpdated = this.updated;
        this.updated = updated;

        updatedChangedPort.send(new UpdatedChangedEvent(previousUpdated, updated));

        return this;
    }

    public boolean isOpenFromFactsheet() {
        return openFromFactsheet;
    }

    public WatchlistsActivityViewModel setOpenFromFactsheet(final boolean openFromFactsheet) {
        this.openFromFactsheet = openFromFactsheet;
        return this;
    }

    public WatchlistSettingsItemModel getWatchlistToOpen() {
        return watchlistToOpen;
    }

    /**
     * Stored by reference exactly as given; null is accepted.
     */
    public WatchlistsActivityViewModel setWatchlistToOpen(final WatchlistSettingsItemModel watchlistToOpen) {
        this.watchlistToOpen = watchlistToOpen;
        return this;
    }
}
