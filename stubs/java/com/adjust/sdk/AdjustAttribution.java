// Stand-in for the Adjust SDK, which no registry serves: where the install came from, as the app stores it.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustAttribution {

    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;

    /**
     * Reads the fields of an attribution answer; absent ones stay null.
     */
    public static AdjustAttribution fromJson(JSONObject json, String adid) {
        AdjustAttribution attribution = new AdjustAttribution();
        if (json == null) {
            return attribution;
        }
        attribution.trackerToken = json.optString("tracker_token", null);
        attribution.trackerName = json.optString("tracker_name", null);
        attribution.network = json.optString("network", null);
        attribution.campaign = json.optString("campaign", null);
        attribution.adgroup = json.optString("adgroup", null);
        attribution.creative = json.optString("creative", null);
        attribution.clickLabel = json.optString("click_label", null);
        return attribution;
    }
}
