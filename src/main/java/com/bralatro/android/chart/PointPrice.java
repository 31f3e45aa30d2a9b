package com.bralatro.android.chart;

import com.bralatro.iphone.api.model.attributes.DecimalCollection;

/**
 * A set of prices at a point in time.
 */
public class PointPrice
{
    final DecimalCollection prices;
    final long millisecondsSinceEpoch;

    /**
     * Keeps the given DecimalCollection reference. The fields are package-private and final.
     */
    public PointPrice(long milliseconds, DecimalCollection decimal_prices)
    {
        this.millisecondsSinceEpoch = milliseconds;
        this.prices = decimal_prices;
    }
}
