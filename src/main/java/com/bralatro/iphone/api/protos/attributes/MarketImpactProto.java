/*
 * Wire enum of three market impact levels, low to high, numbered 1 to 3; getValue returns the
 * number used for encoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum MarketImpactProto implements ProtoEnum {
    MARKET_IMPACT_LOW(1),

    MARKET_IMPACT_MID(2),

    MARKET_IMPACT_HIGH(3);
    private final int value;

    MarketImpactProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
