/*
 * Event carrying a verification code string together with the credential type it belongs to;
 * create fills both public fields from its arguments.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class MultiAccount2FAVerifyCodeRequest extends AnEvent {

    public String code;
    public MultifactorAuthCredentialTypeProto type;

    /**
     * Neither argument is checked: a null code or type is stored as is, and the code is not
     * trimmed.
     */
    public static MultiAccount2FAVerifyCodeRequest create(String code, MultifactorAuthCredentialTypeProto type) {
        MultiAccount2FAVerifyCodeRequest multiAccount2FAVerifyCodeRequest = new MultiAccount2FAVerifyCodeRequest();
        multiAccount2FAVerifyCodeRequest.code = code;
        multiAccount2FAVerifyCodeRequest.type = type;
        return multiAccount2FAVerifyCodeRequest;
    }

}
