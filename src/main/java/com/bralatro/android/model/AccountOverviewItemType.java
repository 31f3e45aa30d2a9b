/*
 * Enumerates three account overview sections: positions, orders and history.
 */
package com.bralatro.android.model;

public enum AccountOverviewItemType {
	POSITIONS ,
	ORDERS,
	HISTORY
}
