/*
 * Four price kinds, BID, ASK, MID and TRADE, numbered 1 to 4 for protobuf encoding through
 * getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum PriceTypeProto
    implements ProtoEnum
{
    BID(1),
    ASK(2),
    MID(3),
    TRADE(4),
;

    private final int value;

    private PriceTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
