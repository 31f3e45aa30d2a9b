/*
 * Request event that packages a phone number for a SEND_MOBILE_VERIFICATION_CODE_REQUEST message.
 * The constructor or create captures the international code, number, country code and resend flag
 * into private fields with no setters. createMessage then copies all four into a
 * SendMobileVerificationCodeRequestProto builder and wraps the result in a ServerMessage.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SendMobileVerificationCodeRequestProto;

public class SendMobileVerificationCodeRequestEvent extends AnEvent implements IRequestEvent {

    private String mobilePhoneNumber;
    private String countryCode;
    private String internationalCode;
    private boolean resend = false;

    /**
     * Argument order is internationalCode, mobilePhoneNumber, countryCode, resend; the three
     * strings share a type, so swapping them compiles but puts values in the wrong proto fields.
     */
    public SendMobileVerificationCodeRequestEvent(String internationalCode, String mobilePhoneNumber, String countryCode, boolean resend) {
        this.internationalCode = internationalCode;
        this.mobilePhoneNumber = mobilePhoneNumber;
        this.countryCode = countryCode;
        this.resend = resend;
    }

    public static SendMobileVerificationCodeRequestEvent create(String internationalCode, String mobilePhoneNumber, String countryCode, boolean resend) {
        return new SendMobileVerificationCodeRequestEvent(internationalCode, mobilePhoneNumber, countryCode, resend);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eiw) {

    }

    @Override
    public ServerMessage createMessage() {
        // Values pass through untouched; no formatting or null check happens here.
        SendMobileVerificationCodeRequestProto.Builder builder = new SendMobileVerificationCodeRequestProto.Builder();
        builder.mobilePhoneNumber = mobilePhoneNumber;
        builder.countryCode = countryCode;
        builder.internationalCode = internationalCode;
        builder.resend = resend;

        return ServerMessage.create(builder.build(), 1, MessageType.SEND_MOBILE_VERIFICATION_CODE_REQUEST);
    }
}
