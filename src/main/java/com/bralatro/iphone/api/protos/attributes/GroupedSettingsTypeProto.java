/*
 * A Wire enum of four grouped-settings kinds, each carrying the wire number 1 to 4 that getValue
 * returns.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum GroupedSettingsTypeProto implements ProtoEnum {
    ACCOUNT_LEVEL(1),
    DEFAULT(2),
    PRODUCT_TYPE(3),
    PRODUCT(4);
    
    private final int value;

    private GroupedSettingsTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
