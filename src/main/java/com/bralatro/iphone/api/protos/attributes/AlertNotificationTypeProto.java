/*
 * Wire enum of alert notification channels; its single constant EMAIL has wire value 1, which
 * getValue returns.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum AlertNotificationTypeProto implements ProtoEnum {

    EMAIL(1),

    ;

    private final int value;

    AlertNotificationTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
