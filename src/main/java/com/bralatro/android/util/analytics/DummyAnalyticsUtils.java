/*
 * Stands in for analytics before setup: every call does nothing and every getter returns null, so
 * callers of getAdjust and the ID getters must handle null.
 */
package com.bralatro.android.util.analytics;

import com.bralatro.android.util.analytics.adjust.AdjustTracker;

import java.util.Map;

public class DummyAnalyticsUtils implements IAnalyticsUtils {
	@Override
	public void setLogLevel(AnalyticsLogLevel logLevel) {
	}

	@Override
	public void onActivityResumed() {
	}

	@Override
	public void onActivityPaused() {
	}

	@Override
	public void trackEvent(AnalyticsEventType analyticsEventType) {
	}

	@Override
	public void trackEvent(AnalyticsEventType analyticsEventType, Map<String, String> parameterValuesToReplace) {
	}

	@Override
	public AdjustTracker getAdjust() {
		// No tracker exists before initialization, so there is nothing to return.
		return null;
	}

	@Override
	public String getAppId() {
		return null;
	}

	@Override
	public String getAdvertiserId() {
		return null;
	}

	@Override
	public String getDeviceId() {
		return null;
	}
}
