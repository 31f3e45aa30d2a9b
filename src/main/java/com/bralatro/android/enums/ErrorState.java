/*
 * Possible error conditions as named constants, with None meaning no error.
 */
package com.bralatro.android.enums;

public enum ErrorState {
    None,
    TradingSuspended,
    NotTradeable,
    PreSettlement,
    RequiresActivation,
    LiveOnly,
}
