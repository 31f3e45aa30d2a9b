/*
 * Event carrying one SwipeLoginMode; create builds an instance with the default constructor and
 * stores the given mode as passed, with no check, so a null mode reaches receivers unchanged.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.model.SwipeLoginMode;

public class SecurityDisplaySwipeIfNeededActionEvent extends AnEvent
{
    public SwipeLoginMode mode;

    public static SecurityDisplaySwipeIfNeededActionEvent create(SwipeLoginMode iMode)
	{
        SecurityDisplaySwipeIfNeededActionEvent result = new SecurityDisplaySwipeIfNeededActionEvent();
		result.mode = iMode;
		return result;
	}

}
