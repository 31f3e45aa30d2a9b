/*
 * Asks the server to change a user's password. create stores the old password, the new password
 * and the username. createMessage maps them onto the existingPassword, changedPassword and
 * username fields of a ChangeCredentialRequestV2Proto.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ChangeCredentialRequestV2Proto;

public class AccountChangeCredentialRequestEvent extends AnEvent implements IRequestEvent {
    private String oldPassword;
    private String newPassword;
    private String username;

    public static AccountChangeCredentialRequestEvent create(String oldPassword, String newPassword, String username) {
        return new AccountChangeCredentialRequestEvent(oldPassword, newPassword, username);
    }

    /**
     * Private, so instances come only from create. The parameter order is old password, new
     * password, username; swapping the first two would send the new password as the existing one.
     */
    private AccountChangeCredentialRequestEvent(String oldPassWord, String newPassword, String username)
    {
        this.oldPassword = oldPassWord;
        this.newPassword = newPassword;
        this.username = username;
    }

    @Override
    public ServerMessage createMessage() {
        ChangeCredentialRequestV2Proto.Builder builder = new ChangeCredentialRequestV2Proto.Builder();
        builder.existingPassword = this.oldPassword;
        builder.changedPassword = this.newPassword;
        builder.username = this.username;

        // The other requests here pass 1; this one passes 2 alongside the change-credential
        // message type.
        return ServerMessage.create(builder.build(), 2, MessageType.CHANGE_CREDENTIAL_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfo) {
    }
}
