/*
 * Product categories a message can name, each tied to a fixed wire number from 1 to 9 that
 * getValue returns for encoding.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.ProtoEnum;

public enum ProductCategoryProto implements ProtoEnum {
    ALL(1),
    ALTERNATIVE(2),
    COMMODITY(3),
    COMPANY(4),
    CURRENCY(5),
    INDEX_COMMODITY(6),
    INDEX_SHARE(7),
    INTEREST_RATE(8),
    SECTOR(9);

    private final int value;

    private ProductCategoryProto(int value) {
        this.value = value;
    }

    @Override public int getValue() {
        return value;
    }
}
