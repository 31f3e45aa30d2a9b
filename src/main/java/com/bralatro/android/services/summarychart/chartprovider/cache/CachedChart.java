package com.bralatro.android.services.summarychart.chartprovider.cache;

import com.bralatro.android.pricesubscriptions.AccessLevels;
import com.bralatro.charts.usecase.SummaryChartData;

/**
 * Represents a single instance of a cached chart data.
 */
public class CachedChart {

    private final SummaryChartData simpleChartData;
    private final AccessLevels accessLevels;
    /**
     * Absolute server time in ms; the entry is expired from this instant on.
     */
    private final long validUntil;

    /**
     * Built only through Builder. Unset builder fields stay null or 0.
     */
    CachedChart(Builder builder) {
        this.simpleChartData = builder.chartData;
        this.accessLevels = builder.accessLevels;
        this.validUntil = builder.validUntil;
    }

    /**
     * Check if the cache is exired, given server timestamp.
     */
    boolean isExpired(long serverTime) {
        // Inclusive bound: at exactly validUntil the entry already counts as expired. A validUntil
        // of 0 is expired for any non-negative server time.
        return serverTime >= validUntil;
    }

    /**
     * Get cached instance access levels to check the cache invalidity.
     */
    AccessLevels getAccessLevels() {
        return accessLevels;
    }

    /**
     * Get the cached chart entry.
     */
    SummaryChartData getChartData() {
        return simpleChartData;
    }

    /**
     * ChartCache reuses one builder and sets all three fields for every entry, so no values carry
     * over between entries.
     */
    public static class Builder {

        private SummaryChartData chartData;
        private AccessLevels accessLevels;
        private long validUntil;

        Builder setSummaryChartData(SummaryChartData summaryChartData) {
            this.chartData = summaryChartData;
            return this;
        }

        Builder setAccessLevels(AccessLevels accessLevels) {
            this.accessLevels = accessLevels;
            return this;
        }

        Builder setValidUntil(long validUntil) {
            this.validUntil = validUntil;
            return this;
        }

        public CachedChart build() {
            return new CachedChart(this);
        }
    }
}
