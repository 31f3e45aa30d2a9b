/*
 * Wire enum of minimum prime margin types whose numbers start at 0 with MIN_PRIME_MARGIN_NONE;
 * getValue returns the number used in encoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum MinPrimeMarginTypeProto implements ProtoEnum {
    MIN_PRIME_MARGIN_NONE(0),

    MIN_PRIME_MARGIN_FIXED_PERCENTAGE(1),

    MIN_PRIME_MARGIN_TIER1(2);
    private final int value;

    private MinPrimeMarginTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
