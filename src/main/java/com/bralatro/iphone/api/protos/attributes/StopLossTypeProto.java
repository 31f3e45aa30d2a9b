/*
 * Wire protobuf enum for three stop-loss kinds with the wire numbers 1 to 3, returned by getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum StopLossTypeProto implements ProtoEnum {
    STOPLOSS(1),
    TRAILINGSTOPLOSS(2),
    GUARANTEEDSTOPLOSS(3);

    private final int value;

    private StopLossTypeProto(int value) {
        this.value = value;
    }

    @Override public int getValue() { return value; }
}
