/*
 * Routes analytics calls to an Adjust-based tracker through a single private instance. instance()
 * returns a no-op implementation until initAnalytics has run with a non-null context, so callers
 * made before startup never reach the tracker. Initialization keeps the context, builds the
 * attribution helper and sets up the tracker, and only then sets the flag. After that, lifecycle,
 * event and log-level calls pass straight to the tracker, and the identifier getters read from
 * shared app and device singletons.
 */
package com.bralatro.android.util.analytics;

import android.content.Context;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.DeviceUtilResolver;
import com.bralatro.android.util.analytics.adjust.AdjustAttributionUtils;
import com.bralatro.android.util.analytics.adjust.AdjustTracker;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Map;

import org.json.JSONObject;

public class AnalyticsUtils implements IAnalyticsUtils {
	private static final AnalyticsUtils instance = new AnalyticsUtils();
	private static final DummyAnalyticsUtils dummyInstance = new DummyAnalyticsUtils();

	Context context;
	AdjustTracker adjustTracker = new AdjustTracker();

	private boolean isInitialized = false;

    private AnalyticsUtils() {
	}

	public static IAnalyticsUtils instance() {
		// Falls back to a no-op implementation until initAnalytics has been called
		return instance.isInitialized ? instance : dummyInstance;
	}

	public static void initAnalytics(Context globalContext, JSONObject adjustConfig) {
		instance.internalInit(globalContext, adjustConfig);
	}

	private void internalInit(Context globalContext, JSONObject adjustConfig) {
        // With a null context nothing happens and the flag stays false, so instance() keeps
        // returning the no-op object.
        if (globalContext != null) {
            context = globalContext;

            final boolean isReleaseBuild = "release".equals("release");

            AdjustAttributionUtils adjustAttributionUtils = new AdjustAttributionUtils(context);
            adjustTracker.initAdjustAnalytics(
                    context,
                    adjustConfig,
                    adjustAttributionUtils,
                    isReleaseBuild
            );
            // Set last so that instance() does not hand out this object before the tracker has
            // been set up.
            isInitialized = true;
        }
	}

	@Override
	public void setLogLevel(AnalyticsLogLevel logLevel) {
		adjustTracker.setLogLevel(logLevel);
	}

	@Override
	public void onActivityResumed() {
		adjustTracker.onResume();
	}

	@Override
	public void onActivityPaused() {
		adjustTracker.onPause();
	}

	@Override
	public void trackEvent(AnalyticsEventType analyticsEventType) {
		// A null parameter map means the event is tracked with no parameter values replaced.
		trackEvent(analyticsEventType, null);
	}

	@Override
	public void trackEvent(AnalyticsEventType analyticsEventType, Map<String, String> parameterValuesToReplace) {
		adjustTracker.trackEvent(analyticsEventType, parameterValuesToReplace);
	}

	@Override
	public AdjustTracker getAdjust() {
		return adjustTracker;
	}

	@Override
	public String getAppId() {
		return AppModel.instance.packageName;
	}

	@Override
	public String getAdvertiserId() {
		AdvertisingIdClient.Info adverisingInfo = AppModel.instance.getAdverisingInfo();
		// null when the app model holds no advertising info.
		return adverisingInfo != null ? adverisingInfo.getId() : null;
	}

	@Override
	public String getDeviceId() {
		return DeviceUtilResolver.instance.getDeviceID();
	}

}
