// Stand-in trading server (the real trading host cannot be had here): a fault that a handler
// throws; the dispatcher turns it into an iPhoneFaultProto on the reply.
package com.bralatro.stubs.server;

import com.squareup.wire.Message;

/**
 * A fault answer. The app decodes a fault only together with a payload of the reply's proto class
 * (ResponseMessageDecoder.decode, then ServerResponse carries Fault.create(m.fault)), so a handler
 * should give the reply proto it would send, with its required fields, through withResponse. Without
 * one an empty payload goes out: the app then either decodes it or cancels the request.
 */
public class StubFault extends Exception {

    // Fault ids the app knows (events/server/Fault.FaultId, iphone/api/model/enums/FaultCode).
    public static final int SESSION_DOES_NOT_EXIST = 3;
    public static final int UNAUTHORISED_REQUEST = 4;
    public static final int SIGN_IN_SERVICE_FAILURE = 5;
    public static final int INVALID_CREDENTIALS = 6;
    public static final int INVALID_PRODUCT_CODE = 8;
    public static final int UNSUPPORTED_MESSAGE_TYPE = 14;
    public static final int ORDER_SERVICE_FAILURE = 16;
    public static final int INVALID_ACCOUNT_NUMBER = 19;
    public static final int INVALID_REQUEST_PARAMETER = 27;
    public static final int USER_ID_DOES_NOT_EXIST = 50;

    public final int faultId;
    /** Shown by the app as the error text (ServerFaultMessageEvent.getLocalisedErrorText). */
    public final String text;
    private Message response;

    public StubFault(int faultId, String text) {
        super("fault " + faultId + ": " + text);
        this.faultId = faultId;
        this.text = text;
    }

    public StubFault withResponse(Message response) {
        this.response = response;
        return this;
    }

    public Message response() {
        return response;
    }
}
