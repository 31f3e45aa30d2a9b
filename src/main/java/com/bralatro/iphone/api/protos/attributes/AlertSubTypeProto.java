package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Alert subtype.
 *
 */
public enum AlertSubTypeProto implements ProtoEnum {

    /**
     * Bid price alert.
     */
    PRICE_BID(1),

    /**
     * Offer price alert.
     */
    PRICE_OFFER(2),

    /**
     * Mid price alert.
     */
    PRICE_MID(3),

    ;

    private final int value;

    /**
     * Stores the wire number given for each constant. PRICE_BID is 1 although its ordinal is 0.
     */
    AlertSubTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
