/*
 * Lists three order trading scopes, each carrying the fixed integer, numbered from 1, that Wire
 * reads through getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum OrderTradingScopeProto implements ProtoEnum {
    CUSTOMER(1),
    ALLOCATION(2),
    MANAGED(3);

    private final int value;

    private OrderTradingScopeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
