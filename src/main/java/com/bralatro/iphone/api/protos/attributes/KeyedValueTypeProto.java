package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Each constant marks which KeyedValueProto field holds the value. getValue gives wire numbers 1
 * to 5, one above ordinal().
 */
public enum KeyedValueTypeProto implements ProtoEnum {

    /**
     * A string value
     */
    STRING(1),

    /**
     * An int value
     */
    INT(2),

    /**
     * A boolean value
     */
    BOOL(3),

    /**
     * A decimal value
     */
    DECIMAL(4),

    /**
     * A date/time value
     */
    DATE_TIME(5),
    ;

    private final int value;

    KeyedValueTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
