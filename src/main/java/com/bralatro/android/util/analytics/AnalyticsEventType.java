package com.bralatro.android.util.analytics;

/**
 * The typed analytics events. value() is the key of the event in the "EventsMap" of the Adjust
 * configuration, where each event gets its token and partner parameters.
 */
public enum AnalyticsEventType {
    LoginToDemoAccountSucceeded("LoginToDemoAccountSucceeded"),
    LoginToLiveAccountSucceeded("LoginToLiveAccountSucceeded"),
    OpenLiveAccountFromLoginScreenTapped("OpenLiveAccountFromLoginScreenTapped"),
    OpenDemoAccountFromLoginScreenTapped("OpenDemoAccountFromLoginScreenTapped"),
    OpenLiveAccountFromAccountTapped("OpenLiveAccountFromAccountTapped"),
    SubmitDemoAccountFromRegistrationScreenSucceeded("SubmitDemoAccountFromRegistrationScreenSucceeded"),
    CustomerHubMenuItemTapped("CustomerHubMenuItemTapped");

    private final String value;

    AnalyticsEventType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
