/*
 * Detail view state for one price alert. Setting a different alert sends a RefreshedChangedEvent,
 * and clear drops the alert and calls clear on the port.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.PriceAlertModel;

public class PriceAlertDetailViewModel extends FragmentModel {
    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();
    public CachingActionPort<RefreshedChangedEvent> priceAlertChangedPort = new CachingActionPort<>(RefreshedChangedEvent.class);

    private PriceAlertModel priceAlert = null;

    public PriceAlertDetailViewModel setId(String value) {
        this.id = value;
        return this;
    }

    /**
     * Sends no event, unlike setPriceAlert.
     */
    public void clear() {
        priceAlert = null;
        priceAlertChangedPort.clear();
    }

    private void priceListRefreshed() {
        priceAlertChangedPort.send(new RefreshedChangedEvent());
    }

    public PriceAlertModel getPriceAlert() {
        return this.priceAlert;
    }

    public PriceAlertDetailViewModel setPriceAlert(PriceAlertModel value) {
        // Compares by reference, so an equal but distinct PriceAlertModel still counts as a
        // change. Passing the current instance again sends nothing.
        if (value != priceAlert) {
            this.priceAlert = value;
            this.priceListRefreshed();
        }
        return this;
    }

    public class RefreshedChangedEvent extends AnEvent {

    }
}
