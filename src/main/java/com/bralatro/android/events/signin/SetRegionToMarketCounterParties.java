/*
 * Payload-free event; create returns a new instance on every call, and listeners act on its type.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SetRegionToMarketCounterParties extends AnEvent implements IEvent {
    public static SetRegionToMarketCounterParties create() {
        return new SetRegionToMarketCounterParties();
    }
}
