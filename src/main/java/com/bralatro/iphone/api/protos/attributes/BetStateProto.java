/*
 * Wire enum of bet states, numbered 1 to 5; getValue returns that number, so STATE_OPEN reports 1
 * although its ordinal is 0.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum BetStateProto implements ProtoEnum {

    STATE_OPEN(1),
    STATE_REFUSED(2),
    STATE_SETTLED(3),
    STATE_CANCELLED(4),
    STATE_SETTLEMENTPENDING(5);

    private final int value;

    BetStateProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
