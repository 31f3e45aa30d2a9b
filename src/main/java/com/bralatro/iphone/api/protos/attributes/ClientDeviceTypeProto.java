package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Two device type constants: IOS is written on the wire as 1 and ANDROID as 2.
 */
public enum ClientDeviceTypeProto implements ProtoEnum {
    IOS(1),
    ANDROID(2);

    private final int value;

    private ClientDeviceTypeProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
