/*
 * Translates the app's log-level enum into the Adjust SDK's LogLevel, matching constants by name,
 * and treats null as ASSERT.
 */
package com.bralatro.android.util.analytics.adjust;

import com.adjust.sdk.LogLevel;
import com.bralatro.android.util.analytics.IAnalytics;

public class AnalyticsEventToAdjustMapper {
    public static LogLevel mapLogLevelForAdjust(IAnalytics.AnalyticsLogLevel analyticsLogLevel) {
        if (analyticsLogLevel == null) analyticsLogLevel = IAnalytics.AnalyticsLogLevel.ASSERT;

        switch (analyticsLogLevel) {
            case VERBOSE:
                return LogLevel.VERBOSE;

            case ERROR:
                return LogLevel.ERROR;

            case WARN:
                return LogLevel.WARN;

            case INFO:
                return LogLevel.INFO;

            case DEBUG:
                return LogLevel.DEBUG;

            case ASSERT:
            // Any other constant of the enum also falls back to ASSERT.
            default:
                return LogLevel.ASSERT;
        }
    }
}
