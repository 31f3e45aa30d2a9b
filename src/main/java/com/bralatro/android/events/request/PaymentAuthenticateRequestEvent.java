/*
 * Request event for payment authentication. create stores a username and password, and
 * createMessage copies both unchanged into a PaymentAuthenticateRequestProto sent as
 * PAYMENT_AUTHENTICATE_REQUEST.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PaymentAuthenticateRequestProto;

public class PaymentAuthenticateRequestEvent extends AnEvent implements IRequestEvent {

    /**
     * Both fields are public and mutable, so createMessage sends the values they hold at call
     * time.
     */
    public String username;
    public String password;

    public static PaymentAuthenticateRequestEvent create(String _username, String _password) {
        PaymentAuthenticateRequestEvent event = new PaymentAuthenticateRequestEvent();
        event.username = _username;
        event.password = _password;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        PaymentAuthenticateRequestProto.Builder builder = new PaymentAuthenticateRequestProto.Builder();
        builder.username = username;
        builder.password = password;
        return ServerMessage.create(builder.build(), 1, MessageType.PAYMENT_AUTHENTICATE_REQUEST);
    }

    /**
     * This request keeps no event info.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
