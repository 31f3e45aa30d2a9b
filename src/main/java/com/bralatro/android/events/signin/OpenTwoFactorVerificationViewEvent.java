/*
 * Event carrying a two-factor credential type, set once through create and read back through
 * getType; the field is private and has no setter, so the type stays fixed after create.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

/**
 * Event to start the two factor verification screen flow.
 */
public class OpenTwoFactorVerificationViewEvent extends AnEvent implements IEvent {

    /**
     * Stays null if create receives null, and getType then returns null.
     */
    private MultifactorAuthCredentialTypeProto type;

    public static OpenTwoFactorVerificationViewEvent create(final MultifactorAuthCredentialTypeProto type) {
        final OpenTwoFactorVerificationViewEvent event = new OpenTwoFactorVerificationViewEvent();
        event.type = type;
        return event;
    }

    public MultifactorAuthCredentialTypeProto getType() {
        return type;
    }
}
