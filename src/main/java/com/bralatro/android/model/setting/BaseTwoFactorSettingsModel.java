/*
 * Holds a phone number, initially the empty string, and a PhoneCodeAndCountry pair, with chainable
 * setters. The country name, phone code and country code getters all read through the pair.
 */
package com.bralatro.android.model.setting;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.PhoneCodeAndCountry;

public class BaseTwoFactorSettingsModel extends AModelObject
{
    private String phoneNumber = "";
    private PhoneCodeAndCountry countryAndCode;

    
    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public BaseTwoFactorSettingsModel setPhoneNumber(final String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public PhoneCodeAndCountry getCountryAndCode()
    {
        return countryAndCode;
    }

    public String getCountry()
    {
        // Throws NullPointerException until setCountryAndCode has been given a non-null pair;
        // getCode and getCountryCode behave the same way.
        return countryAndCode.getCountryName();
    }

    public String getCode()
    {
        return countryAndCode.getPhoneCode();
    }

    public BaseTwoFactorSettingsModel setCountryAndCode(final PhoneCodeAndCountry countryAndCode)
    {
        this.countryAndCode = countryAndCode;
        return this;
    }

    public String getCountryCode()
    {
        return countryAndCode.getCountryCode();
    }
}
