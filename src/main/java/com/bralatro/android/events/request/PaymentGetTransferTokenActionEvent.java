/*
 * Event with no fields and no server message; create returns a new instance on each call.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;

public class PaymentGetTransferTokenActionEvent extends AnEvent {

    public static PaymentGetTransferTokenActionEvent create() {
        return new PaymentGetTransferTokenActionEvent();
    }
}
