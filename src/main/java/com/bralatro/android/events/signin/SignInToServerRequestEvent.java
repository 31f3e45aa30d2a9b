/*
 * Builds the client's sign-in request. create fills in the credentials, user type, partial-sign-in
 * flag and an uptime in whole seconds measured from a given timestamp. Callers then set the public
 * tradingAccountId, token and 2FA fields as needed, and createMessage copies only the fields that
 * are set into a SignInUserRequestProto wrapped in a ServerMessage.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.SignInUserRequestProto;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.utils.StringUtils;

import java.util.Date;

public class SignInToServerRequestEvent extends AnEvent implements IRequestEvent
{
    public String username;
    public String password;
    /**
     * -1 means no trading account was chosen; createMessage sends the id only when it is 0 or
     * more.
     */
    public long tradingAccountId = -1;
    public UserTypeProto userType;
    public int uptimeSec;
    public String multiFactorAuthCode;
    public MultifactorAuthCredentialTypeProto multifactorAuthType;
    public String token = null;
    public boolean isPartialSignIn = false;
    public boolean is2FASignIn = false;

    @Override
    public void setEventInfo(EventInfoWrapper wrapper)
    {
    }

    public static SignInToServerRequestEvent create(String username, String password, UserTypeProto userType, Date timeStamp, boolean isPartialSignIn)
    {
        SignInToServerRequestEvent signInEvent = new SignInToServerRequestEvent();
        Date now = new Date();

        signInEvent.username = username;
        signInEvent.password = password;
        signInEvent.userType = userType;
        signInEvent.isPartialSignIn = isPartialSignIn;

        // Elapsed time from the timestamp to now; a timestamp in the future gives a negative
        // uptime.
        long ms = now.getTime() - timeStamp.getTime();

        // Integer division truncates, so for example 90,500 ms becomes 90 seconds.
        int seconds = (int) (ms / 1000);
        signInEvent.uptimeSec = seconds;

        return signInEvent;
    }

    @Override
    public ServerMessage createMessage()
    {
        SignInUserRequestProto.Builder builder = new SignInUserRequestProto.Builder();
        // A null or empty username is left out of the proto rather than sent blank.
        if(!StringUtils.isEmpty(username))
        {
            builder.username = username;
        }
        if(tradingAccountId >= 0)
        {
            builder.tradingAccountId = tradingAccountId;
        }
        if(password != null)
        {
            builder.password = password;
        }
        if(token != null)
        {
            builder.sessionTransferToken = token;
        }
        // User type, uptime and the partial-sign-in flag are always written, even when the user
        // type is null.
        builder.usertype = userType;
        builder.uptimeSec = uptimeSec;
        builder.doPartialSignIn = isPartialSignIn;

        // The code and credential type are sent only for a 2FA sign-in; otherwise they are ignored
        // even when set.
        if (is2FASignIn) {
            builder.multiFactorAuthCode = multiFactorAuthCode;
            builder.multifactorAuthCredentialType = multifactorAuthType;
        }

        return ServerMessage.create(builder.build(), 1, MessageType.SIGN_IN_USER_REQUEST);
    }
}
