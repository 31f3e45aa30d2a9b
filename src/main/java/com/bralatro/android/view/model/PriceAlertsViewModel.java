/*
 * List view state for price alerts, with a flag for highlighting selected rows. This model owns
 * the list and setters copy into it. A refresh event is sent only when priceListRefreshed is
 * called, not when the list changes.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.PriceAlertModel;

import java.util.ArrayList;
import java.util.List;

public class PriceAlertsViewModel extends FragmentModel {
    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();
    public CachingActionPort<RefreshedChangedEvent> priceAlertsChangedPort = new CachingActionPort<>(RefreshedChangedEvent.class);

    /**
     * Never reassigned, so the reference returned by getPriceAlertsList stays valid and shows
     * later set and clear calls.
     */
    private List<PriceAlertModel> priceAlertsList = new ArrayList<>();
    private boolean hightlightSelectedRows = false;

    public PriceAlertsViewModel setId(String value) {
        this.id = value;
        return this;
    }

    public void clear()
    {
        priceAlertsList.clear();
        priceAlertsChangedPort.clear();
    }

    public void priceListRefreshed()
    {
        priceAlertsChangedPort.send(new RefreshedChangedEvent());
    }

	public List<PriceAlertModel> getPriceAlertsList() {
        return priceAlertsList;
    }

    /**
     * Copies the elements instead of keeping the caller's list, and a null list leaves it empty.
     * Passing the list returned by getPriceAlertsList clears it first, so the list ends up empty.
     */
    public PriceAlertsViewModel setPriceAlertsList(List<PriceAlertModel> list) {
        this.priceAlertsList.clear();
        if (list != null) {
            this.priceAlertsList.addAll(list);
        }
        return this;
    }

    public boolean isHightlightSelectedRows() {
        return this.hightlightSelectedRows;
    }

    public void setHightlightSelectedRows(boolean hightlightSelectedRows) {
        this.hightlightSelectedRows = hightlightSelectedRows;
    }

    public class RefreshedChangedEvent extends AnEvent {

    }
}
