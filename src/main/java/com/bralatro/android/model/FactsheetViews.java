/*
 * Factsheet tabs. valueOf(int) matches a constant's ordinal, so 0 is OVERVIEW and 3 is CHART;
 * reordering the constants changes that mapping, and out-of-range numbers give null.
 */
package com.bralatro.android.model;

public enum FactsheetViews {
    OVERVIEW,
    SENTIMENT,
    NEWS,
    CHART;

    public static FactsheetViews valueOf(int value) {
        FactsheetViews[] factsheetViews = values();
        for (final FactsheetViews factsheetView : factsheetViews) {
            if (factsheetView.ordinal() == value) {
                return factsheetView;
            }
        }
        return null;
    }
}
