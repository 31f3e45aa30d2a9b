/*
 * The commission kinds a product reports through getCommissionType, alongside its commission
 * value.
 */
package com.bralatro.ticket.standard.model.enums;

public enum CommissionType {
	NONE,
	BASISPOINTS,
	AMOUNTPERUNIT
}
