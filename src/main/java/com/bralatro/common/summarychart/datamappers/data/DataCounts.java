/*
 * Holds two int counts, a number of previous price intervals and an expected current size, set
 * once in the constructor.
 */
package com.bralatro.common.summarychart.datamappers.data;

public class DataCounts {
    public final int numPrevPriceIntervals;
    public final int expectedCurrentSize;

    public DataCounts(int numPrevPriceIntervals, int expectedCurrentSize) {
        this.numPrevPriceIntervals = numPrevPriceIntervals;
        this.expectedCurrentSize = expectedCurrentSize;
    }
}
