/*
 * View model for a product's transactions screen, holding the product, its Position and a nested
 * ProductListViewModel. Setting the position publishes an ActivePositionsChangedEvent on
 * activePositionsChangedPort. The product and list setters do not notify.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.Position;

public class TransactionsViewModel extends FragmentModel {

    public class ActivePositionsChangedEvent extends AnEvent {
        public final Position value;

        public ActivePositionsChangedEvent(Position oldValue, Position newValue) {
            this.value = newValue;
        }
    }

    private ProductModel product;
    private Position activePositions;

    public IActionPort<ActivePositionsChangedEvent> activePositionsChangedPort = new CachingActionPort(ActivePositionsChangedEvent.class);

    /**
     * Creates the list view model up front, so getListViewModel returns a non-null model until
     * something replaces it.
     */
    public TransactionsViewModel() {
        listViewModel = new ProductListViewModel();
    }

    @Override
    public TransactionsViewModel setId(String id) {
        this.id = id;

        return this;
    }

    public ProductModel getProduct() {
        return product;
    }

    public TransactionsViewModel setProduct(ProductModel product) {
        this.product = product;

        return this;
    }

    public Position getActivePositions() {
        return activePositions;
    }

    /**
     * Sends on every call, and the event carries only the new Position.
     */
    public TransactionsViewModel setActivePositions(Position value) {
        Position oldValue = this.activePositions;
        this.activePositions = value;
        activePositionsChangedPort.send(new TransactionsViewModel.ActivePositionsChangedEvent(oldValue, this.activePositions));

        return this;
    }

    public ProductListViewModel getListViewModel() {
        return listViewModel;
    }

    public TransactionsViewModel setListViewModel(ProductListViewModel listViewModel) {
        this.listViewModel = listViewModel;

        return this;
    }

    /**
     * Public as well as reachable through accessors, so callers can replace it directly without
     * the setter.
     */
    public ProductListViewModel listViewModel;
}
