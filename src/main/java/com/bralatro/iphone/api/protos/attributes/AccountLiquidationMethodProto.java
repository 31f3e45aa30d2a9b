/*
 * Gives each liquidation method a fixed protobuf wire number through getValue, so LIFO encodes as
 * 2 although its Java ordinal is 1.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum AccountLiquidationMethodProto implements ProtoEnum {
    FULL_CLOSURE(1),
    LIFO(2),
    LARGEST_MARGIN_FIRST(3),
    LARGEST_LOSS_FIRST(4);

    private final int value;

    private AccountLiquidationMethodProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
