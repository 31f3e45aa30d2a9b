/*
 * Wire enum of compression kinds whose getValue yields the wire number, 1 for ZIP and 2 for GZIP.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum CompressionTypeProto implements ProtoEnum {

    ZIP(1),
    GZIP(2);

    private final int value;

    private CompressionTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
