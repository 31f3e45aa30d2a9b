/*
 * Wire enum for a bet's direction, whose wire numbers are 1 and 2 rather than ordinals.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum BetDirectionProto implements ProtoEnum {

    UP(1),
    DOWN(2);

    private final int value;

    BetDirectionProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
