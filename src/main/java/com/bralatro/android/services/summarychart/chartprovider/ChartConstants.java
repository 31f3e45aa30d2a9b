/*
 * Holds the chart cache expiration interval, thirty minutes in milliseconds (1,800,000).
 */
package com.bralatro.android.services.summarychart.chartprovider;

import java.util.concurrent.TimeUnit;

public class ChartConstants {
    public final static long DEFAULT_INTERVAL_EXPIRATION_TIME = 30 * TimeUnit.MINUTES.toMillis(1);
}
