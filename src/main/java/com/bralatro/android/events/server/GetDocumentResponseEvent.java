/*
 * Reply carrying a document. The builder reads the document text and its key from the decoded
 * proto; both fields stay null until set.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetDocumentResponseProto;

@ServerEventMessageType(messageType = MessageType.GET_DOCUMENT_RESPONSE, proto = GetDocumentResponseProto.class)
public class GetDocumentResponseEvent extends AServerReplyEvent {
	public String document = null;
	public String key = null;

	@EventBuilder
	public GetDocumentResponseEvent buildFrom(GetDocumentResponseProto proto) {
		// Fills and returns a newly created event rather than the receiver, so callers must use
		// the returned value.
		GetDocumentResponseEvent ret = new GetDocumentResponseEvent();
		ret.document = proto.documentText;
		ret.key =  proto.key;
		return ret;
	}
}
