/*
 * Non-header factsheet list item that wraps one set of tenor details. It pairs with
 * BinariesFactsheetTypeHeader, which answers true to isSectionHeader.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.model.BinaryTenorDetails;

public class BinariesFactsheetType implements BinariesFactsheetTypeItem {

    private final BinaryTenorDetails expiryFilter;

    public BinariesFactsheetType(BinaryTenorDetails title) {
        expiryFilter = title;
    }

    public BinaryTenorDetails getExpiryFilter() {
        return expiryFilter;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }
}
