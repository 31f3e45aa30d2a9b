/*
 * Carries no data; subscribers react to its type alone.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.AnEvent;

public class ClearOrderTicketEvent extends AnEvent {
}
