/*
 * Maps the two bet directions to their protobuf wire numbers, which the Wire library reads through
 * getValue.
 */
package com.bralatro.trading.api3.protos;

import com.squareup.wire.ProtoEnum;

public enum BetDirectionProto implements ProtoEnum {
    UP(1),
    DOWN(2);

    private final int value;

    BetDirectionProto(int value) {
        this.value = value;
    }

    @Override public int getValue() {
        return value;
    }
}
