/*
 * Carries a phone verification attempt to the server. The international code, the phone number and
 * the one-time code from the SMS are captured at creation. createMessage copies them into a
 * VerifyMobileVerificationCodeRequestProto.
 */
package com.bralatro.android.events.settings;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.VerifyMobileVerificationCodeRequestProto;

public class VerifyMobileVerificationCodeRequestEvent extends AnEvent implements IRequestEvent {

    private String internationalCode;
    private String mobilePhoneNumber;
    private String currentSMSOTC;

    /**
     * Same as calling the public constructor. The three strings are stored without checks, so null
     * or empty values are handed to the builder as given.
     */
    public static VerifyMobileVerificationCodeRequestEvent create(String internationalCode, String mobilePhoneNumber, String currentSMSOTC) {
        return new VerifyMobileVerificationCodeRequestEvent(internationalCode, mobilePhoneNumber, currentSMSOTC);
    }

    public VerifyMobileVerificationCodeRequestEvent(String internationalCode, String mobilePhoneNumber, String currentSMSOTC) {
        this.internationalCode = internationalCode;
        this.mobilePhoneNumber = mobilePhoneNumber;
        this.currentSMSOTC = currentSMSOTC;
    }

    @Override
    public ServerMessage createMessage() {
        VerifyMobileVerificationCodeRequestProto.Builder builder = new VerifyMobileVerificationCodeRequestProto.Builder();
        builder.internationalCode = this.internationalCode;
        builder.mobilePhoneNumber = this.mobilePhoneNumber;
        builder.currentSMSOTC = this.currentSMSOTC;

        // The built proto is wrapped with 1 and the verification-request message type.
        return ServerMessage.create(builder.build(), 1, MessageType.VERIFY_MOBILE_VERIFICATION_CODE_REQUEST);
    }

    /**
     * The event info wrapper is ignored; this request keeps no such state.
     */
    @Override
    public void setEventInfo(EventInfoWrapper value) {
    }
}
