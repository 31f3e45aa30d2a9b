/*
 * Tells the server that a login document was accepted. create records the document name and
 * version, and createMessage copies both into a LogInDocumentAcceptedProto sent with the
 * document-accepted message type.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.LogInDocumentAcceptedProto;

public class LoginDocumentAcceptedRequestEvent extends AnEvent implements IRequestEvent {

	/**
	 * create replaces both defaults with its arguments as given, null included, so the defaults
	 * hold only for instances made another way.
	 */
	Integer versionNumber = 0;
	String documentName = "";

	public static LoginDocumentAcceptedRequestEvent create(String documentName, Integer versionNumber) {
        LoginDocumentAcceptedRequestEvent event = new LoginDocumentAcceptedRequestEvent();
		event.versionNumber = versionNumber;
		event.documentName = documentName;
		return event;
	}

	public void setEventInfo(EventInfoWrapper eventInfo){}

	@Override
	public ServerMessage createMessage() {
		LogInDocumentAcceptedProto.Builder builder = new LogInDocumentAcceptedProto.Builder();
		builder.documentName = documentName;
		builder.versionNumber = versionNumber;
		return ServerMessage.create(builder.build(), 1, MessageType.LOG_IN_DOCUMENT_ACCEPTED);
	}
}
