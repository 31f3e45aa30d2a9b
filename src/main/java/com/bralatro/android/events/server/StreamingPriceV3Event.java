/*
 * Reply event for streaming price updates that reuses instances through a shared pool. create
 * takes a pooled event if one is free, resets it with prepareForReuse, and stores the proto.
 * releaseObject clears the proto and returns the event to the pool.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.connection.EventBuilder;
import com.bralatro.android.events.connection.ServerEventMessageType;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.StreamingPriceV3Proto;

import java.util.concurrent.ConcurrentLinkedQueue;

@ServerEventMessageType(messageType = MessageType.STREAMING_PRICE, proto = StreamingPriceV3Proto.class)
public class StreamingPriceV3Event extends AServerReplyEvent{
    /**
     * Concurrent queue used as an unbounded pool, shared across threads.
     */
    private static ConcurrentLinkedQueue<StreamingPriceV3Event> cache = new ConcurrentLinkedQueue<>();

    public StreamingPriceV3Proto vo;

    @EventBuilder
    public static StreamingPriceV3Event create(StreamingPriceV3Proto result) {
        // poll returns null when the pool is empty, which leads to a fresh allocation.
        StreamingPriceV3Event vo = cache.poll();
        if (vo == null) {
            vo = new StreamingPriceV3Event();
        } else {
            vo.prepareForReuse();
        }
        vo.vo = result;
        return vo;
    }

	@Override
	public void releaseObject() {
        // Cleared before pooling so a pooled event does not keep the last price proto alive.
        vo = null;
		releaseEvent(this);
		super.releaseObject();
	}

    public static void releaseEvent(StreamingPriceV3Event ev) {
        cache.add(ev);
    }
}
