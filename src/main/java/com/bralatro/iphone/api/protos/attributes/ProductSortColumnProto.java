/*
 * Protobuf enum of product sort columns. Each constant carries the wire number 1 to 7 that
 * getValue returns for encoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ProductSortColumnProto
        implements ProtoEnum {

    NAME(1),
    PERFORMANCE(2),
    VOLATILITY(3),
    TYPE(4),
    PAYOUT(5),
    PRICE_TREND(6),
    RELEVANCY_RANKING(7);

    private final int value;

    private ProductSortColumnProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
