/*
 * Protobuf enum for the kind of action a rich in-platform message carries, in-app or URL; getValue
 * yields the wire numbers 1 and 2, not the ordinals 0 and 1.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum RichInPlatformMessageActionTypeProto implements ProtoEnum {
    RIPM_ACTION_TYPE_IN_APP(1),
    RIPM_ACTION_TYPE_URL(2);

    private final int value;

    private RichInPlatformMessageActionTypeProto(final int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
