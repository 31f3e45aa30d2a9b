/*
 * Enumerates client app features numbered 1 to 10, with no entry for zero; getValue returns the
 * number that stands for each constant on the wire.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum DynamicClientAppFeatureProto
    implements ProtoEnum
{
    V4_PRICE_ENCODING(1),
    SUPPORTS_RESTRICTED_PRICES(2),
    MARKET_CALENDAR_STREET_EVENTS(3),
    RIPM_APPSTORE_FEEDBACK(4),
    RIPM_ONBOARD_KNOWLEDGE_ASSESSMENT(5),
    UNIFIED_MOBILE_APP(6),
    HANDLES_STREAMING_LOG_IN_DOCUMENT(7),
    ENHANCED_ONBOARDING_ACTIONS(8),
    CAPITAL_GAINS_TAX_GERMANY(9),
    WFE_FIXED_LAYOUTS(10);
    
    private final int value;

    private DynamicClientAppFeatureProto(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
