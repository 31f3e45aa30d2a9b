/*
 * Wire enum for two kinds of PDF document key, numbered 1 and 2; getValue returns the number, not
 * the ordinal.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum BinaryDocumentKeyTypeProto implements ProtoEnum {

    MORNING_STAR_PDF_DOC(1),
    KEY_INFORMATION_PDF_DOC(2);

    private final int value;

    BinaryDocumentKeyTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
