/*
 * Identifies the history table columns that header controls and sort events refer to.
 */
package com.bralatro.android.controls;

public enum HistoryFilterColumn
{
    DATETIME,
    PRODUCT_NAME,
    ORDER_NO,
    PRICE_AMOUNT,
    UNITS,
    PRICE_BOUNDARY,
    STOP_LOSS_TAKE_PROFIT,
    AMOUNT_PNL,
    BALANCE,
}
