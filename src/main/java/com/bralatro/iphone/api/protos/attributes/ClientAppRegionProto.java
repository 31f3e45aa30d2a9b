package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Pairs each region constant with its protobuf wire integer; the numbering starts at 1 but skips
 * 2, so no constant here answers to the value 2.
 */
public enum ClientAppRegionProto implements ProtoEnum {
    UK(1),
    GERMANY(3),
    AUSTRIA(4),
    AUSTRALIA(5),
    SINGAPORE(6),
    NEW_ZEALAND(7),
    IRELAND(8),
    FRANCE(9),
    ITALY(10),
    SPAIN(11),
    NORWAY(12),
    SWEDEN(13),
    CANADA(14),
    POLAND(15),
    MARKET_COUNTERPARTY(16),
    GLOBAL(17);

    private final int value;

    private ClientAppRegionProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
