/*
 * Wire enum of four checkpoint kinds, from START to CHECKPOINT_REPORT_RECEIVED, numbered 1 to 4;
 * getValue returns the number used in encoding.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum MessageCheckpointTypeProto implements ProtoEnum {
    START(1),

    MESSAGE_SENT(2),

    MESSAGE_RECEIVED(3),

    CHECKPOINT_REPORT_RECEIVED(4);

    private final int value;

    private MessageCheckpointTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
