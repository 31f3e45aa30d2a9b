/*
 * Wraps the server's latest language bundle response in a reply event. It keeps the whole proto
 * and also copies the proto's success flag, version number and tagged word list into separate
 * public fields for direct access.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetLatestLanguageBundleResponseV2Proto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.GET_LATEST_LANGUAGE_BUNDLE_RESPONSE, proto = GetLatestLanguageBundleResponseV2Proto.class)
public class LatestLanguageBundleResponseEvent extends AServerReplyEvent {

    public GetLatestLanguageBundleResponseV2Proto proto;

    public boolean success;

    public int version;

    public List<TaggedStringV2Proto> words;

    /**
     * A static builder, so each call allocates a new event and reads every field from the given
     * proto.
     */
    @EventBuilder
	public static LatestLanguageBundleResponseEvent buildFrom(GetLatestLanguageBundleResponseV2Proto connection){
	    LatestLanguageBundleResponseEvent ev = new LatestLanguageBundleResponseEvent();
	    ev.proto   = connection;
	    ev.success = connection.success;
	    ev.version = connection.version;
	    // The list reference is assigned, not copied, so the event and the proto point to the same
	    // list object.
	    ev.words   = connection.words;
	    return ev;
    }

}
