/*
 * Event carrying a subscribe flag and an initial flag, built through three factories. suscribe
 * sets state true, unsuscribe sets it false, and createInitial sets both state and initial to
 * true.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;

public class AccountManageSubscriptionEvent extends AnEvent {

    /**
     * True when subscribing, false when unsubscribing.
     */
    public boolean state;
    public boolean initial;

    public static AccountManageSubscriptionEvent suscribe() {
        AccountManageSubscriptionEvent event = new AccountManageSubscriptionEvent();
        event.state = true;
        event.initial = false;
        return event;
    }

    public static AccountManageSubscriptionEvent unsuscribe() {
        AccountManageSubscriptionEvent event = new AccountManageSubscriptionEvent();
        event.state = false;
        event.initial = false;
        return event;
    }

    public static AccountManageSubscriptionEvent createInitial() {
        AccountManageSubscriptionEvent event = new AccountManageSubscriptionEvent();
        event.state = true;
        event.initial = true;
        return event;
    }
}
