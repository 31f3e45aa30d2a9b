/*
 * Lists the four channels an alert can be delivered through, each tied to a fixed protobuf wire
 * number.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * <ul>
 * <li>IN_PLATFORM_ALERT_CHANNEL -  1</li>
 * <li>PUSH_ALERT_CHANNEL -  2</li>
 * <li>EMAIL_ALERT_CHANNEL -  3</li>
 * <li>SMS_ALERT_CHANNEL -  4</li>
 * </ul>
 */
public enum AlertChannelProto implements ProtoEnum {

    /**
     * 1
     */
    IN_PLATFORM_ALERT_CHANNEL(1),
    /**
     * 2
     */
    PUSH_ALERT_CHANNEL(2),
    /**
     * 3
     */
    EMAIL_ALERT_CHANNEL(3),
    /**
     * 4
     */
    SMS_ALERT_CHANNEL(4);

    private final int value;

    AlertChannelProto(int value) {
        this.value = value;
    }

    /**
     * Returns the wire number, not ordinal(): PUSH_ALERT_CHANNEL has ordinal 1 but value 2.
     */
    @Override
    public int getValue() {
        return value;
    }
}
