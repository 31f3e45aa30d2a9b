/*
 * Section header item of the factsheet list. It holds a binary type and can map it to the matching
 * protocol enum.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.orders.binary.model.BinaryType;

public class BinariesFactsheetTypeHeader implements BinariesFactsheetTypeItem {

    private final BinaryType typeFilter;

    public BinariesFactsheetTypeHeader(BinaryType title) {
        typeFilter = title;
    }

    public BinaryType getTypeFilter() {
        return typeFilter;
    }

    /**
     * Maps by ordinal, so BinaryType and BinaryTypeProto must declare their constants in the same
     * order. An ordinal beyond the proto's last constant throws ArrayIndexOutOfBoundsException.
     */
    public BinaryTypeProto getTypeProto() {
        return BinaryTypeProto.values()[this.typeFilter.ordinal()];
    }

    @Override
    public boolean isSectionHeader() {
        return true;
    }
}
