/*
 * Wire enum classifying a user as demo, live or unknown, numbered 1 to 3 and encoded through
 * getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum UserTypeProto implements ProtoEnum {
    /**
     * Demo User
     */
    Demo(1),
    /**
     * Live User
     */
    Live(2),
    Unknown(3);

    private final int value;

    private UserTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
