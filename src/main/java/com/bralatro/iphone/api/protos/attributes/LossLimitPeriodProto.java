package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum LossLimitPeriodProto implements ProtoEnum {
    /**
     * Wire numbers start at 1 and none is 0. Keep them fixed, because peers decode by number.
     */
    LOSS_LIMIT_DAY(1),
    LOSS_LIMIT_WEEK(2),
    LOSS_LIMIT_CALENDAR_MONTH(3);

    private final int value;

    private LossLimitPeriodProto(int value) {
        this.value = value;
    }

    @java.lang.Override
    public int getValue() {
        return value;
    }
}
