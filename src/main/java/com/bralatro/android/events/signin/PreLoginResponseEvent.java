/*
 * Server reply event for PRE_SIGN_IN_USER_RESPONSE; the annotation pairs that message type with
 * PreSignInUserResponseProto, and the @EventBuilder method buildFrom copies the partner id and
 * user name type from the decoded proto into fields exposed through getters.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.PreSignInUserResponseProto;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;

@ServerEventMessageType(messageType = MessageType.PRE_SIGN_IN_USER_RESPONSE, proto = PreSignInUserResponseProto.class)
public class PreLoginResponseEvent extends AServerReplyEvent {
    public String partnerID;

    public UserNameTypeProto usernameType;

    /**
     * Copies both values unchanged, so whatever the proto holds, including null, is what the
     * getters return.
     */
    @EventBuilder
    public static PreLoginResponseEvent buildFrom(PreSignInUserResponseProto response) {
        PreLoginResponseEvent preLoginResponseEvent = new PreLoginResponseEvent();
        preLoginResponseEvent.partnerID = response.partnerId;
        preLoginResponseEvent.usernameType = response.userNameType;
        return preLoginResponseEvent;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public UserNameTypeProto getUsernameType() {
        return usernameType;
    }
}
