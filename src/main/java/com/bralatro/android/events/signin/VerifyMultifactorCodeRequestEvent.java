/*
 * Holds a one-time code and its credential type, both fixed when the object is built, and turns
 * them into a multifactor verification request for the server when createMessage is called. create
 * is a static shortcut to the constructor, and the fields are private with no setters.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.VerifyMultifactorCodeRequestProto;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class VerifyMultifactorCodeRequestEvent extends AnEvent implements IRequestEvent
{
    private String code;
    private MultifactorAuthCredentialTypeProto type;

    public static VerifyMultifactorCodeRequestEvent create(String code, MultifactorAuthCredentialTypeProto multifactorAuthCredentialTypeProto)
    {
        return new VerifyMultifactorCodeRequestEvent(code, multifactorAuthCredentialTypeProto);
    }

    public VerifyMultifactorCodeRequestEvent(String code, MultifactorAuthCredentialTypeProto multifactorAuthCredentialTypeProto)
    {
        this.code = code;
        this.type = multifactorAuthCredentialTypeProto;
    }

    @Override
    public void setEventInfo(EventInfoWrapper wrapper)
    {
    }

    @Override
    public ServerMessage createMessage()
    {
        final VerifyMultifactorCodeRequestProto.Builder builder = new VerifyMultifactorCodeRequestProto.Builder();

        // Both values go into the builder unchanged and unchecked, so a null code or type is
        // passed straight on.
        builder.multifactorAuthCredentialType = this.type;
        builder.oneTimePassword = this.code;

        return ServerMessage.create(builder.build(), 1, MessageType.VERIFY_MULTIFACTOR_CODE_REQUEST);
    }
}
