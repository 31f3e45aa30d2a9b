/*
 * Converts a protocol binary type into the orders model's binary type, mapping each constant to
 * the one with the same name.
 */
package com.bralatro.iphone.utils;

import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.orders.binary.model.BinaryType;

public class EnumConvertToUtils {

    public static BinaryType convertTo(BinaryTypeProto binaryTypeProto) {
        switch(binaryTypeProto) {
            case LADDER: return BinaryType.LADDER;
            case UPDOWN: return BinaryType.UPDOWN;
            case ONETOUCH: return BinaryType.ONETOUCH;
            case RANGE: return BinaryType.RANGE;
            // Any other protocol constant gives null, while a null argument throws in the switch.
            default: return null;
        }
    }
}
