/*
 * Maps the margin types to wire numbers, STANDARD to 1 and PRIME to 2; the threshold message uses
 * STANDARD as its default.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum AccountMonitoringNotificationMarginTypeProto implements ProtoEnum {
    STANDARD(1),
    PRIME(2);

    private final int value;

    private AccountMonitoringNotificationMarginTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
