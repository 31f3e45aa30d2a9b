package com.bralatro.android.enums;

/**
 * Both constants carry meaning only through the cell type they select.
 */
public enum MultiAccountCellObjectType {

    // Type for MULTI ACCOUNT header cell.
    HEADER, 

    // Cell for a specific account.
    PROTO
}
