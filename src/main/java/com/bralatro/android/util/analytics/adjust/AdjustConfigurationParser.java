package com.bralatro.android.util.analytics.adjust;

import com.bralatro.android.util.analytics.AnalyticsEventType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to read and parse Adjust configurations from the config JSONObject
 */
public class AdjustConfigurationParser {
    /**
     * Defaults apply whenever parsing stops early: tracking disabled, no app token and no events.
     */
    private boolean trackingEnabled = false;
    private String appToken = null;
    private Map<AnalyticsEventType, AdjustAnalyticsEvent> eventMap = new HashMap<>();

    /**
     * Construct an ADjustConfigurationParser from the given JSONObject. If the "AdjustEnabled" field of the given config is false, this class will not attempt to parse the Adjust config and {@link #isTrackingEnabled()} will return false.
     *
     * @param config A JSONObject from which the Adjust configuration should be parsed
     */
    AdjustConfigurationParser(JSONObject config) {
        try {
            // A missing or non-boolean AdjustEnabled flag throws and leaves tracking disabled.
            // Nothing else is parsed while the flag is false.
            trackingEnabled = config.getBoolean(AdjustConfigKey.AdjustEnabled.value());
            if (trackingEnabled) parseAdjustConfiguration(config.getJSONObject(AdjustConfigKey.AdjustCofiguration.value()));
        } catch (JSONException e) {
            // A failure partway through parsing disables tracking, but an app token that was
            // already read is still kept.
            e.printStackTrace();
            trackingEnabled = false;
        } catch (NullPointerException e) {
            // Covers a null config. The NullPointerException is thrown before the flag is
            // assigned, so tracking stays disabled.
            e.printStackTrace();
        }
    }

    /**
     * Is Adjust tracking enabled in this configuration?
     * @return True or false
     */
    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    /**
     * Get the AppToken (Adjust app ID)
     *
     * @return The Adjust app ID
     */
    public String getAppToken() {
        return appToken;
    }

    /**
     * Get a map of all events and their configuration
     * @return A map of events types (AnalyticsEventType) to their configuration (AdjustAnalyticsEvent)
     */
    public Map<AnalyticsEventType, AdjustAnalyticsEvent> getEventMap() {
        // Returns the internal map itself, not a copy.
        return eventMap;
    }

    private void parseAdjustConfiguration(JSONObject adjustConfiguration) throws JSONException {
        // The app token is required. Its absence throws and disables tracking.
        appToken = adjustConfiguration.getString(AdjustConfigKey.AppToken.value());
        Map<String,String> commonPartnerParameters = parseCommonPartnerParameters(adjustConfiguration);
        eventMap = parseEventMap(adjustConfiguration.getJSONObject(AdjustConfigKey.EventsMap.value()), commonPartnerParameters);
    }

    private Map<String, String> parseCommonPartnerParameters(JSONObject adjustConfiguration) throws JSONException {
        Map<String, String> commonPartnerParameters = new HashMap<>();
        if (adjustConfiguration.has(AdjustConfigKey.CommonPartnerParameters.value())) {
            JSONObject partnerParameters = adjustConfiguration.getJSONObject(AdjustConfigKey.CommonPartnerParameters.value());
            if (partnerParameters == null) return commonPartnerParameters;
            Iterator<String> keys = partnerParameters.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                // Every value must be readable as a string, or the whole configuration fails to
                // parse.
                commonPartnerParameters.put(key, partnerParameters.getString(key));
            }
        }
        return commonPartnerParameters;
    }

    private Map<AnalyticsEventType, AdjustAnalyticsEvent> parseEventMap(final JSONObject eventMap, final Map<String, String> commonPartnerParameters) throws JSONException {
        Map<AnalyticsEventType, AdjustAnalyticsEvent> events = new HashMap<>();

        AnalyticsEventType[] eventTypes = AnalyticsEventType.values();

        // Only keys that match an AnalyticsEventType value are read. Other keys in the events map
        // are ignored, and event types not present get no entry.
        for (AnalyticsEventType eventType : eventTypes) {
            String eventTypeString = eventType.value();

            if (eventMap.has(eventTypeString)) {
                AdjustAnalyticsEvent event = parseAdjustAnalyticsEvent(eventMap.getJSONObject(eventTypeString));
                // Common parameters are added after each event's own parameters, so a common
                // parameter replaces an event parameter with the same name.
                for (Map.Entry<String, String> commonPartnerParam : commonPartnerParameters.entrySet()) {
                    event.addPartnerParameter(commonPartnerParam.getKey(), commonPartnerParam.getValue());
                }
                events.put(eventType, event);
            }
        }

        return events;
    }

    private AdjustAnalyticsEvent parseAdjustAnalyticsEvent(final JSONObject eventConfiguration) throws JSONException {
        // Each event needs a token. A missing token fails the whole configuration.
        String eventToken = eventConfiguration.getString(AdjustConfigKey.EventToken.value());
        Map<String, String> partnerParameters = new HashMap<>();
        if (eventConfiguration.has(AdjustConfigKey.EventPartnerParameters.value())) {

            JSONObject jsonPartnerParameters = eventConfiguration.getJSONObject(AdjustConfigKey.EventPartnerParameters.value());
            Iterator<String> keys = jsonPartnerParameters.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                partnerParameters.put(key, jsonPartnerParameters.getString(key));
            }
        }

        return new AdjustAnalyticsEvent(eventToken, partnerParameters);
    }
}
