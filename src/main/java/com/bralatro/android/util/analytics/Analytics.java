/*
 * Routes the app's analytics calls to two trackers through one process-wide object. Typed event
 * objects (user, transaction, session, screen view, navigation) go to the mParticle tracker, while
 * AnalyticsEventType events and activity resume/pause go to the Adjust tracker. initAnalytics must
 * run before instance() hands out this object, and until then callers get IAnalytics.Empty.
 * Initialisation builds the mParticle tracker first and then gives it to the Adjust tracker, which
 * forwards some of its events to mParticle.
 */
package com.bralatro.android.util.analytics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.DeviceUtilResolver;
import com.bralatro.android.util.analytics.adjust.AdjustAttributionUtils;
import com.bralatro.android.util.analytics.adjust.AdjustTracker;
import com.bralatro.android.util.analytics.events.NavigationEvent;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.util.analytics.events.SessionEvent;
import com.bralatro.android.util.analytics.events.TransactionEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.android.util.analytics.mparticle.IMParticleTracker;
import com.bralatro.android.util.analytics.mparticle.MParticleTracker;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Analytics wrapper class
 */
public class Analytics implements IAnalytics {
    /**
     * Created when the class loads, so the field initialisers below (Empty mParticle tracker, new
     * AdjustTracker) are already in place when initAnalytics runs.
     */
    private static final Analytics instance = new Analytics();
    /**
     * Name of the last screen view sent to mParticle. It starts null, so the first named screen
     * view passes the check in trackEvent(ScreenViewEvent).
     */
    private String lastScreenViewEventName;
    /**
     * Set at the end of internalInit and read by instance() to choose between this object and the
     * empty implementation.
     */
    private static boolean isInitialized = false;

    private Analytics() {

    }

    /**
     * Return the Analytics instance, or an empty implementation if it has not been initialised.
     */
    public static IAnalytics instance() {
       if (isInitialized) {
           return instance;
       } else {
           return IAnalytics.Empty;
       }
    }

    /**
     * Initialise Analytics object.
     *
     * @param context context object.
     * @param analyticsConfig config for Analytics trackers.
     */
    public static void initAnalytics(Context context, IAnalyticsConfig analyticsConfig) {
        // The trackers and AdjustAttributionUtils receive the application context, not the
        // caller's context.
        instance.internalInit(context.getApplicationContext(), analyticsConfig);
    }

    /**
     * Stays IMParticleTracker.Empty unless both mParticle keys are configured, and mParticle track
     * calls then go to that empty implementation.
     */
    private IMParticleTracker mParticleTracker = IMParticleTracker.Empty;
    private AdjustTracker adjustTracker = new AdjustTracker();

    private void internalInit(@NonNull final Context context, @NonNull final IAnalyticsConfig analyticsConfig) {
        if (context == null) return;

        // Both keys are required. If either one is null, no MParticleTracker is built.
        if (analyticsConfig.getMParticlePublicKey() != null && analyticsConfig.getMParticleSecretKey() != null) {
            mParticleTracker = new MParticleTracker(
                    context,
                    analyticsConfig.getMParticlePublicKey(),
                    analyticsConfig.getMParticleSecretKey(),
                    analyticsConfig.isMParticleProdEnv(),
                    analyticsConfig.getBuildFlavor(),
                    analyticsConfig.getBrand(),
                    analyticsConfig.getTradingType(),
                    true
            );
        }

        // Runs after the mParticle step so that the Adjust tracker receives the final tracker,
        // real or Empty, and can forward its mapped login and registration events to it.
        adjustTracker.initAdjustAnalytics(
                context,
                analyticsConfig.getAdjustConfig(),
                new AdjustAttributionUtils(context),
                true, // production environment
                mParticleTracker
        );

        // Set last, so instance() exposes this object only after both trackers have been
        // configured.
        isInitialized = true;
    }

    @Override
    public void setLogLevel(final AnalyticsLogLevel analyticsLogLevel) {
        adjustTracker.setLogLevel(analyticsLogLevel);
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
    public void trackEvent(@NonNull final UserEvent userEvent) {
        mParticleTracker.track(userEvent);
    }

    @Override
    public void trackEvent(@NotNull final TransactionEvent transactionEvent) {
        mParticleTracker.track(transactionEvent);
    }

    @Override
    public void trackEvent(@NonNull final SessionEvent sessionEvent) {
        mParticleTracker.track(sessionEvent);
    }

    @Override
    public void trackEvent(@NotNull final ScreenViewEvent screenViewEvent) {
        // Only a change of name is sent. For the sequence Home, Home, Quotes, Home, the second
        // Home is dropped and the other three are tracked.
        if (!screenViewEvent.getScreenName().equals(lastScreenViewEventName)) {
            lastScreenViewEventName = screenViewEvent.getScreenName();
            mParticleTracker.track(screenViewEvent);
        }
    }

    @Override
    public void trackEvent(final AnalyticsEventType analyticsEventType) {
        trackEvent(analyticsEventType, null);
    }

    @Override
    public void trackEvent(@NotNull final NavigationEvent navEvent) {
        mParticleTracker.track(navEvent);
    }

    @Override
    public void trackEvent(final AnalyticsEventType analyticsEventType, final Map<String, String> replacementParameters) {
        // AnalyticsEventType events go only to the Adjust tracker, which may forward a mapped
        // event to mParticle.
        adjustTracker.trackEvent(analyticsEventType, replacementParameters);
    }

    /**
     * Get the current app id.
     * @return identifiers for the current app.
     */
    @Override
    public String getAppId() {
        return AppModel.instance.packageName;
    }

    /**
     * Get the current advertiser id.
     * @return Google Advertising ID of the user.
     */
    @Override
    public String getAdvertiserId() {
        final AdvertisingIdClient.Info adverisingInfo = AppModel.instance.getAdverisingInfo();
        // Null when AppModel holds no advertising info.
        return adverisingInfo != null ? adverisingInfo.getId() : null;
    }

    /**
     * Get the current Device id.
     * @return unique identifiers for user's device.
     */
    @Override
    public String getDeviceId() {
        return DeviceUtilResolver.instance.getDeviceID();
    }

    /**
     * Get the current adjust clickId
     * @return adjust clickId or null.
     */
    @Override
    public String getAdjustClickId() {
        // The click id is the clickLabel of the Adjust attribution, which the tracker loads from
        // SharedPreferences the first time it is asked.
        return adjustTracker == null ? null : adjustTracker.getAdjustClickId();
    }

    @Override
    public boolean isTrackingEnabled() {
        return adjustTracker != null && adjustTracker.isTrackingEnabled();
    }

    @Override
    public void registerWebView(@NotNull final WebView webView) {
        mParticleTracker.registerWebView(webView);
    }
}
