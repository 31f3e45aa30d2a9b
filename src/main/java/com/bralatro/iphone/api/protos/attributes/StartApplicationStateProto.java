/*
 * Wire protobuf enum for three start-up states with the wire numbers 1 to 3, returned by getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum StartApplicationStateProto implements ProtoEnum {
    STATE_USER_NEEDS_TO_VALIDATE(1),
    STATE_DEMO_ACCOUNT_CREATED(2),
    STATE_DEMO_ACCOUNT_EXISTS(3);

    private final int value;

    private StartApplicationStateProto(int value) {
        this.value = value;
    }

    @Override public int getValue() { return value; }
}
