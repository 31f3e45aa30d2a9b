/*
 * Wire enum of commission types, where getValue returns each constant's wire number, 1 or 2.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum CommissionTypeProto implements ProtoEnum {

    BASISPOINTS(1),
    AMOUNTPERUNIT(2);

    private final int value;

    private CommissionTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
