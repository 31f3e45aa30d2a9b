/*
 * Turns a streaming update of calendar alert subscriptions into the ids the server marks with
 * DELETE_ITEM. buildFrom walks the proto's update items and records only those ids. Items with any
 * other operation type are dropped.
 */
package com.bralatro.android.events.calendarnew;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingCalendarAlertSubscriptionDetailsProto;
import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsListItemProto;
import com.bralatro.iphone.api.protos.attributes.UpdateOperationTypeProto;

import java.util.ArrayList;
import java.util.List;

@ServerEventMessageType(
        messageType = MessageType.STREAMING_CALENDAR_ALERT_SUBSCRIPTION_DETAILS,
        proto = StreamingCalendarAlertSubscriptionDetailsProto.class
)
public class StreamingCalendarAlertSubscriptionUpdateEvent extends AServerReplyEvent {

    /**
     * Starts empty and is only appended to. Calling buildFrom twice on one instance collects ids
     * from both protos, and duplicate ids are kept.
     */
    public List<String> deletedSubscriptions = new ArrayList<>();

    @EventBuilder
    public StreamingCalendarAlertSubscriptionUpdateEvent buildFrom(StreamingCalendarAlertSubscriptionDetailsProto proto) {
        // A null update list leaves deletedSubscriptions empty.
        if (proto.subcriptionDetailsUpdates != null)
            for (CalendarAlertSubscriptionDetailsListItemProto item : proto.subcriptionDetailsUpdates) {
                // Example: items (a, DELETE_ITEM) and (b, any other operation) give [a]. Each item
                // needs a non-null descriptor and operation to reach this comparison.
                if (item.listItemDescriptor.updateOperation.equals(UpdateOperationTypeProto.DELETE_ITEM)) {
                    deletedSubscriptions.add(item.listItemDescriptor.id);
                }
            }
        return this;
    }
}
