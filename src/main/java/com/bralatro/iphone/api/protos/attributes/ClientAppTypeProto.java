package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Pairs each client app type constant with the integer Wire encodes for it; the thirty constants
 * are numbered 1 to 30 in declaration order with no gaps.
 */
public enum ClientAppTypeProto implements ProtoEnum {
    IPHONE_SB(1),
    IPAD_SB(2),
    IPHONE_CFD(3),
    IPAD_CFD(4),
    ANDROID_SB(5),
    ANDROID_CFD(6),
    STOCKBROKING_WEB_CFD(7),
    NG_WEB_SB(8),
    NG_WEB_CFD(9),
    NG_FIX_CFD(10),
    IPHONE_KO(11),
    IPAD_KO(12),
    ANDROID_KO(13),
    NG_WEB_KO(14),
    NG_WEB(15),
    NG_BROKER_SB(16),
    NG_BROKER_CFD(17),
    NG_WEB_PROTO(18),
    NG_WEB_PROTO_SB(19),
    NG_WEB_PROTO_CFD(20),
    NG_WEB_PROTO_KO(21),
    STOCKBROKING_WEB_PROTO_CFD(22),
    NG_BROKER_PROTO_SB(23),
    NG_BROKER_PROTO_CFD(24),
    NG_SALESTRADER_SB(25),
    NG_SALESTRADER_CFD(26),
    NG_SALESTRADER_PROTO_SB(27),
    NG_SALESTRADER_PROTO_CFD(28),
    IPHONE_CMC_START(29),
    ANDROID_CMC_START(30);

    /**
     * Fixed per constant and returned by getValue, so renumbering a constant changes what is
     * written to and expected from the wire.
     */
    private final int value;

    private ClientAppTypeProto(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
