/*
 * Enumerates four order operations: new, modify, close and roll.
 */
package com.bralatro.ticket.standard.model.enums;

public enum OrderType {
	NEW,
	MODIFY,
	CLOSE,
	ROLL;
}
