/*
 * Event whose only payload is the public resend flag. The constructor and the no-argument factory
 * leave it false, while create(boolean) sets it after construction, so receivers read the flag
 * directly to tell the two kinds of request apart.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class CreateMobileOneTimeCodeRequestEvent extends AnEvent {

    public boolean resend;

    public CreateMobileOneTimeCodeRequestEvent(){
        resend = false;
    }

    public static CreateMobileOneTimeCodeRequestEvent create() {
        CreateMobileOneTimeCodeRequestEvent e = new CreateMobileOneTimeCodeRequestEvent();
        return e;
    }

    public static CreateMobileOneTimeCodeRequestEvent create(boolean resend) {
        CreateMobileOneTimeCodeRequestEvent e = new CreateMobileOneTimeCodeRequestEvent();
        e.resend = resend;
        return e;
    }
}
