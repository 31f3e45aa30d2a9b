/*
 * Tracks outstanding requests by request message id, with one countdown timer each. If a timer
 * runs out before responseReceived sees the matching reply, the listener's showWait fires, and the
 * reply later triggers cancelWait. clear cancels all pending timers.
 */
package com.bralatro.android.connection;

import android.os.CountDownTimer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageMonitor {

	public static final int SERVER_RESPONSE_THRESHOLD = 1000;
	private final IConnectionListener connectionListener;

	private Map<Integer, MessageTimer> requestCountDown;

	public MessageMonitor(IConnectionListener connectionListener) {
		this.connectionListener = connectionListener;
		this.requestCountDown = new ConcurrentHashMap<>();
	}

	/**
	 * A second request with an id already tracked is ignored, and its timer never starts.
	 */
	public void monitorRequest(MessageTimer messageTimer) {
		if (requestCountDown.get(messageTimer.getRequestMessageId()) == null) {
			requestCountDown.put(messageTimer.getRequestMessageId(), messageTimer);
			messageTimer.startTimer();
		}
	}

	/**
	 * Replies with untracked ids are ignored; cancelWait fires for tracked ones whether or not
	 * showWait already did.
	 */
	public void responseReceived(ServerMessage response) {
		Integer requestMessageId = response.getRequestMessageId();
		MessageTimer messageTimer = requestCountDown.get(requestMessageId);
		if (messageTimer != null) {
			connectionListener.cancelWait(response);
			requestCountDown.remove(requestMessageId);
			messageTimer.cancelTimer();
		}
	}

	/**
	 * Entries are dropped and their timers cancelled, so showWait no longer fires for them.
	 */
	public void clear() {
		for (MessageTimer messageTimer : requestCountDown.values()) {
			messageTimer.cancelTimer();
		}
		requestCountDown.clear();
	}

	/**
	 * Ticks do nothing; only onFinish matters, and it hands the request to handleTimerFinish.
	 */
	class MessageCountDown extends CountDownTimer implements MessageTimer {

		private final ServerMessage requestMessage;

		MessageCountDown(ServerMessage requestMessage, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.requestMessage = requestMessage;
		}

		@Override
		public void startTimer() {
			this.start();
		}

		@Override
		public Integer getRequestMessageId() {
			return requestMessage.getRequestMessageId();
		}

		@Override
		public void cancelTimer() {
			this.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			//noop
		}

		@Override
		public void onFinish() {
			handleTimerFinish(requestMessage);
		}

	}

	/**
	 * The entry stays in the map after this, so a late reply still cancels the wait.
	 */
	public void handleTimerFinish(ServerMessage requestMessageId) {
		connectionListener.showWait(requestMessageId);
	}
}
