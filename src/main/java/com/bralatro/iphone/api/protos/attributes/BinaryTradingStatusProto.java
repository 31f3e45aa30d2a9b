package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Trading state of one binary strike level. Wire numbers are 1 to 5; encode with getValue.
 */
public enum BinaryTradingStatusProto implements ProtoEnum {

    BINARY_TRADING_STATUS_OK(1),
    BINARY_TRADING_STATUS_UNTRADABLE(2),
    BINARY_TRADING_STATUS_REDUCE_ONLY(3),
    BINARY_TRADING_STATUS_SETTLED(4),
    BINARY_TRADING_STATUS_PRE_SETTLEMENT(5);

    private final int value;

    BinaryTradingStatusProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
