/*
 * Carries a TOTP code and a secret key as public fields, and builds no server message itself.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;

public class SendVerifyTOTPRequestEvent extends AnEvent {
    public String currentTOTP;
    public String secretKey;

    /**
     * The initialTOTP argument is stored in currentTOTP.
     */
    public static SendVerifyTOTPRequestEvent create(String initialTOTP, String secretKey) {
        SendVerifyTOTPRequestEvent verifyTOTPRequestEvent = new SendVerifyTOTPRequestEvent();
        verifyTOTPRequestEvent.currentTOTP = initialTOTP;
        verifyTOTPRequestEvent.secretKey = secretKey;
        return verifyTOTPRequestEvent;
    }

}
