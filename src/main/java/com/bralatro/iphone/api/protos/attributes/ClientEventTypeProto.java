package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Lists client event type constants with the integers Wire writes for them, numbered 1 to 12 in
 * order; getValue returns that integer for encoding.
 */
public enum ClientEventTypeProto implements ProtoEnum {
    CONN_STATE_CHANGE(1),
    WAKE_UP(2),
    FOREGROUND(3),
    FAULT(4),
    LEVEL2_PRICES_VIEWED(5),
    PERSIST_LOCALE(6),
    LANG_BUNDLE_VERSION_AUDIT(7),
    ORDER_EVENT(8),
    PRICE_ACTIVATED(9),
    WEB_CLIENT_LATENCY_REPORT(10),
    UI_INTERACTION_REPORT(11),
    INFO_LOGGING(12);
    
    private final int value;
    private ClientEventTypeProto(int value) { this.value = value; }
    public int getValue() { return value; }
}
