/*
 * Wraps each streaming binary price proto in an event taken from a shared static pool, so frequent
 * price updates reuse instances instead of allocating new ones. create takes a pooled instance or
 * makes one, and releaseObject clears the proto and puts the instance back.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingBinaryPriceProto;

import java.util.concurrent.ConcurrentLinkedQueue;

@ServerEventMessageType(messageType = MessageType.STREAMING_BINARY_PRICE, proto = StreamingBinaryPriceProto.class)
public class BinariesStreamingPriceEvent
extends AServerReplyEvent {

    @EventBuilder
    public static BinariesStreamingPriceEvent create(StreamingBinaryPriceProto vo) {
        // poll returns null when the pool is empty; only then is a new instance allocated.
        BinariesStreamingPriceEvent event = cache.poll();
        if (event == null) {
            event = new BinariesStreamingPriceEvent();
        } else {
            //activate if necessary
            event.prepareForReuse();
        }
        event.vo = vo;
        return event;
    }

    @Override
    public void releaseObject() {
        // vo is cleared so a pooled instance does not keep the last proto reachable.
        vo = null;
        releaseEvent(this);
        super.releaseObject();
    }

    /**
     * A ConcurrentLinkedQueue lets create and releaseObject run on different threads without
     * explicit locking.
     */
    private static ConcurrentLinkedQueue<BinariesStreamingPriceEvent> cache = new ConcurrentLinkedQueue<>();

    public static void releaseEvent(BinariesStreamingPriceEvent event) {
        cache.add(event);
    }

    public StreamingBinaryPriceProto vo;
}
