/*
 * Event carrying a set of product models; the constructor stores the given set reference as is.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.ProductModel;

import java.util.Set;

public class SubscriptionsChangedEvent extends AnEvent {
    public final Set<ProductModel> value;

    public SubscriptionsChangedEvent(Set<ProductModel> value) {
        this.value = value;
    }
}
