/*
 * Gives each order marker kind a fixed number and finds a marker by number through a map filled
 * once, when the enum class loads.
 */
package com.bralatro.android.chart;

import java.util.HashMap;
import java.util.Map;

public enum OrderValueMarker
{
    LIMIT_BUY_MARKER(0),
    LIMIT_SELL_MARKER(1),
    STOP_LOSS_MARKER(2),
    TAKE_PROFIT_MARKER(3),
    PRICE_ALERT_MARKER(4),
    STRIKE_BUY_MARKER(5),
    STRIKE_SELL_MARKER(6);

    private final static Map<Integer, OrderValueMarker> allValues = new HashMap<Integer, OrderValueMarker>();

    static
    {
        for (OrderValueMarker value : OrderValueMarker.values())
        {
            allValues.put(value.value, value);
        }
    }

    private final int value;

    OrderValueMarker(int value)
    {
        this.value = value;
    }

    public static OrderValueMarker valueOf(int value)
    {
        // Returns null for any number outside 0 to 6, because the map has no entry for it.
        return allValues.get(value);
    }

    public int getValue()
    {
        return this.value;
    }
}
