/*
 * Event carrying the PhoneCodeAndCountry chosen for two-factor setup; the value is fixed at
 * construction, exposed only through a getter, and can be built either with create or with the
 * public constructor.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.PhoneCodeAndCountry;

public class SettingsTwoFactorCountrySelectedEvent extends AnEvent implements IEvent {

    private PhoneCodeAndCountry countryAndCode;

    public static SettingsTwoFactorCountrySelectedEvent create(PhoneCodeAndCountry countryAndCode) {
        return new SettingsTwoFactorCountrySelectedEvent(countryAndCode);
    }

    public SettingsTwoFactorCountrySelectedEvent(PhoneCodeAndCountry countryAndCode) {
        this.countryAndCode = countryAndCode;
    }

    public PhoneCodeAndCountry getCountryAndCode() {
        return countryAndCode;
    }

}
