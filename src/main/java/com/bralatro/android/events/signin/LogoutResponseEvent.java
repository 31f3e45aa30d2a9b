/*
 * Reads the sign-out reply into this event's sucess flag.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SignOutUserResponseProto;

@ServerEventMessageType(messageType = MessageType.SIGN_OUT_USER_RESPONSE, proto = SignOutUserResponseProto.class)
public class LogoutResponseEvent extends AServerReplyEvent
{
  public boolean sucess;

  /**
   * The static builders nearby return new objects; this one fills in the instance it is called on
   * and returns that same instance.
   */
  @EventBuilder
  public LogoutResponseEvent buildFrom(SignOutUserResponseProto proto)
  {
    this.sucess = proto.success;
    return this;
  }
}
