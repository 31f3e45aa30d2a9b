/*
 * Named Integer codes for chart styles, pairing a drawing form (line, candles, OHLC, Hashi) with a
 * price side (mid, buy, sell, spread). The codes are not contiguous, since no constant holds 3, so
 * don't use them as array indexes. They are boxed Integers, so compare them with equals().
 */
package com.bralatro.android.model;

public class ChartTypePreference {

    public final static Integer ChartTypeUnknown = 0;
    public final static Integer ChartTypeLineMid = 1;
    public final static Integer ChartTypeCandlesMid = 2;
    public final static Integer ChartTypeLineSpread = 4;
    public final static Integer ChartTypeLineBuy = 5;
    public final static Integer ChartTypeLineSell = 6;
    public final static Integer ChartTypeOHLCMid =  7;
    public final static Integer ChartTypeCandlesBuy = 8;
    public final static Integer ChartTypeCandlesSell = 9;
    public final static Integer ChartTypeOHLCBuy = 10;
    public final static Integer ChartTypeOHLCSell = 11;
    public final static Integer ChartTypeHashiBuy = 12;
    public final static Integer ChartTypeHashiMid = 13;
    public final static Integer ChartTypeHashiSell = 14;

}
