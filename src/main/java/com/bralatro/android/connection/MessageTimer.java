/*
 * Starts, identifies and cancels one request's countdown for MessageMonitor.
 */
package com.bralatro.android.connection;

public interface MessageTimer {

	void startTimer();

	Integer getRequestMessageId();

	void cancelTimer();
}
