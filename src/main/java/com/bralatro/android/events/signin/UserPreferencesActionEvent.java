/*
 * An event with no payload; create returns a fresh instance, so the event's type alone carries its
 * meaning.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;

public class UserPreferencesActionEvent extends AnEvent
{

    public static UserPreferencesActionEvent create()
    {
        UserPreferencesActionEvent signInEvent = new UserPreferencesActionEvent();
        return signInEvent;
    }
}
