/*
 * Enumerates four managed data filter kinds with fixed protobuf numbers 1 to 4; getValue returns
 * the number used on the wire.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ManagedDataFilterTypeProto implements ProtoEnum {
    EVENT_HISTORY_FILTER(1),
    NEWS_FILTER(2),
    INSIGHTS_FILTER(3),
    ACCOUNT_CONCURRENCY_FILTER(4);

    private final int value;

    private ManagedDataFilterTypeProto(int value) {
        this.value = value;
    }

    @java.lang.Override
    public int getValue() {
        return value;
    }
}
