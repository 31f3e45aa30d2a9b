/*
 * Two subscription channel kinds, numbered 1 and 2, which getValue returns for protobuf encoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum PriceSubscriptionChannelProto
    implements ProtoEnum
{
    PERSISTENT_CHANNEL(1),
    TRANSIENT_CHANNEL(2),
;

    private final int value;

    private PriceSubscriptionChannelProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
