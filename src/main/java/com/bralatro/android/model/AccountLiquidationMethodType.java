/*
 * Enumerates account liquidation methods as plain constants, including NONE.
 */
package com.bralatro.android.model;

public enum AccountLiquidationMethodType {
	NONE,
	FULL_CLOSURE,
	LIFO,
	LARGEST_MARGIN_FIRST,
	LARGEST_LOSS_FIRST
}
