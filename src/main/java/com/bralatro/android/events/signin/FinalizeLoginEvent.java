/*
 * Carries no data; create returns a new instance, and only its type tells handlers what happened.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class FinalizeLoginEvent extends AnEvent implements IEvent
{
    public static FinalizeLoginEvent create()
    {
        return new FinalizeLoginEvent();
    }
}
