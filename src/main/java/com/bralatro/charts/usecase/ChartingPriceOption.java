/*
 * Enumerates the price fields and other measures, including volume, that can be selected for
 * charting.
 */
package com.bralatro.charts.usecase;

public enum ChartingPriceOption {
    OPEN,
    CLOSE,
    LOW,
    HIGH,
    CS_TOP_CLIENT,
    CS_ALL_CLIENT,
    CS_TOP_NOTIONAL,
    CS_ALL_NOTIONAL,
    VOLUME
}
