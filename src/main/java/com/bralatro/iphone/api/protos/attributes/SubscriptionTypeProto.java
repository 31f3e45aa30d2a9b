/*
 * Enumerates subscription plan types; PRICE_SUBSCRIPTION, the only constant, goes on the wire as
 * getValue's number 1.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum SubscriptionTypeProto implements ProtoEnum {

    PRICE_SUBSCRIPTION(1),
    ;

    private final int value;

    SubscriptionTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
