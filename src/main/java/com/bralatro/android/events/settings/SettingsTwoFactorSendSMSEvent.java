/*
 * Event carrying the phone details for a two-factor text message: an international code, a local
 * mobile number and a country code, plus a resend flag.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SettingsTwoFactorSendSMSEvent extends AnEvent implements IEvent {

    public String internationalCode = null; //query
    public String mobilePhoneNumber = null; //query
    public String countryCode = null;       //query
    /**
     * Stays false unless the four-argument create passes true.
     */
    public boolean resend = false;

    /**
     * Leaves resend false; the same as calling the four-argument overload with false.
     */
    public static SettingsTwoFactorSendSMSEvent create(String internationalCode, String mobilePhoneNumber, String countryCode) {
        SettingsTwoFactorSendSMSEvent event = new SettingsTwoFactorSendSMSEvent();
        event.internationalCode = internationalCode;
        event.mobilePhoneNumber = mobilePhoneNumber;
        event.countryCode = countryCode;
        return event;
    }

    /**
     * No field is validated, so null strings pass straight through to whoever handles the event.
     */
    public static SettingsTwoFactorSendSMSEvent create(String internationalCode, String mobilePhoneNumber, String countryCode, boolean resend) {
        SettingsTwoFactorSendSMSEvent event = new SettingsTwoFactorSendSMSEvent();
        event.internationalCode = internationalCode;
        event.mobilePhoneNumber = mobilePhoneNumber;
        event.countryCode = countryCode;
        event.resend = resend;
        return event;
    }

}
