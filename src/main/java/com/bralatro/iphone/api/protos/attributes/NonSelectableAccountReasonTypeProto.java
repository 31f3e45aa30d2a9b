/*
 * Wire enum with a single reason, EXCHANGE_CLASSIFICATION_NOT_CONFIRMED, numbered 1; getValue
 * returns that number for encoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum NonSelectableAccountReasonTypeProto implements ProtoEnum {
    EXCHANGE_CLASSIFICATION_NOT_CONFIRMED(1);

    private final int value;

    private NonSelectableAccountReasonTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
