/*
 * Requests a forgotten-password flow for one email address. create stores the address, and
 * createMessage copies it into the emailAddress field of a ForgottenCredentialRequestProto sent
 * with the forgotten-password request type.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ForgottenCredentialRequestProto;

public class ForgottenCredentialRequestEvent extends AnEvent implements IRequestEvent {

    private String email;

    /**
     * Uses the default constructor, so email stays null until it is set here.
     */
    public static ForgottenCredentialRequestEvent create(String stringExtra) {
        ForgottenCredentialRequestEvent event = new ForgottenCredentialRequestEvent();
        event.email = stringExtra;
        return event;
    }

    /**
     * The wrapper is ignored; nothing from it reaches the message.
     */
    @Override
    public void setEventInfo(EventInfoWrapper eventInfo)
    {
    }

    @Override
    public ServerMessage createMessage() {
        ForgottenCredentialRequestProto.Builder builder = new ForgottenCredentialRequestProto.Builder();
        builder.emailAddress = this.email;

        return ServerMessage.create(builder.build(), 1, MessageType.FORGOTTEN_PASSWORD_REQUEST);
    }
}
