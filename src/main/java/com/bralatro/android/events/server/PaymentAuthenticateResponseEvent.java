/*
 * Reply event for a payment authentication response. It records only whether multi-factor
 * authentication is required, defaulting to false.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PaymentAuthenticateResponseProto;
import com.squareup.wire.Wire;

@ServerEventMessageType(messageType = MessageType.PAYMENT_AUTHENTICATE_RESPONSE, proto = PaymentAuthenticateResponseProto.class)
public class PaymentAuthenticateResponseEvent extends AServerReplyEvent {

    public boolean multifactorRequired = false;

    /**
     * Although it is an instance method, it builds and returns a new event and leaves the
     * receiving instance unchanged.
     */
    @EventBuilder
    public PaymentAuthenticateResponseEvent buildFrom(PaymentAuthenticateResponseProto result) {
        PaymentAuthenticateResponseEvent ev = new PaymentAuthenticateResponseEvent();
        // Wire.get returns the proto's declared default when multifactorRequired is unset.
        ev.multifactorRequired = Wire.get(result.multifactorRequired,PaymentAuthenticateResponseProto.DEFAULT_MULTIFACTORREQUIRED);
        return ev;
    }
}
