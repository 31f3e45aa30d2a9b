/*
 * Numbers the seven account types 1 through 7 for the protobuf wire, from RETAIL as 1 to
 * PARTNERSHIP as 7.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum AccountTypeProto implements ProtoEnum {
    RETAIL(1),
    CONTRA(2),
    JOINT(3),
    COMPANY(4),
    TRUST_INDIVIDUAL(5),
    TRUST_CORPORATE(6),
    PARTNERSHIP(7);

    private final int value;

    private AccountTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
