/*
 * Lists the two language bundle sources with their fixed protobuf numbers, 1 and 2, which getValue
 * returns when the enum is encoded.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum LanguageBundleSourceProto implements ProtoEnum {
    MOBILE_LOCALISATION(1),
    WEB_LOCALISATION(2);

    private final int value;

    private LanguageBundleSourceProto(int value) {
        this.value = value;
    }

    @java.lang.Override
    public int getValue() {
        return value;
    }
}
