package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Four client app brand constants, numbered 1 to 4, whose getValue results are the integers Wire
 * writes on the wire.
 */
public enum ClientAppBrandProto implements ProtoEnum {
    CMC(1),
    PARTNERS(2),
    NGBROKER(3),
    SALESTRADER(4);

    private final int value;

    private ClientAppBrandProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
