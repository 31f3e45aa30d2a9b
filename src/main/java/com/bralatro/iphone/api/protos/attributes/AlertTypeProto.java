/*
 * Wire enum of the seven alert kinds, PRICE through CALENDAR, numbered 1 to 7 in declaration
 * order; getValue returns each constant's wire number.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Alert type.
 *
 */
public enum AlertTypeProto implements ProtoEnum {

    PRICE(1),

    PATTERN(2),

    PATTERN_BREAKOUT(3),

    TRADE_ALERT(4),

    CONTENT(5),

    TRADE_CONFIRMATION(6),

    CALENDAR(7),

    ;

    private final int value;

    AlertTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
