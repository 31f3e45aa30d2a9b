/*
 * Turns an update-session reply proto into an event. The success flag and the tagged app
 * properties are copied across by reference. The product search group configuration, when present,
 * is translated into its data form through SearchTranslatorsKt. The annotation ties the event to
 * its message type and proto class, so replies of that type are built here.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UpdateSessionResponseProto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.search.SearchTranslatorsKt;
import com.bralatro.search.data.SearchGroupConfigurationTO;

import java.util.List;

@ServerEventMessageType(messageType = MessageType.UPDATE_SESSION_RESPONSE, proto = UpdateSessionResponseProto.class)
public class UpdateSessionResponseEvent extends AServerReplyEvent {

    public boolean success;
    public List<TaggedStringV2Proto> appProperties;
    public SearchGroupConfigurationTO productSearchGroupConfiguration;

    @EventBuilder
    public static UpdateSessionResponseEvent create(UpdateSessionResponseProto data) {
        UpdateSessionResponseEvent event = new UpdateSessionResponseEvent();
        event.success = data.success;
        event.appProperties = data.appProperties;

        // Translation runs only when the proto carries a configuration; otherwise the field stays
        // null, so readers must check it before use.
        if (data.productSearchGroupConfiguration != null) {
            event.productSearchGroupConfiguration = SearchTranslatorsKt.translateToData(data.productSearchGroupConfiguration);
        }

        return event;
    }
}
