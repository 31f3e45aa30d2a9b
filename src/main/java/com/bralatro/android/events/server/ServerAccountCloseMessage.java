/*
 * An event type with no data of its own, built through a static factory; its type alone
 * distinguishes it from other events.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class ServerAccountCloseMessage extends AnEvent implements IEvent {

    public static ServerAccountCloseMessage create() {
        return new ServerAccountCloseMessage();
    }

}
