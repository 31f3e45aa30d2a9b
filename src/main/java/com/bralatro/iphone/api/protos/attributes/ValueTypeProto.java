package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Unit of an accompanying value. The wire numbers are 1 for points and 2 for percentage.
 */
public enum ValueTypeProto implements ProtoEnum {
    /**
     * The value is given in points
     */
    POINTS(1),
    /**
     * The value is given as a percentage
     */
    PERCENTAGE(2);

    private final int value;

    private ValueTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
