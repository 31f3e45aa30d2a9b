package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Kind of binary product. The declaration order matches orders.binary.model.BinaryType, because
 * some screens map between the two by ordinal. Wire numbers are 1 to 4; encode with getValue.
 */
public enum BinaryTypeProto implements ProtoEnum {

    LADDER(1),
    UPDOWN(2),
    ONETOUCH(3),
    RANGE(4);

    private final int value;

    BinaryTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
