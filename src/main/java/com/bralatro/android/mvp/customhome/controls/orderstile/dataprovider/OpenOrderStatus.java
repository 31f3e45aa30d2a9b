package com.bralatro.android.mvp.customhome.controls.orderstile.dataprovider;

/**
 * Status of an open order shown in the tile, updated from history events.
 */
public enum OpenOrderStatus {
    /**
     * Cancelled, closed and expired are treated as final: a later modify event does not replace
     * them with OrderModified.
     */
    OrderPending,
    OrderModified,
    OrderClosed,
    OrderCancelled,
    OrderExpired,
    OrderPlaced,
    OrderRejected
}
