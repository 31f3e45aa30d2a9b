/*
 * Enumerates date spans from LIVE through ONE_YEAR, each constant carrying the integer that
 * getValue reports for it on the wire.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum DateRangeProto
    implements ProtoEnum
{
    LIVE(0),
    ONE_DAY(1),
    ONE_WEEK(2),
    ONE_MONTH(3),
    THREE_MONTHS(4),
    SIX_MONTHS(5),
    ONE_YEAR(6);
    
    private final int value;

    private DateRangeProto(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
