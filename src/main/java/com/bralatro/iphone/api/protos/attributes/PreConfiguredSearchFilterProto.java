/*
 * Fixed set of preset search filters, each carrying the protobuf number that getValue returns for
 * encoding; the numbers run 1 to 9 with no zero constant.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum PreConfiguredSearchFilterProto
    implements ProtoEnum
{
    FILTER_IN_POPULAR(1),
    FILTER_OUT_POPULAR(2),
    FILTER_IN_TRENDING(3),
    PRICE_MOVERS(4),
    PRODUCTS_IN_FOCUS(5),
    FILTER_IN_POPULAR_COUNTRIES(6),
    FILTER_OUT_POPULAR_COUNTRIES(7),
    BIGGEST_RISERS(8),
    BIGGEST_FALLERS(9),
;

    private final int value;

    private PreConfiguredSearchFilterProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
