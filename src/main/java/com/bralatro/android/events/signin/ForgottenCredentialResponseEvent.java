/*
 * Turns the forgotten-password reply into an event that keeps only the success flag. The
 * annotation maps the response message type and proto to this class. buildFrom copies
 * proto.success into a new event and keeps nothing else from the proto.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ForgottenCredentialResponseProto;

@ServerEventMessageType(messageType= MessageType.FORGOTTEN_PASSWORD_RESPONSE, proto = ForgottenCredentialResponseProto.class)
public class ForgottenCredentialResponseEvent extends AServerReplyEvent
{
  public boolean success;

  @EventBuilder
  public static ForgottenCredentialResponseEvent buildFrom(ForgottenCredentialResponseProto proto)
  {
      ForgottenCredentialResponseEvent event = new ForgottenCredentialResponseEvent();
    event.success = proto.success;
    return event;
  }
}
