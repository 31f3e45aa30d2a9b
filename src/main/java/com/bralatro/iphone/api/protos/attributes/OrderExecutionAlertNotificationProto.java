/*
 * Wire enum of two alert channels, email and push, numbered 1 and 2; getValue returns the number
 * written when encoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum OrderExecutionAlertNotificationProto implements ProtoEnum {
    ORDER_EXECUTION_ALERT_EMAIL(1),

    ORDER_EXECUTION_ALERT_PUSH(2);

    private final int value;

    private OrderExecutionAlertNotificationProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
