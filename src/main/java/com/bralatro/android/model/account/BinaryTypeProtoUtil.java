/*
 * Maps binary option types between their protocol enum, the order model enum, and plain name
 * strings.
 */
package com.bralatro.android.model.account;

import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.orders.binary.model.BinaryType;

public class BinaryTypeProtoUtil {

    /**
     * Each of the four protocol constants maps to the model constant of the same name, and any
     * other constant yields null. A null argument throws, because Java's switch on an enum
     * dereferences it.
     */
    public static BinaryType fromProto(BinaryTypeProto proto) {

        switch (proto) {
            case LADDER: return BinaryType.LADDER;
            case UPDOWN: return BinaryType.UPDOWN;
            case ONETOUCH: return BinaryType.ONETOUCH;
            case RANGE: return BinaryType.RANGE;
        }

        return null;
    }

    /**
     * Matches the name exactly and case-sensitively, so "ladder" or an unknown name falls back to
     * LADDER. A null name throws, because a string switch calls hashCode on it.
     */
    public static BinaryTypeProto fromName(String name) {

        switch (name) {
            case "LADDER":
                return BinaryTypeProto.LADDER;
            case "UPDOWN":
                return BinaryTypeProto.UPDOWN;
            case "ONETOUCH":
                return BinaryTypeProto.ONETOUCH;
            case "RANGE":
                return BinaryTypeProto.RANGE;
            default:
                return BinaryTypeProto.LADDER;
        }
    }
}
