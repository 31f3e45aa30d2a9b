/*
 * Data-free event. create returns a new instance whose type alone is the signal.
 */
package com.bralatro.android.events.account;

import com.bralatro.android.base.events.AnEvent;

public class TradingAccountAliasUpdatedEvent extends AnEvent {

    public static TradingAccountAliasUpdatedEvent create() {
        return new TradingAccountAliasUpdatedEvent();
    }
}
