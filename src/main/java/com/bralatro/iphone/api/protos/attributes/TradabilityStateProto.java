/*
 * Enumerates five tradability states, each bound to a fixed wire number from 1 to 5 that getValue
 * returns; no constant uses 0.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum TradabilityStateProto implements ProtoEnum {
    PRE_TRADABLE(1),
    TRADABLE_MANUAL_ROLL(2),
    TRADABLE_NO_MANUAL_ROLL(3),
    PRE_SETTLEMENT(4),
    SETTLED(5),
    ;

    private final int value;

    private TradabilityStateProto(int value) {
        this.value = value;
    }

    @Override public int getValue() { return value; }
}
