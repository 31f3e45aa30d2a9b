/*
 * Request event for the latest language bundle of one language. It optionally carries the version
 * the client already has, and createMessage copies both into a
 * GetLatestLanguageBundleRequestProto.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetLatestLanguageBundleRequestProto;

public class LatestLanguageBundleRequestEvent extends AnEvent implements IRequestEvent {

    public String languageId;
    /**
     * The version is nullable; null means no current version is sent.
     */
    public Integer version;

    public static LatestLanguageBundleRequestEvent create(String _languageId, Integer _version) {
        LatestLanguageBundleRequestEvent event = new LatestLanguageBundleRequestEvent();
        event.languageId = _languageId;
        event.version = _version;
        return event;
    }

    @Override
    public ServerMessage createMessage() {
        GetLatestLanguageBundleRequestProto.Builder builder = new GetLatestLanguageBundleRequestProto.Builder();
        // When the version is null, currentVersion is left unset, so the builder keeps its own
        // default instead of receiving a value.
        if (version != null) {
            builder.currentVersion = this.version;
        }
        builder.languageId = languageId;
        return ServerMessage.create(builder.build(), 1, MessageType.GET_LATEST_LANGUAGE_BUNDLE_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }
}
