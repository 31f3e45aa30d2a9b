/*
 * Carries a client app region as a plain event with no server message; create is the factory that
 * sets its only field.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;

public class UpdateClientRegionActionEvent extends AnEvent
{
    public ClientAppRegion clientAppRegion;

    public static UpdateClientRegionActionEvent create(ClientAppRegion clientAppRegion)
    {
        UpdateClientRegionActionEvent event = new UpdateClientRegionActionEvent();
        event.clientAppRegion = clientAppRegion;
        return event;
    }
}
