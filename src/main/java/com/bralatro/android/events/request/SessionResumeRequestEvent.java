/*
 * Builds the session reconnect request directly as a ServerMessage, with no event object in
 * between: one static helper fills SessionReconnectRequestProto with the session id, device id, IP
 * address and the message id from which data should be replayed.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SessionReconnectRequestProto;
import com.google.protobuf.ByteString;

public class SessionResumeRequestEvent {
    public static ServerMessage create(ByteString sessionToken,
                                       String deviceId,
                                       String ipAddress,
                                       int replayDataFromMessageId) {
        SessionReconnectRequestProto.Builder builder = new SessionReconnectRequestProto.Builder();
        // sessionToken must be non-null, since toByteArray is called on it; its bytes are copied
        // into a Wire ByteString.
        builder.sessionId = com.squareup.wire.ByteString.of(sessionToken.toByteArray());
        builder.deviceId = deviceId;
        builder.ipAddress = ipAddress;
        builder.messageIdToReplayDataFrom = replayDataFromMessageId;

        return ServerMessage.create(
                builder.build(),
                1,
                MessageType.SESSION_RECONNECT_REQUEST
        ).setTimeout(-1L);
    }
}
