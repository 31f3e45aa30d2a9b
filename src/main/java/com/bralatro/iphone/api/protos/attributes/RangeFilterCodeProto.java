/*
 * Names three range filter codes, numbered 1 to 3, each returned by getValue as its protobuf enum
 * value.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum RangeFilterCodeProto implements ProtoEnum {
    RISK_SCALE(1),
    PERFORMANCE_SCALE(2),
    VOLATILITY_SCALE(3);

    private final int value;

    private RangeFilterCodeProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
