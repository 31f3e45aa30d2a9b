/*
 * Payload-free event type for ProductSearchViewModel's searchRangeFilterChange port.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;

public class SearchRangeFilterChange extends AnEvent {

}
