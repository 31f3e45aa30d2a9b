package com.bralatro.android.util.analytics.adjust;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.bralatro.android.util.analytics.AnalyticsEventType;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.util.analytics.events.AdjustMParticleEvent;
import com.bralatro.android.util.analytics.mparticle.IMParticleTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interface with the Adjust analytics library
 */
public class AdjustTracker {
    private AdjustConfig adjustConfig = null;
    private boolean trackingEnabled = false;
    private String appToken = null;
    private Map<AnalyticsEventType, AdjustAnalyticsEvent> eventMap = new HashMap<>();
    private AdjustAttribution attribution = null;
    private AdjustAttributionUtils attributionUtils;
    private IMParticleTracker mParticleTracker;

    /**
     * Initialise the Adjust library.
     *
     * @param context The application context
     * @param adjustConfigJSON A JSONObject containing the config for the Adjust library. NOTE: If the AdjustEnabled field in the given config is set to false, tracking will not be enabled
     * @param inputAttributionUtils An AdjustAttributionUtils object to save and load attributions
     * @param productionMode true for the production environment, false for the sandbox environment
     */
    public void initAdjustAnalytics(final Context context, final JSONObject adjustConfigJSON, AdjustAttributionUtils inputAttributionUtils, boolean productionMode, final IMParticleTracker inputMParticleTracker) {
        // mParticle forwarding in trackEvent depends on this tracker being non-null.
        mParticleTracker = inputMParticleTracker;
        AdjustConfigurationParser config = new AdjustConfigurationParser(adjustConfigJSON);
        trackingEnabled = config.isTrackingEnabled();
        appToken = config.getAppToken();
        eventMap = config.getEventMap();
        this.attributionUtils = inputAttributionUtils;
        String environment = productionMode ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;

        // The SDK is started even when tracking is disabled, possibly with a null app token. Only
        // onResume, onPause, setLogLevel and trackEvent check the flag.
        adjustConfig = new AdjustConfig(context, appToken, environment);
        // Verbose logging is the starting level. setLogLevel changes it later.
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        // Listeners must be attached before Adjust.onCreate so they are registered with the config
        // the SDK is started with.
        setupAdjustCallbacks(adjustConfig);
        Adjust.onCreate(adjustConfig);
    }

    /**
     * Is the tracker enabled?
     * @return true if the tracker is enabled.
     */
    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    /**
     * Get Adjust clickId
     * @return current Adjust clickId
     */
    public String getAdjustClickId() {
        // Falls back to the stored copy when no callback has delivered an attribution yet. After
        // loading, the attribution is never null.
        if (attribution == null) loadAdjustAttributionFromSharedPrefs();
        return attribution.clickLabel;
    }

    /**
     * Set Adjust Logging Level to the one specified in the parameters
     *
     * @param logLevel desired logging level to be set for Adjust
     */
    public void setLogLevel(final IAnalytics.AnalyticsLogLevel logLevel) {
        // Ignored before initialisation and while tracking is disabled.
        if (adjustConfig == null || !trackingEnabled) return;
        final LogLevel adjustLogLevel = AnalyticsEventToAdjustMapper.mapLogLevelForAdjust(logLevel);
        adjustConfig.setLogLevel(adjustLogLevel);
    }

    /**
     * Method to be called on the Adjust side to allow for tracking to occur
     */
    public void onResume() {
        if (adjustConfig == null || !trackingEnabled) return;
        Adjust.onResume();
    }

    /**
     * Method to be called on the Adjust side to allow for tracking to occur
     */
    public void onPause() {
        if (adjustConfig == null || !trackingEnabled) return;
        Adjust.onPause();
    }

    private void loadAdjustAttributionFromSharedPrefs() {
        if (attributionUtils != null) {
            attribution = attributionUtils.readAttributionFromDisk();
        }
        // Guarantees a non-null attribution even when there are no utilities or nothing was
        // stored.
        if (attribution == null) {
            attribution = new AdjustAttribution();
        }
    }

    /**
     * Setup the adjust callback based on the AdjustConfig object given in the parameters
     *
     * @param adjustConfig The AdjustConfig object on which the callbacks are to be setup
     */
    private void setupAdjustCallbacks(AdjustConfig adjustConfig) {
        adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {}
        });

        adjustConfig.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {}
        });

        adjustConfig.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                try {
                    // Reads the attribution from the session response and persists it, so the
                    // click label is still available after a restart.
                    attribution = AdjustAttribution.fromJson(sessionSuccessResponseData.jsonResponse.getJSONObject("attribution"), sessionSuccessResponseData.adid);
                    attributionUtils.saveAttributionToDisk(attribution);
                } catch (JSONException e) {
                    Log.d(getClass().getSimpleName(), "AdjustSessionSuccess - Error parsing attribution: " + getExceptionMessage(e));
                }
            }
        });

        adjustConfig.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                Log.d(getClass().getSimpleName(), "AdjustSessionFailure " + sessionFailureResponseData.toString());
            }
        });

        adjustConfig.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                // Returning false tells the SDK not to open the deferred deeplink itself.
                return false;
            }
        });

        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {

                // A null attribution is ignored, so the last known attribution and the stored copy
                // stay in place.
                if (adjustAttribution == null) {
                    return;
                }

                attribution = adjustAttribution;
                attributionUtils.saveAttributionToDisk(adjustAttribution);
            }
        });
    }

    /**
     * Track an event.
     *
     * @param event The event type being tracked.
     * @param replacementParameters A map of replacement values to be passed to the Adjust partner parameters. Example: pass in ["currency", "GBP"] if you want to replace ${currency} with GBP in the Adjust partner parameters
     *
     * @return true if the event has been tracked, false if something went wrong, or the tracker is disabled, and the event was not tracked.
     */
    public boolean trackEvent(final AnalyticsEventType event, final Map<String, String> replacementParameters) {
        // Returns false while tracking is disabled or before initialisation, because
        // mParticleTracker is only set in initAdjustAnalytics.
        if (!trackingEnabled || mParticleTracker == null) return false;

        if (adjustConfig == null) {
            Log.e(getClass().getSimpleName(), "Error tracking event " + event + " - adjust has not been initialized!");
            return false;
        }

        final AdjustAnalyticsEvent adjustEvent = eventMap.get(event);

        AdjustMParticleEvent mParticleEvent = null;
        // Only these six event types are forwarded to mParticle. All other types still return
        // true.
        switch (event) {
            case LoginToDemoAccountSucceeded:
                mParticleEvent = AdjustMParticleEvent.LOGIN_TO_DEMO_SUCCESS;
                break;
            case LoginToLiveAccountSucceeded:
                mParticleEvent = AdjustMParticleEvent.LOGIN_TO_LIVE_SUCCESS;
                break;
            case OpenLiveAccountFromLoginScreenTapped:
                mParticleEvent = AdjustMParticleEvent.OPEN_LIVE_FROM_LOGIN_TAPPED;
                break;
            case OpenDemoAccountFromLoginScreenTapped:
                mParticleEvent = AdjustMParticleEvent.OPEN_DEMO_FROM_LOGIN_TAPPED;
                break;
            case OpenLiveAccountFromAccountTapped:
                mParticleEvent = AdjustMParticleEvent.OPEN_LIVE_FROM_ACCOUNT_TAPPED;
                break;
            case SubmitDemoAccountFromRegistrationScreenSucceeded:
                mParticleEvent = AdjustMParticleEvent.SUBMIT_DEMO_REGISTRATION_SUCCESS;
                break;
        }
        if (mParticleEvent != null) mParticleTracker.track(mParticleEvent);
        return true;
    }

    private String getExceptionMessage(final Exception e) {
        // Some exceptions have no message, so their toString() is used instead.
        return (e.getMessage() == null) ? e.toString() : e.getMessage();
    }
}
