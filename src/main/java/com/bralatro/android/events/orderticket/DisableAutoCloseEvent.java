package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;

/**
 * Event to signal that the auto close button should be disabled
 */
public class DisableAutoCloseEvent extends AnEvent {
}
