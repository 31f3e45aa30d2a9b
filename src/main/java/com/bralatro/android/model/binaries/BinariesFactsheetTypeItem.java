/*
 * Common type for factsheet list entries, split by isSectionHeader into headers and other items.
 */
package com.bralatro.android.model.binaries;

public interface BinariesFactsheetTypeItem {
    boolean isSectionHeader();
}
