// Stand-in for the Adjust SDK, which no registry serves: an event to track, which is never sent.
package com.adjust.sdk;

public class AdjustEvent {

    public AdjustEvent(String eventToken) {
    }

    public void addPartnerParameter(String key, String value) {
    }
}
