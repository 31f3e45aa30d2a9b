/*
 * Protobuf enum of two related-client sentiment kinds; getValue returns the wire number, one above
 * the ordinal, so ALSO_TRADED has ordinal 1 and value 2.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum RelatedClientSentimentTypeProto implements ProtoEnum {
    TOP_TRADED(1),
    ALSO_TRADED(2);

    private final int value;

    private RelatedClientSentimentTypeProto(final int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
