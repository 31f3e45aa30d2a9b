/*
 * Collects the display strings of the trading segments for one weekday and formats them for a
 * trading-hours row. Callers add segment strings with addMarketHours, and newProductTradingHour
 * then builds a ProductTradingHours. It carries the short day name and the joined hours, or the
 * market-closed text when no segment was added.
 */
package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProductTradingHoursUtils
{
    private int day;
    private List<String> marketHoursArray;

    /**
     * Shared by all instances and read once, when the class is loaded.
     */
    private static MLString marketClosed = StringLiterals.instance.TRADING_HOURS_MARKET_CLOSED;

    public static ProductTradingHoursUtils createTradingHoursForDay(int day)
    {
        return new ProductTradingHoursUtils(day);
    }

    /**
     * day is compared with the Calendar day constants, SUNDAY (1) to SATURDAY (7); any other value
     * makes getStringDay return "NaD".
     */
    public ProductTradingHoursUtils(int day)
    {
        this.day = day;
        this.marketHoursArray = new ArrayList<>();
    }

    public String getMarketHours()
    {
        if (marketHoursArray.size() == 0)
        {
            return marketClosed.toString();
        }
        else
        {
            // Joins at most four segments with ", ". Five segments A to E give "A, B, C, D" and
            // drop E, while getSize still counts all five.
            String marketHoursString = "";
            int i = 0;
            for (String time : marketHoursArray)
            {

                // Only the first 4 trading hour segments are displayed.
                if (i == 0)
                {
                    marketHoursString = time;
                }
                else if (i < 4)
                {
                    marketHoursString = marketHoursString.concat(", " + time);
                }
                else
                {
                    break;
                }

                i++;
            }

            return marketHoursString;
        }
    }

    public int getSize()
    {
        return marketHoursArray.size();
    }

    public int getDay()
    {
        return day;
    }

    public String getStringDay()
    {
        switch (day)
        {
            case Calendar.SUNDAY:
                return StringLiterals.instance.SUNDAY_SHORT.toString();
            case Calendar.MONDAY:
                return StringLiterals.instance.MONDAY_SHORT.toString();
            case Calendar.TUESDAY:
                return StringLiterals.instance.TUESDAY_SHORT.toString();
            case Calendar.WEDNESDAY:
                return StringLiterals.instance.WEDNESDAY_SHORT.toString();
            case Calendar.THURSDAY:
                return StringLiterals.instance.THURSDAY_SHORT.toString();
            case Calendar.FRIDAY:
                return StringLiterals.instance.FRIDAY_SHORT.toString();
            case Calendar.SATURDAY:
                return StringLiterals.instance.SATURDAY_SHORT.toString();
            default:
                return "NaD";
        }
    }

    public void addMarketHours(String marketHoursString)
    {
        // Segments are shown in the order they are added, and duplicates are kept.
        marketHoursArray.add(marketHoursString);
    }

    public ProductTradingHours newProductTradingHour()
    {
        return new ProductTradingHours()
                .setStringDay(getStringDay())
                .setMarketHours(getMarketHours());
    }
}
