/*
 * Wire protobuf enum whose three constants carry the wire numbers 1, 2 and 3; getValue returns
 * that number for encoding and decoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum SourcePlatformTypeProto implements ProtoEnum {
    NG(1),
    SMARTTRADE(2),
    IRESS(3);

    private final int value;

    private SourcePlatformTypeProto(int value) {
        this.value = value;
    }

    @Override public int getValue() { return value; }
}
