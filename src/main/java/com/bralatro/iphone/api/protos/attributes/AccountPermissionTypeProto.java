/*
 * Numbers the nine account permission kinds 1 through 9 for the wire, in declaration order;
 * getValue gives the encoded number rather than the ordinal, so PERMISSION_TRADE, ordinal 2,
 * encodes as 3.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum AccountPermissionTypeProto implements ProtoEnum {
    PERMISSION_ACCESS_PAYMENTS(1),
    PERMISSION_CREATE_SESSION(2),
    PERMISSION_TRADE(3),
    SALES_TRADER(4),
    BROKER(5),
    SERVICE_AGENT(6),
    TRADE_SPLITTING_STANDARD(7),
    TRADE_SPLITTING_SUPER_USER(8),
    MARKET_DATA_SUBSCRIPTION(9);

    private final int value;

    private AccountPermissionTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
