/*
 * Four constants, NONE, AMOUNT, PRICE and POINTS, ordinals 0 to 3.
 */
package com.bralatro.android.model;

public enum OrderFixpoint {
	NONE, AMOUNT, PRICE, POINTS
}
