/*
 * Lists the trading types as a Wire enum, with each constant carrying the integer that getValue
 * returns.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum TradingTypeProto implements ProtoEnum {
    CFD(1),
    SB(2),
    KO(3);

    private final int value;

    private TradingTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
