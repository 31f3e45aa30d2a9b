/*
 * Lists the five threshold kinds with wire numbers 1 to 5; WARNING, number 1, is the threshold
 * message's default thresholdType.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum AccountMonitoringNotificationThresholdTypeProto implements ProtoEnum {
    WARNING(1),
    CLOSEOUT(2),
    WARNING_RESET(3),
    ABS_CLOSEOUT(4),
    RESET_LEVEL(5);

    private final int value;

    private AccountMonitoringNotificationThresholdTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
