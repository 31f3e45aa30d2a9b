/*
 * Maps numeric fault codes to named constants and back. Each constant keeps its int code, and a
 * static SparseArray filled at class load indexes the constants by that code. valueOf(int) returns
 * the matching constant, or UNMAPPED for any code not listed.
 */
package com.bralatro.iphone.api.model.enums;

import android.util.SparseArray;

public enum FaultCode {
	/**
	 * Code 0 is both UNMAPPED's own value and the fallback of valueOf, so a lookup of 0 and a
	 * lookup of an unlisted code give the same constant.
	 */
	UNMAPPED                                	(0),
	NONE                                    	(1),
	UNSUPPORTED_LANG_CODE                   	(2),
	SESSION_DOES_NOT_EXIST                  	(3),
	UNAUTHORISED_REQUEST                    	(4),
	SIGNIN_SERVICE_FAILURE                  	(5),
	INVALID_CREDENTIALS                     	(6),
	REGISTER_USER_SERVICE_FAILURE           	(7),
	INVALID_PRODUCT_CODE                    	(8),
	STREAMING_PRICE_SUBSCRIPTION_SERVICE_FAILURE	(9),
	INVALID_FILTER_CRITERIA                     	(10),
	INVALID_RANGE_FILTER_CRITERIA                	(11),
	UNSUPPORTED_DATE_RANGE                       	(12),
	SEARCH_SERVICE_FAILURE                       	(13),
	UNSUPPORTED_MESSAGE_TYPE                     	(14),
	OBSOLETE_CLIENT_APP_VERSION                  	(15),
	ORDER_SERVICE_FAILURE                        	(16),
	ORDER_SERVICE_MARKET_CLOSED                  	(17),
	PASSWORD_NOT_STRONG_ENOUGH                   	(18),
	INVALID_ACCOUNT_NUMBER                       	(19),
	CASH_BALANCE_SUBCRIPTION_SERVICE_FAILURE     	(20),
	ACTIVE_ORDER_SUBSCRIPTION_FAILURE            	(21),
	PRODUCT_DETAILS_SERVICE_FAILURE             	 (22),
	PRODUCT_CHART_DATA_SERVICE_FAILURE         		 (23),
	GET_SETTINGS_FAILURE                         	 (24),
	CHANGE_CREDENTIALS_FAILURE                   	 (25),
	CHANGE_ONE_TIME_TOKEN_FAILURE                	 (26),
	INVALID_REQUEST_PARAMETER                    	 (27),
	FORGOTTEN_CREDENTIAL_FAILURE                 	 (28),
	IDENTITY_CREATION_FAILURE                    	 (29),
	LIVE_ACCOUNT_ALREADY_EXISTS                  	 (30),
	IDENTITY_NOT_FOUND                           	 (31),
	ADDRESS_NOT_FOUND                            	 (32),
	ADDRESS_RETRIEVAL_FAILURE                    	 (33),
	GET_CONTENT_FAILURE                          	 (34),
	GET_CONTENT_ITEM_FAILURE                     	 (35),
	MATCHING_ADDRESS_NOT_FOUND                   	 (36),
	MATCHING_ADDRESS_RETRIEVAL_FAILURE				(37),
	LIVE_REGISTER_USER_SERIVICE_FAILURE				(38),
	MATCHING_REGN_UI_VALUES_NOT_FOUND				(39),
	PRODUCT_PRICE_DISABLED_FOR_DEMO					(40),
	ORDER_SERVICE_NO_RESPONSE						(41),
	ORDER_SERVICE_TIMEOUT_ON_QUEUE					(42),
	EVENT_HISTORY_FAILURE							(43),
	ALREADY_PROCESSING_REENTRANT_MESSAGE_TYPE		(44),
	SYSTEM_IS_IN_MAINTENANCE_MODE					(45),
	CCMS_DATA_MODEL_FAILURE							(46),
	BANK_DETAILS_VALIDATION_SERVICE_FAILURE			(47),
	INVALID_XML_FORMAT							(48),
	PDF_GENERATION_FAILURE							(49),
	/**
	 * Codes jump from 49 to 73, so valueOf of any value from 50 to 72 returns UNMAPPED; for
	 * example, valueOf(73) gives SYSTEM_IS_IN_FAILURE_MODE but valueOf(60) gives UNMAPPED.
	 */
	SYSTEM_IS_IN_FAILURE_MODE						(73),
	SYSTEM_IS_IN_INCIDENT_MODE						(74);

	/**
	 * Built in the static block rather than in the constructor, because enum constants are
	 * constructed before other static fields are initialised. Codes are declared in rising order,
	 * so each append adds at the end.
	 */
	private static SparseArray<FaultCode> s_idToValueMap = new SparseArray<>();
	static {
		for (FaultCode fc : values()) {
			s_idToValueMap.append(fc.getIntVal(), fc);
		}
	}

	/**
	 * The -1 initialiser is always overwritten by the constructor, so every constant holds the
	 * code it was declared with.
	 */
	private int m_failureCode = -1;
	FaultCode(int failureCode) {
		m_failureCode = failureCode;
	}

	public Integer getIntVal() { return FaultCode.this.m_failureCode; }

	/** Unknown codes map to UNMAPPED. */
	public static FaultCode valueOf(final int idVal) {
		int i = s_idToValueMap.indexOfKey(idVal);
		if (0 <= i) {
			return s_idToValueMap.valueAt(i);
		}
		return UNMAPPED;
	}
}
