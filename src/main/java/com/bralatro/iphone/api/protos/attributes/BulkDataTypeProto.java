package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Kind of payload stored under a bulk data key. Chart settings are the only kind so far.
 */
public enum BulkDataTypeProto implements ProtoEnum {

    CHART_SETTING_PROTO_V1(1);

    private final int value;

    BulkDataTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
