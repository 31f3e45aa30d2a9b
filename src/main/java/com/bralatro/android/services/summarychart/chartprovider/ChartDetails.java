/*
 * Pairs summary chart data with its access levels; ChartCache stores both parts and builds a fresh
 * ChartDetails from them on each cache hit.
 */
package com.bralatro.android.services.summarychart.chartprovider;

import com.bralatro.android.pricesubscriptions.AccessLevels;
import com.bralatro.charts.usecase.SummaryChartData;

/**
 * User-facing chart details, provided to the user by the chart provider.
 */


public class ChartDetails {

    private final SummaryChartData summaryChartData;
    /**
     * ChartCache evicts entries whose levels contain a changed plan's access level.
     */
    private final AccessLevels accessLevels;

    public ChartDetails(SummaryChartData summaryChartData, AccessLevels accessLevels) {
        this.summaryChartData = summaryChartData;
        this.accessLevels = accessLevels;
    }

    public SummaryChartData getSummaryChartData() {
        return summaryChartData;
    }

    public AccessLevels getAccessLevels() {
        return accessLevels;
    }
}
