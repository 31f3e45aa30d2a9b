package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;

/**
 * Event to notify the order ticket to enable auto close button
 */
public class EnableAutoCloseEvent extends AnEvent {
}
