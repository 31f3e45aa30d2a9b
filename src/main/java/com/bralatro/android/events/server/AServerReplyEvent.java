/*
 * Base for reply events built from server messages: it holds the decoded wire message, its id,
 * payload version, message type, the request it answers with that request's id, and any fault the
 * server sent. A static table, built on first use, maps each message type to a fault-key prefix.
 * When the server sent no usable text, getLocalisedErrorText joins that prefix with the fault's
 * numeric id to look up display text. A retain count starting at one lets several owners hold one
 * instance, and the last release clears the header fields so the object can be filled again.
 */
package com.bralatro.android.events.server;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.api.model.MessageType;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AServerReplyEvent extends AnEvent implements IServerEvent {
	/**
	 * The request this reply answers; cleared on final release.
	 */
	private IRequestEvent requestMessage;
	private Message message;
	private int             id;
	private int             payLoadVersion;
	private MessageType     type;
	/**
	 * Starts at 0 and is set back to 0, not null, on final release.
	 */
	private Integer requestMessageId = 0;
	private Fault fault;
	/**
	 * Starts at 1 so a new event counts as held by its creator; a single releaseObject with no
	 * prior retain clears it.
	 */
	private int retainCount = 1;

	/**
	 * Shared by every subclass; initFaultKeys fills it once and never rebuilds it.
	 */
	private static HashMap<MessageType, String> faulyKeys;

	@Override
	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPayLoadVersion() {
		return payLoadVersion;
	}

	public void setPayLoadVersion(int payLoadVersion) {
		this.payLoadVersion = payLoadVersion;
	}

	public MessageType getType() {
		return type;
	}

	public void setType(MessageType type) {
		this.type = type;
	}

	public void setRequestMessageId(Integer requestMessageId) {
		this.requestMessageId = requestMessageId;
	}

	public Integer getRequestMessageId() {
		return requestMessageId;
	}

	public IRequestEvent getRequestEvent() {
		return requestMessage;
	}

	public void setRequestEvent(IRequestEvent request) {
		this.requestMessage = request;
	}

	public Fault getFault() {
		return fault;
	}

	public void setFault(Fault fault) {
		this.fault = fault;
	}

	/**
	 * Synchronized so that concurrent first callers build the table only once; later calls return
	 * it unchanged. Some types share a prefix: AUTHENTICATE_RESPONSE and
	 * PAYMENT_AUTHENTICATE_RESPONSE both use the sign-in key, and both streaming price
	 * subscription replies use one key.
	 */
	private static synchronized HashMap<MessageType, String> initFaultKeys() {
		if(faulyKeys == null) {
			faulyKeys = new HashMap<>();
			faulyKeys.put(MessageType.NO_MESSAGE, 													"CONNECTION_ERROR_NO_MESSAGE");
			faulyKeys.put(MessageType.CREATE_SESSION_RESPONSE, 										"CONNECTION_ERROR_CREATE_SESSION_RESPONSE");
			faulyKeys.put(MessageType.SESSION_RECONNECT_RESPONSE, 									"CONNECTION_ERROR_SESSION_RECONNECT_RESPONSE");
			faulyKeys.put(MessageType.STREAMING_PRICE_SUBSCRIPTION_RESPONSE, 						"CONNECTION_ERROR_STREAMING_PRICE_SUBSCRIPTION_RESPONSE");
			faulyKeys.put(MessageType.STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_RESPONSE, 				"CONNECTION_ERROR_STREAMING_PRICE_SUBSCRIPTION_RESPONSE");
			faulyKeys.put(MessageType.GET_LATEST_LANGUAGE_BUNDLE_RESPONSE, 							"CONNECTION_ERROR_GET_LATEST_LANGUAGE_BUNDLE_RESPONSE");
			faulyKeys.put(MessageType.SIGN_IN_USER_RESPONSE, 										"CONNECTION_ERROR_SIGN_IN_USER_RESPONSE");
			faulyKeys.put(MessageType.PRE_SIGN_IN_USER_RESPONSE,      								"CONNECTION_ERROR_PRE_SIGN_IN_USER_RESPONSE");
			faulyKeys.put(MessageType.REGISTER_USER_RESPONSE, 										"CONNECTION_ERROR_REGISTER_USER_RESPONSE");
			faulyKeys.put(MessageType.PRODUCT_SEARCH_RESPONSE, 										"CONNECTION_ERROR_PRODUCT_SEARCH_RESPONSE");
			faulyKeys.put(MessageType.PLACE_ORDER_RESPONSE, 										"CONNECTION_ERROR_SB_PLACE_ORDER_RESPONSE");
			faulyKeys.put(MessageType.CASH_BALANCE_SUBSCRIPTION_RESPONSE, 							"CONNECTION_ERROR_CASH_BALANCE_SUBSCRIPTION_RESPONSE");
			faulyKeys.put(MessageType.ACTIVE_ORDER_SUBSCRIPTION_RESPONSE,							"CONNECTION_ERROR_ACTIVE_ORDER_SUBSCRIPTION_RESPONSE");
			faulyKeys.put(MessageType.PRODUCT_DETAILS_RESPONSE, 									"CONNECTION_ERROR_PRODUCT_DETAILS_RESPONSE");
			faulyKeys.put(MessageType.MODIFY_ORDER_RESPONSE,										"CONNECTION_ERROR_SB_MODIFY_ORDER_RESPONSE");
			faulyKeys.put(MessageType.CLOSE_POSITIONS_RESPONSE,										"CONNECTION_ERROR_CLOSE_POSITIONS_RESPONSE");
			faulyKeys.put(MessageType.CANCEL_ORDER_RESPONSE,										"CONNECTION_ERROR_CANCEL_ORDER_RESPONSE");
			faulyKeys.put(MessageType.ORDER_HISTORY_RESPONSE, 										"CONNECTION_ERROR_ORDER_HISTORY_RESPONSE");
			faulyKeys.put(MessageType.PRODUCT_CHART_DATA_RESPONSE, 									"CONNECTION_ERROR_PRODUCT_CHART_DATA_RESPONSE");
			faulyKeys.put(MessageType.GET_DATA_RESPONSE, 											"CONNECTION_ERROR_GET_DATA_RESPONSE");
			faulyKeys.put(MessageType.UPLOAD_DATA_RESPONSE, 										"CONNECTION_ERROR_UPLOAD_DATA_RESPONSE");
			faulyKeys.put(MessageType.CHANGE_CREDENTIAL_RESPONSE, 									"CONNECTION_ERROR_CHANGE_CREDENTIAL_RESPONSE");
			faulyKeys.put(MessageType.GET_ONE_TIME_TOKEN_RESPONSE, 									"CONNECTION_ERROR_GET_ONE_TIME_TOKEN_RESPONSE");
			faulyKeys.put(MessageType.FORGOTTEN_PASSWORD_RESPONSE, 									"CONNECTION_ERROR_FORGOT_PASSWORD_RESPONSE");
			faulyKeys.put(MessageType.SUBMIT_APPLICATION_RESPONSE, 									"CONNECTION_ERROR_SUBMIT_APPLICATION_RESPONSE");
			faulyKeys.put(MessageType.CREATE_IDENTITY_RESPONSE, 									"CONNECTION_ERROR_CREATE_IDENTITY_RESPONSE");
			faulyKeys.put(MessageType.ADDRESS_LOOKUP_RESPONSE, 										"CONNECTION_ERROR_ADDRESS_LOOKUP_RESPONSE");
			faulyKeys.put(MessageType.GET_CONTENT_RESPONSE, 										"CONNECTION_ERROR_GET_CONTENT_RESPONSE");
			faulyKeys.put(MessageType.GET_CONTENT_ITEM_RESPONSE, 									"CONNECTION_ERROR_GET_CONTENT_ITEM_RESPONSE");
			faulyKeys.put(MessageType.ADDRESS_MATCHES_RESPONSE, 									"CONNECTION_ERROR_ADDRESS_MATCHES_RESPONSE");
			faulyKeys.put(MessageType.GET_REGN_UI_PICKER_VALUES_RESPONSE, 							"CONNECTION_ERROR_GET_REGN_UI_PICKER_VALUES_RESPONSE");
			faulyKeys.put(MessageType.AUTHENTICATE_RESPONSE, 										"CONNECTION_ERROR_SIGN_IN_USER_RESPONSE");
			faulyKeys.put(MessageType.PAYMENT_AUTHENTICATE_RESPONSE, 								"CONNECTION_ERROR_SIGN_IN_USER_RESPONSE");
			faulyKeys.put(MessageType.UPDATE_ACCOUNT_DATA_RESPONSE, 								"CONNECTION_ERROR_UPDATE_ACCOUNT_DATA_RESPONSE");
			faulyKeys.put(MessageType.START_CREATE_ACCOUNT_RESPONSE,								"CONNECTION_ERROR_START_CREATE_ACCOUNT_RESPONSE");
		}
		return faulyKeys;
	}

	/**
	 * A type missing from the table falls back to the generic key. This includes null, because
	 * HashMap.get(null) finds no entry here.
	 */
	public static String getExtendedFaultKey(MessageType messageType) {
		initFaultKeys();
		String faultKey = faulyKeys.get(messageType);
		if (faultKey == null)
		{
			faultKey = "CONNECTION_ERROR_GENERIC";
		}
		return faultKey;
	}

	/**
	 * Returns null when there is no fault. The server's text wins when it is non-empty and not the
	 * literal string "null". Otherwise a key is built and looked up: type PLACE_ORDER_RESPONSE
	 * with faultId 16 gives CONNECTION_ERROR_SB_PLACE_ORDER_RESPONSE_16.
	 */
	public String getLocalisedErrorText() {
		if (fault != null) {
			String localisedErrorText = fault.localisedErrorText;
			if(localisedErrorText != null && localisedErrorText.length() > 0 && !localisedErrorText.equals("null")) {
				return localisedErrorText;
			}
			else {
				String faultKey = getExtendedFaultKey(type) + "_" + String.valueOf(fault.faultId);
				MLString mls = StringLiterals.instance.getMLStringForKey(faultKey);
				// With no string for the key, the key itself is shown after an Unknown Error
				// prefix, so the missing entry is visible.
				if(mls == null)
					return "Unknown Error: " + faultKey;
				else
					return mls.toString();

			}
		}
		else {
			return null;
		}
	}

	/**
	 * Returns a new list of prefixes. A prefix shared by several types appears once per type, and
	 * changing the list leaves the table untouched.
	 */
	public static List<String> getFaultKeys() {
		initFaultKeys();
		return new ArrayList<>(faulyKeys.values());
	}

// region Event Retaining

	public void prepareForReuse() {
		retainObject();
	}

	public void retainObject() {
		synchronized (this) {
			retainCount++;
		}
	}

	/**
	 * Locks on the instance, as retainObject does, so counts from several threads stay consistent.
	 * At zero or below, the header fields are cleared and the count is pinned at 0. For example,
	 * count 1, one retain makes 2, and two releases reach 0 and reset; a further release also ends
	 * at 0.
	 */
	public void releaseObject() {
		synchronized (this) {
			retainCount--;
			if (retainCount <= 0) {
				id = 0;
				payLoadVersion = 0;
				type = null;
				requestMessageId = 0;
				this.setRequestEvent(null);
				fault = null;
				retainCount = 0;
			}
		}
	}

	// endregion

}
