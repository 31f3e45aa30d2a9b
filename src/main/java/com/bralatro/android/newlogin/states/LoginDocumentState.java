/*
 * Handles the login document for live users through ordered checks against provider data on each
 * onNext call. Non-live logins, and documents without a positive version, skip to the platform
 * notifications state. The first call requests the document, and an acceptance is dispatched
 * before moving on. A decline logs out, and otherwise the document screen is shown.
 */
package com.bralatro.android.newlogin.states;

import android.os.Bundle;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.signin.LoginDocumentAcceptedRequestEvent;
import com.bralatro.android.events.signin.LoginDocumentRequestEvent;
import com.bralatro.android.events.signin.LogoutRequestEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.newlogin.ChangeLoginStateEvent;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

public class LoginDocumentState extends BaseState implements LoginState {
    public LoginDocumentState(LoginMachine loginMachine) {
        super(loginMachine);
    }

    @Override
    public IEvent onNext() {

        boolean haveLiveAccount = getProvider().getLoginType() == UserTypeProto.Live;
        if (!haveLiveAccount) {
            return new ChangeLoginStateEvent(loginMachine.getPlatformNotificationState());
        }
        // The flag is set before the request is returned. A later call therefore goes on to the
        // checks below rather than requesting the document again.
        if (!getProvider().haveRequestedLoginDocument()) {

            getProvider().setHaveRequestedLoginDocument(true);
            return LoginDocumentRequestEvent.create();
        }

        // A version of zero or below is treated as no document to accept, so the flow continues to
        // platform notifications without showing anything.
        if (getProvider().getLoginDocumentAcitivityViewModel().getVersionNumber() <= 0) {
            return new ChangeLoginStateEvent(loginMachine.getPlatformNotificationState());
        }

        // Either a stored acceptance or a click on accept leads to the acceptance event, which
        // carries the document's name and version.
        if (getProvider().isDocumentAccepted() || getProvider().isDocumentAcceptOptionClicked()) {
            dispatchDocAcceptRequest();
            return new ChangeLoginStateEvent(loginMachine.getPlatformNotificationState());
        }

        if (getProvider().isDocumentDeclineOptionClicked()) {
            return LogoutRequestEvent.create();
        }

        // Reached when the document is neither accepted nor declined yet: the document screen
        // opens with the showlogout extra set to true.
        Bundle b = new Bundle();
        b.putBoolean("showlogout", true);
        return NavigateEvent.create(Activities.LOGIN_DOCUMENT,null,b);
    }

    private void dispatchDocAcceptRequest() {

        LoginDocumentAcceptedRequestEvent documentAccepted = LoginDocumentAcceptedRequestEvent.create(getProvider().getLoginDocumentAcitivityViewModel().getDocumentName(), getProvider().getLoginDocumentAcitivityViewModel().getVersionNumber());
        EventDispatcher.instance.dispatch(documentAccepted);
    }
}
