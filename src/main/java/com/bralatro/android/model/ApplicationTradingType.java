package com.bralatro.android.model;

/**
 * Specifies application tradable
 */
public enum ApplicationTradingType {
    /**
     * Only two values exist, so a switch needs to cover just CFD and SB.
     */
    CFD,
    SB
}
