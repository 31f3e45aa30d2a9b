/*
 * Wire protobuf enum with three margin strategies numbered 0 to 2 on the wire, starting at 0;
 * getValue returns that number.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum StandardMarginStrategyProto implements ProtoEnum {
    NETTING_WITH_CURRENT_PRICE(0),
    LARGER_SIDE_WITH_CURRENT_PRICE(1),
    LARGER_SIDE_WITH_OPENING_PRICE(2);

    private final int value;

    private StandardMarginStrategyProto(int value) {
        this.value = value;
    }

    @Override public int getValue() { return value; }
}
