/*
 * Persists the latest Adjust attribution as one JSON string in a private SharedPreferences file
 * and reads it back. Saving writes each of the seven attribution fields as a JSON property under a
 * fixed key. Reading parses the string and copies back only the properties that are present. The
 * Adjust tracker saves on session success and on attribution changes, and reads when the click id
 * is first requested.
 */
package com.bralatro.android.util.analytics.adjust;

import android.content.Context;
import android.content.SharedPreferences;

import com.adjust.sdk.AdjustAttribution;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustAttributionUtils {
    /**
     * File name of the SharedPreferences store. adjustAttributionJSONKey is the single entry in
     * it, and that entry holds the whole attribution as JSON text.
     */
    private final String adjustAttributionPrefKey;
    private final String adjustAttributionJSONKey;

    /**
     * JSON property names shared by the write and read conversions. Renaming one means values
     * saved under the old name are no longer read back for that field.
     */
    private final String keyTrackerToken;
    private final String keyTrackerName;
    private final String keyNetwork;
    private final String keyCampaign;
    private final String keyAdgroup;
    private final String keyCreative;
    private final String keyClickLabel;

    private final SharedPreferences sharedPreferences;

    public AdjustAttributionUtils(Context context) {
        adjustAttributionPrefKey = "ADJUST_ATTRIBUTION_UTILS";
        adjustAttributionJSONKey = "ATTRIBUTION_JSON";
        keyTrackerToken = "tracker_token";
        keyTrackerName = "tracker_name";
        keyNetwork = "network";
        keyCampaign = "campaign";
        keyAdgroup = "adgroup";
        keyCreative = "creative";
        keyClickLabel = "click_label";

        // MODE_PRIVATE limits the file to this app.
        sharedPreferences = context.getSharedPreferences(adjustAttributionPrefKey, Context.MODE_PRIVATE);
    }

    /**
     * Save an AdjustAttribution object to disk.
     * @param attribution attribution object to save
     */
    public void saveAttributionToDisk(AdjustAttribution attribution) {
        JSONObject jsonAttribution = convertAttributionToJSON(attribution);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(adjustAttributionJSONKey, jsonAttribution.toString());
        // apply() writes in the background, so this method returns before the data reaches disk.
        prefsEditor.apply();
    }

    /**
     * Read the saved AdjustAttribution object from the disk.
     * @return AdjustAttribution object.
     */
    public AdjustAttribution readAttributionFromDisk() {
        AdjustAttribution attribution = null;
        try {
            String attributionJsonString = sharedPreferences.getString(adjustAttributionJSONKey,"");
            JSONObject jsonAttribution = new JSONObject(attributionJsonString);
            attribution = convertJSONToAttribution(jsonAttribution);
        } catch (JSONException e) {
            e.printStackTrace();
            // Stored text that does not parse as a JSON object yields an empty attribution rather
            // than null, so callers can read its fields directly.
            attribution = new AdjustAttribution();
        }
        return attribution;
    }

    /**
     * Clear old AdjustAttribution from disk.
     * @return True when operation is successful or false.
     */
    public boolean clearSavedAttribution() {
        // Returns false when nothing is stored, so calling it twice in a row returns true and then
        // false.
        if (!sharedPreferences.contains(adjustAttributionJSONKey)) return false;
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.remove(adjustAttributionJSONKey);
        prefsEditor.apply();
        return true;
    }

    private JSONObject convertAttributionToJSON(final AdjustAttribution attribution) {
        JSONObject jsonAttribution = new JSONObject();
        // A null attribution is saved as an empty JSON object, which reads back as an
        // AdjustAttribution with every field unset.
        if (attribution == null) return jsonAttribution;

        try {
            // In Android's org.json, putting a null value removes the key. Null fields are
            // therefore absent from the saved JSON and stay null after reading.
            jsonAttribution.put(keyTrackerToken, attribution.trackerToken);
            jsonAttribution.put(keyTrackerName, attribution.trackerName);
            jsonAttribution.put(keyNetwork, attribution.network);
            jsonAttribution.put(keyCampaign, attribution.campaign);
            jsonAttribution.put(keyAdgroup, attribution.adgroup);
            jsonAttribution.put(keyCreative, attribution.creative);
            jsonAttribution.put(keyClickLabel, attribution.clickLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonAttribution;
    }

    private AdjustAttribution convertJSONToAttribution(final JSONObject jsonAttribution) {
        AdjustAttribution adjustAttribution = new AdjustAttribution();
        if (jsonAttribution == null) return adjustAttribution;

        try {
            // The has checks leave missing fields at their default. A JSONException partway
            // through keeps the fields already copied.
            if (jsonAttribution.has(keyTrackerToken)) adjustAttribution.trackerToken = jsonAttribution.getString(keyTrackerToken);
            if (jsonAttribution.has(keyTrackerName)) adjustAttribution.trackerName = jsonAttribution.getString(keyTrackerName);
            if (jsonAttribution.has(keyNetwork)) adjustAttribution.network = jsonAttribution.getString(keyNetwork);
            if (jsonAttribution.has(keyCampaign)) adjustAttribution.campaign = jsonAttribution.getString(keyCampaign);
            if (jsonAttribution.has(keyAdgroup)) adjustAttribution.adgroup = jsonAttribution.getString(keyAdgroup);
            if (jsonAttribution.has(keyCreative)) adjustAttribution.creative = jsonAttribution.getString(keyCreative);
            if (jsonAttribution.has(keyClickLabel)) adjustAttribution.clickLabel = jsonAttribution.getString(keyClickLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adjustAttribution;
    }
}
