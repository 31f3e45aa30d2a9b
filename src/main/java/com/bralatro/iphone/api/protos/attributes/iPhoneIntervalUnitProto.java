package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Unit of one chart interval: the interval menu offers seconds, minutes, hours, a day, a week and
 * a month. The chart engine names the unit by its wire number (getValue), 1 to 6.
 */
public enum iPhoneIntervalUnitProto implements ProtoEnum {

    SECOND(1),
    MINUTE(2),
    HOUR(3),
    DAY(4),
    WEEK(5),
    MONTH(6);

    private final int value;

    iPhoneIntervalUnitProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
