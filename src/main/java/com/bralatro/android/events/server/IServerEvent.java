/*
 * Declares the setters a server event exposes for its payload version, id, wire message, message
 * type, request id, fault and originating request. It also declares hooks to retain, release and
 * reset an event for reuse. The interface is deprecated.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.connection.IServerResponse;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.squareup.wire.Message;

@Deprecated
public interface IServerEvent extends IEvent, IServerResponse {
	public void setPayLoadVersion(int _payLoadVersion);
	public void setId(int _id);
	public void setMessage(Message _message);
	public void setType(MessageType _type);
	public void setRequestMessageId(Integer _requestId);
	public void setFault(Fault _fault);
	public void setRequestEvent(IRequestEvent requestEvent);
	public IRequestEvent getRequestEvent();
	/**
	 * These three methods form a pooling lifecycle, as used by StreamingPriceV3Event: it resets an
	 * instance on reuse and returns it to a pool on release.
	 */
	public void retainObject();
	public void releaseObject();
	public void prepareForReuse();
}
