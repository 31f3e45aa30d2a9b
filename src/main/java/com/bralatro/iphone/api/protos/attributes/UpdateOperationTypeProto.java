package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

/**
 * Operation applied to a collection. Wire numbers are 1 to 3, one above each ordinal, so use
 * getValue() for the wire form.
 */
public enum UpdateOperationTypeProto implements ProtoEnum {
    /**
     * Insert new elements to the collection.
     */
    INSERT_ITEM(1),
    /**
     * Update existing elements in the collection.
     */
    UPDATE_ITEM(2),
    /**
     * Delete items from the collection.
     */
    DELETE_ITEM(3);

    private final int value;

    private UpdateOperationTypeProto(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
