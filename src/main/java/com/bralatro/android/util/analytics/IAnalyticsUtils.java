package com.bralatro.android.util.analytics;

import com.bralatro.android.util.analytics.adjust.AdjustTracker;

import java.util.Map;

/**
 * Obtained through AnalyticsUtils.instance(), which may return the no-op implementation, so
 * callers must accept null from getAdjust and the id getters.
 */
public interface IAnalyticsUtils {

    public enum AnalyticsLogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        ASSERT;
    }

    /**
     * Passed on to the Adjust tracker.
     */
    public abstract void setLogLevel(AnalyticsLogLevel logLevel);

    /**
     * AnalyticsUtils forwards these to the tracker's onResume and onPause.
     */
    public abstract void onActivityResumed();

    public abstract void onActivityPaused();

    /**
     * Tracks an {@link com.bralatro.android.util.analytics.AnalyticsEventType}.
     *
     * @param analyticsEventType The AnalyticsEventType which should be tracked
     */
    public abstract void trackEvent(AnalyticsEventType analyticsEventType);

    /**
     * Tracks an {@link com.bralatro.android.util.analytics.AnalyticsEventType} with optional event
     * parameter values.
     *
     * @param analyticsEventType         The AnalyticsEventType which will be tracked
     * @param parameterValuesToOverwrite A Map of optional event parameters, may be null
     */
    public abstract void trackEvent(AnalyticsEventType analyticsEventType, Map<String, String> parameterValuesToOverwrite);

    public abstract AdjustTracker getAdjust();

    public abstract String getAppId();

    public abstract String getAdvertiserId();

    public abstract String getDeviceId();
}
