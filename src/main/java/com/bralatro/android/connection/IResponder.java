/*
 * Receives a request's outcome: its response, a timeout or a cancellation.
 */
package com.bralatro.android.connection;

import com.bralatro.iphone.api.model.MessageType;

public interface IResponder {

	void result(IServerResponse results);

	void timeout(MessageType type);

	void canceled(MessageType type);
}
