/*
 * Payload-free event type carried by ProductSearchViewModel's reset port.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.events.AnEvent;

public class ResetEvent extends AnEvent {

}
