/*
 * OrderTypeUnknown is ordinal 0; OrderUtils labels it "/".
 */
package com.bralatro.android.model;

public enum OrderType {
	OrderTypeUnknown, OrderTypeLimit, OrderTypeMarket, OrderTypeStopEntry
}
