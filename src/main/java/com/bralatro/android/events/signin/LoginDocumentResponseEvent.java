/*
 * Wraps the login document reply. The annotation routes that message type and proto class to this
 * event. create stores the received proto unchanged in data, so readers take its fields straight
 * from it.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.LogInDocumentResponseProto;

@ServerEventMessageType(messageType=MessageType.LOG_IN_DOCUMENT_RESPONSE, proto=LogInDocumentResponseProto.class)
public class LoginDocumentResponseEvent extends AServerReplyEvent
{
  public LogInDocumentResponseProto data;

  @EventBuilder
    public static LoginDocumentResponseEvent create(LogInDocumentResponseProto data)
  {
      LoginDocumentResponseEvent event = new LoginDocumentResponseEvent();
    event.data = data;
    return event;
  }
}
