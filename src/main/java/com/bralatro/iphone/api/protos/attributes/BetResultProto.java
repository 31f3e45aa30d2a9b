/*
 * Wire enum of bet outcomes, numbered 1 to 4; getValue returns these numbers, so RESULT_NONE gives
 * 1.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum BetResultProto implements ProtoEnum {

    RESULT_NONE(1),
    RESULT_WIN(2),
    RESULT_LOSE(3),
    RESULT_DRAW(4);

    private final int value;

    BetResultProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
