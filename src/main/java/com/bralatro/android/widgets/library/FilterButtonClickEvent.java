/*
 * Carries the filter value of a clicked filter button in an event that is set to bubble.
 */
package com.bralatro.android.widgets.library;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.search.FilterValueModel;

public class FilterButtonClickEvent extends AnEvent {
    public final FilterValueModel filterValue;
    public FilterButtonClickEvent(FilterValueModel filterValue) {
        this.filterValue  = filterValue;
        this.setBubbling(true);
    }
}
