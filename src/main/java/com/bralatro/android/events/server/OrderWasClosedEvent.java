/*
 * Reply event for a close-positions response. It collects every per-position result, folds their
 * closed flags into one allClosed value, and keeps the order when the response has one.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ClosePositionsResponseV2Proto;
import com.bralatro.iphone.api.protos.attributes.ClosePositionResultProto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;

import java.util.ArrayList;
import java.util.List;

@ServerEventMessageType(messageType = MessageType.CLOSE_POSITIONS_RESPONSE, proto = ClosePositionsResponseV2Proto.class)
public class OrderWasClosedEvent extends AServerReplyEvent {

    public List<ClosePositionResultProto> results = new ArrayList<>();
    /**
     * Starts true so the AND below gives true when the response has no results.
     */
    public boolean allClosed = true;
    public OrderProto order;

    @EventBuilder
    public OrderWasClosedEvent buildFrom(ClosePositionsResponseV2Proto msg) {
        OrderWasClosedEvent ev = this;
        // Each result is appended to the list, which is never cleared, so a second call on one
        // instance adds to the earlier results. Example: flags true, false, true give allClosed
        // false.
        for (ClosePositionResultProto closureResult : msg.results) {
            ev.results.add(closureResult);
            ev.allClosed &= closureResult.positionClosed;
        }
        // A null order leaves the field unchanged.
        if (msg.order!=null) {
            ev.order = msg.order;
        }
        return ev;
    }
}
