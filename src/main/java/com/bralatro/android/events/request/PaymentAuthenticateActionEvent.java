/*
 * Event that carries a password string in a public mutable field. It is not an IRequestEvent, so
 * it builds no server message itself.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;

public class PaymentAuthenticateActionEvent extends AnEvent {

    public String password;

    public static PaymentAuthenticateActionEvent create(String _password) {
        PaymentAuthenticateActionEvent event = new PaymentAuthenticateActionEvent();
        event.password = _password;
        return event;
    }
}
