/*
 * Records the outcome of an upload-data request: buildFrom copies the reply's success flag into
 * success and returns this.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UploadDataResponseProto;

@ServerEventMessageType(messageType = MessageType.UPLOAD_DATA_RESPONSE, proto = UploadDataResponseProto.class)
public class PreferencesSetClientDataResponseEvent
extends AServerReplyEvent {

    @EventBuilder
    public PreferencesSetClientDataResponseEvent buildFrom(UploadDataResponseProto proto) {
        success = proto.success;
        return this;
    }

    /**
     * A boxed Boolean, so it stays null on an instance that has not yet been built from a reply.
     */
    public Boolean success;
}
