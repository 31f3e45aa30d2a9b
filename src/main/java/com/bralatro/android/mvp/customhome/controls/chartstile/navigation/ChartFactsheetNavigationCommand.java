/*
 * Collects a factsheet view, a product code and a watchlist id through chained setters, then
 * `navigate()` opens the factsheet overview. It first stores the view on the shared `AppModel`
 * singleton. It then dispatches two events in a fixed order: a navigate event to the factsheet
 * overview screen, followed by a detail-info click event carrying the product code and watchlist
 * id. All three setters must run before `navigate()`, or the call does nothing.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.navigation;

import android.support.annotation.NonNull;

import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.mvp.utils.navigation.FactsheetNavigationCommand;

import javax.inject.Inject;

public class ChartFactsheetNavigationCommand implements FactsheetNavigationCommand {
    private final IEventDispatcher eventDispatcher;
    /**
     * Null until its setter runs and never cleared by `navigate()`, so a reused instance keeps the
     * values from the previous call.
     */
    private FactsheetViews factsheetView;
    private ProductCode productCode;
    private String watchlistId;

    @Inject
    public ChartFactsheetNavigationCommand(IEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public ChartFactsheetNavigationCommand factsheetView(@NonNull FactsheetViews factsheetView) {
        this.factsheetView = factsheetView;
        return this;
    }

    @Override
    public ChartFactsheetNavigationCommand productCode(@NonNull ProductCode productCode) {
        this.productCode = productCode;
        return this;
    }

    @Override
    public ChartFactsheetNavigationCommand watchlistId(@NonNull String watchlistId) {
        this.watchlistId = watchlistId;
        return this;
    }

    @Override
    public void navigate() {
        // Any unset value makes `navigate()` a silent no-op: `AppModel` is left untouched and no
        // event is dispatched.
        if (factsheetView == null) return;

        if (productCode == null) return;

        if (watchlistId == null) return;

        // Written before either event is dispatched, so the view is already in place when the
        // events go out.
        AppModel.instance.setCurrentFactsheetView(factsheetView);
        eventDispatcher.dispatch(NavigateEvent.create(Activities.FACTSHEET_OVERVIEW));
        eventDispatcher.dispatch(SearchResponseListDetailInfoClickEvent.create(productCode, watchlistId));
    }
}
