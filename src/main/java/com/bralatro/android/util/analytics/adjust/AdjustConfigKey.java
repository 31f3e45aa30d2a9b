package com.bralatro.android.util.analytics.adjust;

/**
 * The field names of the Adjust part of the analytics configuration document. value() is the
 * JSON key.
 */
enum AdjustConfigKey {
    AdjustEnabled("AdjustEnabled"),
    AdjustCofiguration("AdjustConfiguration"),
    AppToken("AppToken"),
    CommonPartnerParameters("CommonPartnerParameters"),
    EventsMap("EventsMap"),
    EventToken("EventToken"),
    EventPartnerParameters("EventPartnerParameters");

    private final String value;

    AdjustConfigKey(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
