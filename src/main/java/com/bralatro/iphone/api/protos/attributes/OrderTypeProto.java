/*
 * Lists five order types, each paired with the integer from 1 to 5 that Wire reads for it through
 * getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum OrderTypeProto implements ProtoEnum {
    LIMIT(1),
    MARKET(2),
    STOP_LOSS(3),
    TAKE_PROFIT(4),
    STOP_ENTRY(5);

    private final int value;

    private OrderTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
