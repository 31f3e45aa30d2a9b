/*
 * Holds an international code, a phone number and an SMS code as public fields, and builds no
 * server message itself.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

public class SendVerifyMobileVerificationCodeRequestEvent extends AnEvent {
    public String internationalCode;
    public String phoneNumber;
    public String currentSMSOTC;

    /**
     * Arguments map in order to internationalCode, phoneNumber and currentSMSOTC.
     */
    public static SendVerifyMobileVerificationCodeRequestEvent create(String iCode, String ph, String smsCode) {
        SendVerifyMobileVerificationCodeRequestEvent se = new SendVerifyMobileVerificationCodeRequestEvent();
        se.internationalCode = iCode;
        se.phoneNumber = ph;
        se.currentSMSOTC = smsCode;
        return se;
    }

}
