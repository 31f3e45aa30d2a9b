package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Unit in which a duration or interval is expressed. Wire numbers run 1 to 8 in declaration
 * order; encode with getValue, not ordinal.
 */
public enum TimeUnitProto implements ProtoEnum {

    MILLISECONDS(1),
    SECONDS(2),
    MINUTES(3),
    HOURS(4),
    DAYS(5),
    WEEKS(6),
    MONTHS(7),
    YEARS(8);

    private final int value;

    TimeUnitProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
