/*
 * Carries the email address given to create, stored unchanged in the public email field; null
 * passes through as null.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class ForgottenCredentialActionEvent extends AnEvent
{
    public String email;

    public static ForgottenCredentialActionEvent create(String stringExtra)
    {
      ForgottenCredentialActionEvent event = new ForgottenCredentialActionEvent();
        event.email = stringExtra;
        return event;
    }
}
