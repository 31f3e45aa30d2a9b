/*
 * Enumerates charting price option constants for the Wire protobuf runtime, each carrying the
 * fixed integer that getValue returns as its wire value.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ChartingPriceOptionProto implements ProtoEnum {
    OPEN(1),
    CLOSE(2),
    LOW(3),
    HIGH(4),
    CS_TOP_CLIENT(5),
    CS_ALL_CLIENT(6),
    CS_TOP_NOTIONAL(7),
    CS_ALL_NOTIONAL(8),
    VOLUME(9);

    private final int value;
    private ChartingPriceOptionProto(int value) { this.value = value; }
    public int getValue() { return value; }
}
