/*
 * Names five product identifier kinds, each holding the fixed protobuf number 1 to 5 that getValue
 * returns.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ProductTypeProto implements ProtoEnum {
    ASX(1),
    PMS(2),
    FEED_SYMBOL(3),
    FIX_SYMBOL(4),
    RIC(5);

    private final int value;

    private ProductTypeProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
