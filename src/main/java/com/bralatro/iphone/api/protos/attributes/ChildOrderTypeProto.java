/*
 * Gives each child order type constant the integer Wire writes for it on the wire; the values run
 * from 1 to 4 with no gaps.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ChildOrderTypeProto implements ProtoEnum {
    CHILD_ORDER_TYPE_STOP_LOSS(1),
    CHILD_ORDER_TYPE_TRAILING_STOP_LOSS(2),
    CHILD_ORDER_TYPE_GSLO(3),
    CHILD_ORDER_TYPE_TAKE_PROFIT(4);

    private final int value;
    private ChildOrderTypeProto(int value) { this.value = value; }
    public int getValue() { return value; }
}
