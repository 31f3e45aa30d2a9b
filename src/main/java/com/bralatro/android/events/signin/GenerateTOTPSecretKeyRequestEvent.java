/*
 * Asks the server to generate a one-time password secret key, with a flag saying whether a QR code
 * image should come back. createMessage copies the flag set at creation into a
 * GenerateTOTPSecretKeyRequestProto.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GenerateTOTPSecretKeyRequestProto;

public class GenerateTOTPSecretKeyRequestEvent extends AnEvent implements IRequestEvent {
    /**
     * Package-private and mutable, so code in this package can change the flag before
     * createMessage reads it.
     */
    boolean returnQRCodeImage;

    public static GenerateTOTPSecretKeyRequestEvent create(boolean returnQRCodeImage) {
        return new GenerateTOTPSecretKeyRequestEvent(returnQRCodeImage);
    }

    public GenerateTOTPSecretKeyRequestEvent(boolean returnQRCodeImage) {
        this.returnQRCodeImage = returnQRCodeImage;
    }

    @Override
    public ServerMessage createMessage() {
        GenerateTOTPSecretKeyRequestProto.Builder builder = new GenerateTOTPSecretKeyRequestProto.Builder();
        builder.returnQRCodeImage = this.returnQRCodeImage;

        return ServerMessage.create(builder.build(), 1, MessageType.GENERATE_TOTP_SECRET_KEY_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper value) {
    }
}
