package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

/**
 * Sent when the server responds to a connection request, and the user is indicated as NOT logged in.
 */
public class ServerCleanConnectedEvent extends AnEvent implements IEvent {

}
