/*
 * Callbacks that ConnectionHandler and MessageMonitor invoke for connection changes, incoming
 * frames and response waits.
 */
package com.bralatro.android.connection;

import com.bralatro.iphone.api.model.enums.ClientAppRegion;

import java.util.Locale;

public interface IConnectionListener {

	void onConnect(Locale locale, ClientAppRegion clientRegion);

	void onDisconnect();

	void handleMessage(byte[] in, byte version);

	void showWait(ServerMessage msg);


	void cancelWait(ServerMessage msg);
}
