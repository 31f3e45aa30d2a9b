/*
 * Ten subscription flags numbered 1 to 10. getValue exposes each number for encoding, so
 * reordering the constants is harmless, but renumbering them changes encoded data.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum PriceSubscriptionFlagProto
    implements ProtoEnum
{
    NO_SUBSCRIPTION(1),
    DEBUG(2),
    REVAL(3),
    HLOC(4),
    L2(5),
    CS(6),
    DYN_CONF(7),
    DYN_S_CONF(8),
    TREND(9),
    NOT_FOR_DISPLAY(10),
;

    private final int value;

    private PriceSubscriptionFlagProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
