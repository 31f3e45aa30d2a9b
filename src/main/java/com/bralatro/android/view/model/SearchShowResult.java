/*
 * Payload-free event type carried by ProductSearchViewModel's showResult port.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;

public class SearchShowResult extends AnEvent {

}
