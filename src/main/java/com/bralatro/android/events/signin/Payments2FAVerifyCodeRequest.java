/*
 * Event carrying a verification code and its credential type; create copies both arguments into
 * public fields, so handlers read them directly and either may be null.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class Payments2FAVerifyCodeRequest extends AnEvent {

    public String code;
    public MultifactorAuthCredentialTypeProto type;

    public static Payments2FAVerifyCodeRequest create(String code, MultifactorAuthCredentialTypeProto type) {
        Payments2FAVerifyCodeRequest payments2FAVerifyCodeRequest = new Payments2FAVerifyCodeRequest();
        payments2FAVerifyCodeRequest.code = code;
        payments2FAVerifyCodeRequest.type = type;
        return payments2FAVerifyCodeRequest;
    }

}
