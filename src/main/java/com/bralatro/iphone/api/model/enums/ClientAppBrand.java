package com.bralatro.iphone.api.model.enums;

/**
 * A base enum that defines the brand of the client application.
 */
public enum ClientAppBrand {
	/**
	 * CMC comes first, so its ordinal is 0 and PARTNERS is 1.
	 */
	CMC,
	PARTNERS;
}
