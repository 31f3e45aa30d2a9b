/*
 * Names five quantity designators, numbered 1 to 5, and getValue returns that number as the
 * protobuf enum value.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum QuantityDesignatorProto implements ProtoEnum {
    NONE(1),
    AMOUNTPERPOINT(2),
    UNITS(3),
    AMOUNT(4),
    KNOCKOUTS(5);

    private final int value;

    private QuantityDesignatorProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
