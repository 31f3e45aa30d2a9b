/*
 * Wire enum of alert states, ACTIVE through DELETED, numbered 1 to 5; getValue returns the number
 * written on the wire.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum AlertStatusProto implements ProtoEnum {

    ACTIVE(1),

    EXPIRED(2),

    TRIGGERED(3),

    PASSIVE(4),

    DELETED(5),

    ;

    private final int value;

    AlertStatusProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
