/*
 * Contract for one login step: onNext returns the event to act on next.
 */
package com.bralatro.android.newlogin;

import com.bralatro.android.base.events.IEvent;

public interface LoginState {
    IEvent onNext();
}
