/*
 * Asks the server to sign the user out. No data is held, so createMessage builds an empty
 * SignOutUserRequestProto and wraps it with the sign-out request type. setEventInfo ignores its
 * argument.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SignOutUserRequestProto;

public class LogoutRequestEvent extends AnEvent implements IRequestEvent {

	public static LogoutRequestEvent create()
	{
		return new LogoutRequestEvent();
	}

	public void setEventInfo(EventInfoWrapper eventInfo){}

	@Override
	public ServerMessage createMessage() {
		SignOutUserRequestProto.Builder builder = new SignOutUserRequestProto.Builder();
		
		return ServerMessage.create(builder.build(), 1, MessageType.SIGN_OUT_USER_REQUEST);
	}
}
