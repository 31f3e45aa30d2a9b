/*
 * Lists the three comparisons an alert condition can use, each with a fixed wire number.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * <ul>
 * <li>EQUAL -  1</li>
 * <li>GREATER_THAN_OR_EQUAL -  2</li>
 * <li>LESS_THAN_OR_EQUAL -  3</li>
 * </ul>
 */
public enum AlertConditionTypeProto implements ProtoEnum {

    /**
     * 1
     */
    EQUAL(1),
    /**
     * 2
     */
    GREATER_THAN_OR_EQUAL(2),
    /**
     * 3
     */
    LESS_THAN_OR_EQUAL(3);

    private final int value;

    AlertConditionTypeProto(int value) {
        this.value = value;
    }

    /**
     * Gives the wire number, which is offset from ordinal(): EQUAL is ordinal 0 but value 1.
     */
    @Override
    public int getValue() {
        return value;
    }
}
