/*
 * Assigns wire numbers to the two ways a liquidation type can be expressed: 1 for a percentage and
 * 2 for an absolute amount.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum AccountMonitoringNotificationLiquidationTypeProto implements ProtoEnum {
    LIQUIDATION_TYPE_PERCENTAGE(1),
    LIQUIDATION_TYPE_ABSOLUTE(2);

    private final int value;

    private AccountMonitoringNotificationLiquidationTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
