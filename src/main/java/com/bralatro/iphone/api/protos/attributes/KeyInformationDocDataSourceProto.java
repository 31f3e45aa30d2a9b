package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * getValue reports the wire number, not the ordinal. Numbers 1 to 3 must stay fixed for encoded
 * messages to decode the same way.
 */
public enum KeyInformationDocDataSourceProto implements ProtoEnum {

    /**
     * The document is fetched as PDF bytes over HTTP
     */
    HTTP_PDF_BYTES(1),

    /**
     * The document is fetched as PDF bytes via the binary doc API
     */
    BINARY_DOC_API_PDF_BYTES(2),

    /**
     * No document is available
     */
    DOCUMENT_NOT_AVAILABLE(3),
    ;

    private final int value;

    KeyInformationDocDataSourceProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
