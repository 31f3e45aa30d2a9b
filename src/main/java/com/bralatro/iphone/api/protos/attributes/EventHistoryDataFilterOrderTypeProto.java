/*
 * Wire enum of the order kinds an event-history filter can select; getValue returns the wire
 * numbers 1 to 3, not the zero-based ordinal.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum EventHistoryDataFilterOrderTypeProto implements ProtoEnum {
    STANDARD_PRODUCT_ORDERS(1),
    BINARY_PRODUCT_ORDERS(2),
    EXECUTED_ORDERS(3);

    private final int value;

    private EventHistoryDataFilterOrderTypeProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
