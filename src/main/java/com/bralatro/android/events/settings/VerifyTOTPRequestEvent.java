/*
 * Sends a time-based one-time password check. createMessage copies the current code and the secret
 * key given at creation into a VerifyTOTPRequestProto, then wraps the result as a verify-TOTP
 * request message.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.VerifyTOTPRequestProto;

public class VerifyTOTPRequestEvent extends AnEvent implements IRequestEvent {

    private String currentTOTP;
    private String secretKey;

    public static VerifyTOTPRequestEvent create(String currentTOTP, String secretKey) {
        return new VerifyTOTPRequestEvent(currentTOTP, secretKey);
    }

    /**
     * Both strings are stored as given; no format or length check happens here, so the server sees
     * whatever the caller passed.
     */
    public VerifyTOTPRequestEvent(String currentTOTP, String secretKey) {
        this.currentTOTP = currentTOTP;
        this.secretKey = secretKey;
    }

    @Override
    public ServerMessage createMessage() {
        VerifyTOTPRequestProto.Builder builder = new VerifyTOTPRequestProto.Builder();
        builder.currentTOTP = this.currentTOTP;
        builder.secretKey = this.secretKey;

        return ServerMessage.create(builder.build(), 1, MessageType.VERIFY_TOTP_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper value) {
    }
}
