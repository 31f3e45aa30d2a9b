/*
 * Wire enum of the kinds of identifier a user name can hold, numbered 1 to 3 and encoded through
 * getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum UserNameTypeProto implements ProtoEnum {
    EMAIL_ADDRESS(1),
    MARKET_COUNTERPARTY_ID(2),
    STOCKBROKING_ID(3);

    private final int value;

    private UserNameTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
