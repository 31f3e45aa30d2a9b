/*
 * An event carrying a single filter item model, supplied through the constructor and held in a
 * public field.
 */
package com.bralatro.android.events.library;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.FilterItemModel;

public class CancelFilterItemEvent extends AnEvent {

    public FilterItemModel model;

    public CancelFilterItemEvent(FilterItemModel model) {
        this.model = model;
    }
}
